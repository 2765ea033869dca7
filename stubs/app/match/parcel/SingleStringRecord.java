// Stand-in for a Play services safe-parcel record the bundle holds the creator of (outside code, not
// served): one string under id 1, as SingleStringCreator reads it.
package app.match.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import support.parcel.ParcelHelper;

public final class SingleStringRecord extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<SingleStringRecord> CREATOR = new SingleStringCreator();
    public final String value;

    public SingleStringRecord(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelHelper.beginHeader(out);
        ParcelHelper.writeString(out, 1, value, false);
        ParcelHelper.finishHeader(out, start);
    }
}

// Stand-in for a Play services safe-parcel record the bundle holds the creator of (outside code, not
// served): two strings under ids 1 and 2, as TwoStringCreator reads them.
package app.match.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import support.parcel.ParcelHelper;

public final class TwoStringRecord extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<TwoStringRecord> CREATOR = new TwoStringCreator();
    public final String x;
    public final String y;

    public TwoStringRecord(String x, String y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelHelper.beginHeader(out);
        ParcelHelper.writeString(out, 1, x, false);
        ParcelHelper.writeString(out, 2, y, false);
        ParcelHelper.finishHeader(out, start);
    }
}

// Stand-in for the Play services identity record for the value a named value holds (outside code,
// not served): one value.
package app.platform.identity.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValueBlob extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<ValueBlob> CREATOR = new Parcelable.Creator<ValueBlob>() {
        @Override
        public ValueBlob createFromParcel(Parcel in) {
            return new ValueBlob(in.readString());
        }

        @Override
        public ValueBlob[] newArray(int size) {
            return new ValueBlob[size];
        }
    };

    public final String value;

    public ValueBlob(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }
}

// Stand-in for the Play services identity record for the data a status or item list carries
// (outside code, not served): one value.
package app.platform.identity.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataPayload extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<DataPayload> CREATOR = new Parcelable.Creator<DataPayload>() {
        @Override
        public DataPayload createFromParcel(Parcel in) {
            return new DataPayload(in.readString());
        }

        @Override
        public DataPayload[] newArray(int size) {
            return new DataPayload[size];
        }
    };

    public final String value;

    public DataPayload(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }
}

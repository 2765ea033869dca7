// Stand-in for the Play services identity record for the metadata of a token result (outside code,
// not served): one value.
package app.platform.identity.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class Metadata extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<Metadata> CREATOR = new Parcelable.Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel in) {
            return new Metadata(in.readString());
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };

    public final String value;

    public Metadata(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }
}

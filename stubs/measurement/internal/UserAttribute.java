// Stand-in for the Play services measurement user attribute parcel (outside code, not served): one
// user property, its value and when it was set.
package measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttribute implements Parcelable {
    public static final Parcelable.Creator<UserAttribute> CREATOR = new Parcelable.Creator<UserAttribute>() {
        @Override
        public UserAttribute createFromParcel(Parcel in) {
            return new UserAttribute(in.readString(), in.readString(), in.readLong());
        }

        @Override
        public UserAttribute[] newArray(int size) {
            return new UserAttribute[size];
        }
    };

    public final String name;
    public final String value;
    public final long timestamp;

    public UserAttribute(String name, String value, long timestamp) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(value);
        out.writeLong(timestamp);
    }
}

// Stand-in for the ads SDK's paid value parcel (outside code, not served).
package ads.internal.events;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdValueParcel implements Parcelable {
    public static final Parcelable.Creator<AdValueParcel> CREATOR = new Parcelable.Creator<AdValueParcel>() {
        @Override
        public AdValueParcel createFromParcel(Parcel in) {
            return new AdValueParcel(in.readInt(), in.readString(), in.readLong());
        }

        @Override
        public AdValueParcel[] newArray(int size) {
            return new AdValueParcel[size];
        }
    };

    public final int type;
    public final String code;
    public final long value;

    public AdValueParcel(int type, String code, long value) {
        this.type = type;
        this.code = code;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(code);
        out.writeLong(value);
    }
}

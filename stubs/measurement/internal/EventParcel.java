// Stand-in for the Play services measurement event parcel (outside code, not served): an event's
// name, parameters, origin and time.
package measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel implements Parcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new Parcelable.Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel in) {
            return new EventParcel(in.readString(), readParams(in), in.readString(), in.readLong());
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };

    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    private static EventParams readParams(Parcel in) {
        Bundle values = in.readBundle(EventParcel.class.getClassLoader());
        return values == null ? null : new EventParams(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four fields in plain order, with no safe-parcel header or field ids, unlike the
     * Play services event parcel, which is a safe parcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeBundle(params == null ? null : params.values);
        out.writeString(origin);
        out.writeLong(timestamp);
    }
}

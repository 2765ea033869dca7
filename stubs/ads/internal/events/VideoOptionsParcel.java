// Stand-in for the ads SDK's video options parcel (outside code, not served); equal when their
// options are.
package ads.internal.events;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoOptionsParcel implements Parcelable {
    public static final Parcelable.Creator<VideoOptionsParcel> CREATOR = new Parcelable.Creator<VideoOptionsParcel>() {
        @Override
        public VideoOptionsParcel createFromParcel(Parcel in) {
            return new VideoOptionsParcel(in.readInt() != 0);
        }

        @Override
        public VideoOptionsParcel[] newArray(int size) {
            return new VideoOptionsParcel[size];
        }
    };

    public final boolean startMuted;

    public VideoOptionsParcel(boolean startMuted) {
        this.startMuted = startMuted;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoOptionsParcel && startMuted == ((VideoOptionsParcel) o).startMuted;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(startMuted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(startMuted ? 1 : 0);
    }
}

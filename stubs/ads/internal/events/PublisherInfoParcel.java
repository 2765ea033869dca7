// Stand-in for the ads SDK's publisher info parcel (outside code, not served); equal when their
// publisher ids are.
package ads.internal.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class PublisherInfoParcel implements Parcelable {
    public static final Parcelable.Creator<PublisherInfoParcel> CREATOR = new Parcelable.Creator<PublisherInfoParcel>() {
        @Override
        public PublisherInfoParcel createFromParcel(Parcel in) {
            return new PublisherInfoParcel(in.readString());
        }

        @Override
        public PublisherInfoParcel[] newArray(int size) {
            return new PublisherInfoParcel[size];
        }
    };

    public final String publisherId;

    public PublisherInfoParcel(String publisherId) {
        this.publisherId = publisherId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PublisherInfoParcel && Objects.equals(publisherId, ((PublisherInfoParcel) o).publisherId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(publisherId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(publisherId);
    }
}

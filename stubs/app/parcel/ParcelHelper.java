// Stand-in for the Play services safe-parcel reader (outside code, not served), under the name the
// bundled error records use: support.parcel.ParcelHelper, the one implementation, with this name's
// words for the header, string, parcelable and end check.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper extends support.parcel.ParcelHelper {
    private ParcelHelper() {
    }

    public static int validateObjectHeader(Parcel parcel) {
        return readHeader(parcel);
    }

    public static String createString(Parcel parcel, int header) {
        return readString(parcel, header);
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readParcelable(parcel, header, creator);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        finishRead(parcel, end);
    }
}

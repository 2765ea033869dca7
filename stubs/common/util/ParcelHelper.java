// Stand-in for the Play services safe-parcel reader (outside code, not served), under the name the
// measurement pieces use: a facade over support.parcel.ParcelHelper, which holds the one
// implementation.
package common.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static int readHeader(Parcel parcel) {
        return support.parcel.ParcelHelper.readHeader(parcel);
    }

    public static void finishRead(Parcel parcel, int end) {
        support.parcel.ParcelHelper.finishRead(parcel, end);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        support.parcel.ParcelHelper.skipUnknownField(parcel, header);
    }

    public static String readString(Parcel parcel, int header) {
        return support.parcel.ParcelHelper.readString(parcel, header);
    }

    public static long readLong(Parcel parcel, int header) {
        return support.parcel.ParcelHelper.readLong(parcel, header);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return support.parcel.ParcelHelper.readBoolean(parcel, header);
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return support.parcel.ParcelHelper.readParcelable(parcel, header, creator);
    }
}

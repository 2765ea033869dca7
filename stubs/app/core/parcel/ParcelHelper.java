// Stand-in for the Play services safe-parcel reader and writer (outside code, not served), under the
// name the bundled parcel records use: support.parcel.ParcelHelper, the one implementation, with the
// write side's begin and finish under this name's words.
package app.core.parcel;

import android.os.Parcel;

public final class ParcelHelper extends support.parcel.ParcelHelper {
    private ParcelHelper() {
    }

    public static int beginWrite(Parcel parcel) {
        return beginHeader(parcel);
    }

    public static void finishWrite(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }
}

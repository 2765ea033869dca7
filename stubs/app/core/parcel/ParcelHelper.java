// Stand-in for the Play services safe-parcel reader and writer (outside code, not served), under the
// name the bundled parcel records use: support.parcel.ParcelHelper, the one implementation.
package app.core.parcel;

public final class ParcelHelper extends support.parcel.ParcelHelper {
    private ParcelHelper() {
    }
}

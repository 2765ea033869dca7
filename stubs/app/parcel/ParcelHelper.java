// Stand-in for the Play services safe-parcel reader (outside code, not served), under the name the
// bundled error records use: support.parcel.ParcelHelper, the one implementation.
package app.parcel;

public final class ParcelHelper extends support.parcel.ParcelHelper {
    private ParcelHelper() {
    }
}

// Stand-in for the Play services safe-parcel reader and writer (outside code, not served), under the
// bundled package that the credentials and parcel records import it from: support.parcel.ParcelHelper,
// the one implementation.
package b0.b.n1;

public final class ParcelHelper extends support.parcel.ParcelHelper {
    private ParcelHelper() {
    }
}

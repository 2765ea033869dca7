// Stand-in for Play services' parcel writer of binder calls under the bundled package (outside code,
// not served): a parcelable as a typed object, an interface as its binder.
package app.match.parcel;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderParcels {
    private BinderParcels() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        parcel.writeTypedObject(value, 0);
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongInterface(value);
    }
}

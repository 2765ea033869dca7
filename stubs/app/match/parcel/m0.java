// Stand-in for Play services' parcel writer of binder calls under its bundled short name (outside
// code, not served): a parcelable as a typed object (c), an interface as its binder (b).
package app.match.parcel;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class m0 {
    private m0() {
    }

    public static void c(Parcel parcel, Parcelable value) {
        parcel.writeTypedObject(value, 0);
    }

    public static void b(Parcel parcel, IInterface value) {
        parcel.writeStrongInterface(value);
    }
}

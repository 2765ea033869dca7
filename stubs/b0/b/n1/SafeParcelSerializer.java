// Stand-in for Play services' serializer of safe-parcelables into intents, under the bundled package
// (outside code, not served).
package b0.b.n1;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelSerializer {
    private SafeParcelSerializer() {
    }

    /** Puts the parcelled bytes of value into the intent under key. */
    public static void serializeToIntentExtra(Parcelable value, Intent intent, String key) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        intent.putExtra(key, parcel.marshall());
        parcel.recycle();
    }
}

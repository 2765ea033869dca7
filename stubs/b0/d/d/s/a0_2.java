// Stand-in for Firebase auth's UserProfileChangeRequest under its bundled short name (outside code,
// not served): the new display name.
package b0.d.d.s;

import android.os.Parcel;

public class a0_2 extends ads.common.internal.parcel.ParcelableBase {
    public final String displayName;

    public a0_2(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(displayName);
    }
}

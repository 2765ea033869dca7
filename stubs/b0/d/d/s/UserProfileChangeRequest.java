// Stand-in for Firebase auth's UserProfileChangeRequest under the bundled package (outside code,
// not served): the new display name.
package b0.d.d.s;

import android.os.Parcel;

public class UserProfileChangeRequest extends ads.common.internal.parcel.ParcelableBase {
    /**
     * Holds no photo URI, unlike Firebase's UserProfileChangeRequest.
     */
    public final String displayName;

    public UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(displayName);
    }
}

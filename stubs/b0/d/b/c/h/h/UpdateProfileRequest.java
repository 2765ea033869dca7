// Stand-in for the Firebase auth request that updates a profile, under the bundled package
// (outside code, not served): the change and the user's id.
package b0.d.b.c.h.h;

import android.os.Parcel;

public final class UpdateProfileRequest extends ads.common.internal.parcel.ParcelableBase {
    public final b0.d.d.s.UserProfileChangeRequest change;
    public final String uid;

    public UpdateProfileRequest(b0.d.d.s.UserProfileChangeRequest change, String uid) {
        this.change = change;
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedObject(change, flags);
        out.writeString(uid);
    }
}

// Stand-in for the Firebase auth request that updates a profile, under its bundled short name
// (outside code, not served): the change and the user's id.
package b0.d.b.c.h.h;

import android.os.Parcel;

public final class e1 extends ads.common.internal.parcel.ParcelableBase {
    public final b0.d.d.s.a0_2 change;
    public final String uid;

    public e1(b0.d.d.s.a0_2 change, String uid) {
        this.change = change;
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedObject(change, flags);
        out.writeString(uid);
    }
}

// Stand-in for the Firebase auth request that verifies a phone number, under its bundled short name
// (outside code, not served): it wraps the inner request f.
package b0.d.b.c.h.h;

import android.os.Parcel;

import app.match.parcel.z1;

public final class o0 extends ads.common.internal.parcel.ParcelableBase {
    public final z1 f;

    public o0(z1 request) {
        this.f = request;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedObject(f, flags);
    }
}

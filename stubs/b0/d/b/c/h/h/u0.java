// Stand-in for the Firebase auth request that reauthenticates with a credential, under its bundled
// short name (outside code, not served): it wraps the inner request f.
package b0.d.b.c.h.h;

import android.os.Parcel;

import app.match.parcel.b2;

public final class u0 extends ads.common.internal.parcel.ParcelableBase {
    public final b2 f;

    public u0(b2 request) {
        this.f = request;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedObject(f, flags);
    }
}

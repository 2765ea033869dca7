// Stand-in for the Firebase auth request that signs in with a credential, under its bundled short
// name (outside code, not served): the credential, the tenant, and o, which reauthentication clears.
package app.match.parcel;

import android.os.Parcel;

public final class b2 extends ads.common.internal.parcel.ParcelableBase {
    public final b0.d.d.s.b credential;
    public final String tenantId;
    public boolean o = true;

    public b2(b0.d.d.s.b credential, String tenantId) {
        this.credential = credential;
        this.tenantId = tenantId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedObject(credential, flags);
        out.writeString(tenantId);
        out.writeInt(o ? 1 : 0);
    }
}

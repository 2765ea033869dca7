// Stand-in for the Firebase auth request that signs in with a credential, under the bundled package
// (outside code, not served): the credential, the tenant, and o, which reauthentication clears.
package app.match.parcel;

import android.os.Parcel;

public final class CredentialSignInRequest extends ads.common.internal.parcel.ParcelableBase {
    public final b0.d.d.s.AuthCredential credential;
    public final String tenantId;
    public boolean o = true;

    public CredentialSignInRequest(b0.d.d.s.AuthCredential credential, String tenantId) {
        this.credential = credential;
        this.tenantId = tenantId;
    }

    /** The request for the credential and tenant. */
    public static CredentialSignInRequest forCredential(b0.d.d.s.AuthCredential credential, String tenantId) {
        return new CredentialSignInRequest(credential, tenantId);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedObject(credential, flags);
        out.writeString(tenantId);
        out.writeInt(o ? 1 : 0);
    }
}

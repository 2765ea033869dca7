// Stand-in for the Firebase auth request that reauthenticates with a credential, under the bundled
// package (outside code, not served): it wraps the inner request.
package b0.d.b.c.h.h;

import android.os.Parcel;

import app.match.parcel.CredentialSignInRequest;

public final class ReauthenticateRequest extends ads.common.internal.parcel.ParcelableBase {
    public final CredentialSignInRequest request;

    public ReauthenticateRequest(CredentialSignInRequest request) {
        this.request = request;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedObject(request, flags);
    }
}

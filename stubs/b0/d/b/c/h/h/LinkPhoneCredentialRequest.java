// Stand-in for the Firebase auth request that links a phone credential, under the bundled package
// (outside code, not served): the user's id and the credential.
package b0.d.b.c.h.h;

import android.os.Parcel;

public final class LinkPhoneCredentialRequest extends ads.common.internal.parcel.ParcelableBase {
    public final String uid;
    public final b0.d.d.s.PhoneAuthCredential credential;

    public LinkPhoneCredentialRequest(String uid, b0.d.d.s.PhoneAuthCredential credential) {
        this.uid = uid;
        this.credential = credential;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uid);
        out.writeTypedObject(credential, flags);
    }
}

// Stand-in for the Firebase auth request that verifies a phone number, under the bundled package
// (outside code, not served): it wraps the inner request.
package b0.d.b.c.h.h;

import android.os.Parcel;

import app.match.parcel.PhoneNumberRequest;

public final class VerifyPhoneNumberRequest extends ads.common.internal.parcel.ParcelableBase {
    public final PhoneNumberRequest request;

    public VerifyPhoneNumberRequest(PhoneNumberRequest request) {
        this.request = request;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedObject(request, flags);
    }
}

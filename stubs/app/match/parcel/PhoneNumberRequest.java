// Stand-in for the Firebase auth phone verification request under the bundled package (outside code,
// not served): the number to verify.
package app.match.parcel;

import android.os.Parcel;

public final class PhoneNumberRequest extends ads.common.internal.parcel.ParcelableBase {
    public final String phoneNumber;

    public PhoneNumberRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(phoneNumber);
    }
}

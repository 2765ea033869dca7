// Stand-in for Firebase auth's PhoneAuthCredential under the bundled package (outside code, not
// served): a verification id and the code sent by SMS.
package b0.d.d.s;

import android.os.Parcel;

public class PhoneAuthCredential extends AuthCredential {
    public final String verificationId;
    public final String smsCode;

    public PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(verificationId);
        out.writeString(smsCode);
    }
}

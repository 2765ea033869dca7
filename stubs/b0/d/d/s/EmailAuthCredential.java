// Stand-in for Firebase auth's EmailAuthCredential under the bundled package (outside code, not
// served): an email and password, the id of the user it links to and whether it is for linking.
package b0.d.d.s;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailAuthCredential extends AuthCredential {
    public static final Parcelable.Creator<EmailAuthCredential> CREATOR = new Parcelable.Creator<EmailAuthCredential>() {
        @Override
        public EmailAuthCredential createFromParcel(Parcel in) {
            EmailAuthCredential credential = new EmailAuthCredential(in.readString(), in.readString());
            credential.uid = in.readString();
            credential.forLinking = in.readInt() != 0;
            return credential;
        }

        @Override
        public EmailAuthCredential[] newArray(int size) {
            return new EmailAuthCredential[size];
        }
    };

    public final String email;
    public final String password;
    public String uid;
    public boolean forLinking;

    public EmailAuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Plain fields in a fixed order, with no safe-parcel header or field ids as Firebase's
        // EmailAuthCredential writes; CREATOR reads this order back.
        out.writeString(email);
        out.writeString(password);
        out.writeString(uid);
        out.writeInt(forLinking ? 1 : 0);
    }
}

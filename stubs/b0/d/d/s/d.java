// Stand-in for Firebase auth's EmailAuthCredential under its bundled short name (outside code, not
// served): an email and password; i is the id of the user it links to and j marks it for linking.
package b0.d.d.s;

import android.os.Parcel;
import android.os.Parcelable;

public class d extends b {
    public static final Parcelable.Creator<d> CREATOR = new Parcelable.Creator<d>() {
        @Override
        public d createFromParcel(Parcel in) {
            d credential = new d(in.readString(), in.readString());
            credential.i = in.readString();
            credential.j = in.readInt() != 0;
            return credential;
        }

        @Override
        public d[] newArray(int size) {
            return new d[size];
        }
    };

    public final String email;
    public final String password;
    public String i;
    public boolean j;

    public d(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(email);
        out.writeString(password);
        out.writeString(i);
        out.writeInt(j ? 1 : 0);
    }
}

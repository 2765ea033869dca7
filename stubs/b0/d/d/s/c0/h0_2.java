// Stand-in for Firebase auth's signed-in user under its bundled short name (outside code, not
// served): a FirebaseUser made from the account (g) the service answered with.
package b0.d.d.s.c0;

import com.google.firebase.auth.FirebaseUser;

public class h0_2 extends FirebaseUser {
    public final Info g;

    public h0_2(Info account) {
        super(account.f, null, null);
        this.g = account;
    }

    /** The account: f is its user id. */
    public static final class Info {
        public final String f;

        public Info(String uid) {
            this.f = uid;
        }
    }
}

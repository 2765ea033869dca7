// Stand-in for Firebase auth's signed-in user under the bundled package (outside code, not
// served): a FirebaseUser made from the account the service answered with.
package b0.d.d.s.c0;

import com.google.firebase.auth.FirebaseUser;

public class SignedInUser extends FirebaseUser {
    public final Account account;

    public SignedInUser(Account account) {
        super(account.uid, null, null);
        this.account = account;
    }

    /** The account: its user id. */
    public static final class Account {
        public final String uid;

        public Account(String uid) {
            this.uid = uid;
        }
    }
}

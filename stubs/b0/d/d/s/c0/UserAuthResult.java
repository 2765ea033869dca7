// Stand-in for Firebase auth's AuthResult implementation under the bundled package (outside code,
// not served): the user a sign-in, link or reauthentication ended with.
package b0.d.d.s.c0;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class UserAuthResult implements AuthResult {
    private final SignedInUser user;

    public UserAuthResult(SignedInUser user) {
        this.user = user;
    }

    @Override
    public FirebaseUser getUser() {
        return user;
    }
}

// Stand-in for Firebase auth's AuthResult implementation under its bundled short name (outside code,
// not served): the user a sign-in, link or reauthentication ended with.
package b0.d.d.s.c0;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class b0_2 implements AuthResult {
    private final h0_2 user;

    public b0_2(h0_2 user) {
        this.user = user;
    }

    @Override
    public FirebaseUser getUser() {
        return user;
    }
}

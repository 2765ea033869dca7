// Stand-in for Firebase auth's user listener call under its bundled short name (outside code, not
// served): tells FirebaseAuth of the new current user.
package b0.d.d.s.b0.a;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class e {
    private e() {
    }

    public static void b(FirebaseAuth auth, FirebaseUser user) {
        auth.updateCurrentUser(user);
    }
}

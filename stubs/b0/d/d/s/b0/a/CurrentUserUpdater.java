// Stand-in for Firebase auth's user listener call under the bundled package (outside code, not
// served): tells FirebaseAuth of the new current user.
package b0.d.d.s.b0.a;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class CurrentUserUpdater {
    private CurrentUserUpdater() {
    }

    public static void update(FirebaseAuth auth, FirebaseUser user) {
        auth.updateCurrentUser(user);
    }
}

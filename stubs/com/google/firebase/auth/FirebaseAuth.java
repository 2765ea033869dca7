// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication, not served here).
// No sign-in service: it holds the signed-in user of this process, which AuthUI's stand-in sets.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Needs no initialized FirebaseApp, unlike the real getInstance.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<Void> updateCurrentUser(FirebaseUser user) {
        if (user == null) {
            throw new IllegalArgumentException("user must not be null");
        }
        currentUser = user;
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
    }
}

// Stand-in for com.firebase.ui.auth.AuthUI (FirebaseUI Auth, not served here). It is no sign-in
// service: silentSignIn signs in one local user, whose uid is made once and kept in the app's
// default SharedPreferences, through the FirebaseAuth stand-in. signOut signs that user out.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;
import java.util.UUID;

public class AuthUI {
    private static final String UID_KEY = "authui_local_uid";
    private static final String DISPLAY_NAME = "Player";
    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> silentSignIn(Context context, List<IdpConfig> providers) {
        if (providers == null || providers.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("No sign-in providers given"));
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String uid = prefs.getString(UID_KEY, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(UID_KEY, uid).apply();
        }
        final FirebaseUser user = new FirebaseUser(uid, DISPLAY_NAME, null);
        FirebaseAuth.getInstance().updateCurrentUser(user);
        AuthResult result = new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        };
        return Tasks.forResult(result);
    }

    public Task<Void> signOut(Context context) {
        // The context is ignored and only FirebaseAuth is signed out; FirebaseUI also signs the
        // user out of the identity providers here. The stored uid is kept, so the next
        // silentSignIn gives back the same user.
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static final class IdpConfig {
        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static final class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }
    }
}

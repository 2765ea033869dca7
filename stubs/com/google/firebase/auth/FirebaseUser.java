// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication): the signed-in
// user's id, name and picture. The public constructor is the stand-in's own (AuthUI uses it).
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Concrete here; the real FirebaseUser is abstract.
 */
public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final Uri photoUrl;

    public FirebaseUser(String uid, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}

// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID, not served here):
// a messaging token made locally once per process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = "local-" + UUID.randomUUID().toString().replace("-", "");

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; Firebase's can return null until fetched.
     */
    public String getToken() {
        return token;
    }
}

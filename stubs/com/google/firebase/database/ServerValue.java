// Stand-in for com.google.firebase.database.ServerValue (Firebase Realtime Database): a value that
// setValue resolves against the data stored at the place it is written.
package com.google.firebase.database;

import java.util.Collections;

public class ServerValue {
    // Adds delta to the number stored there; anything else there is replaced by delta.
    public static final Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }
}

// Stand-in for the Firebase auth API's feature list under the bundled package (outside code, not
// served): the feature its calls need from the service.
package b0.d.b.c.h.h;

import b0.d.b.c.e.Feature;

public final class AuthFeatures {
    public static final Feature FIREBASE_AUTH_API = new Feature("firebase_auth_api", 1L);

    private AuthFeatures() {
    }
}

// Stand-in for Firebase auth's internal API under its bundled short name (outside code, not served).
package b0.d.d.s.b0.a;

import com.google.android.gms.common.api.Api;

public final class e1 {
    public static final Api<f1> c = new Api<>("InternalFirebaseAuth.FIREBASE_AUTH_API");

    private e1() {
    }
}

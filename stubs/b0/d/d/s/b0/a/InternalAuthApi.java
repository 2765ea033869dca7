// Stand-in for Firebase auth's internal API under the bundled package (outside code, not served).
package b0.d.d.s.b0.a;

import com.google.android.gms.common.api.Api;

public final class InternalAuthApi {
    public static final Api<AuthApiOptions> API = new Api<>("InternalFirebaseAuth.FIREBASE_AUTH_API");

    private InternalAuthApi() {
    }
}

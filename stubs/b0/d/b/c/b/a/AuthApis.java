// Stand-in for Play services' Auth under the bundled package (outside code, not served): the
// credentials API.
package b0.d.b.c.b.a;

import com.google.android.gms.common.api.Api;

public final class AuthApis {
    public static final Api<AuthCredentialsOptions> CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API");

    private AuthApis() {
    }
}

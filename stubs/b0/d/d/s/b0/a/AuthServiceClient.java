// Stand-in for the Firebase auth client under the bundled package (outside code, not served): the
// connection to the service's binder, whose proxy getService() gives.
package b0.d.d.s.b0.a;

import android.os.IBinder;

public class AuthServiceClient implements AuthClient {
    private final AuthService service;

    public AuthServiceClient(IBinder remote) {
        this.service = new AuthService(remote);
    }

    public AuthService getService() {
        return service;
    }
}

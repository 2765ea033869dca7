// Stand-in for the Firebase auth client under its bundled short name (outside code, not served): the
// connection to the service's binder, whose proxy C() gives.
package b0.d.d.s.b0.a;

import android.os.IBinder;

public class a1 implements y0 {
    private final d1 service;

    public a1(IBinder remote) {
        this.service = new d1(remote);
    }

    public d1 C() {
        return service;
    }
}

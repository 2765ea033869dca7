// Stand-in for Play services' GoogleApiClient under its bundled short name (outside code, not
// served): runs an API call, which is its own pending result. Writes (i) and reads (h) alike run at
// once here.
package b0.d.b.c.e.o;

import b0.d.b.c.e.o.y.e;

public class q {
    public <T extends e> T i(T call) {
        call.await();
        return call;
    }

    public <T extends e> T h(T call) {
        call.await();
        return call;
    }
}

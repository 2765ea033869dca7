// Stand-in for Play services' PendingResult under its bundled short name (outside code, not served):
// an API call that is its own pending result, run once by the client.
package b0.d.b.c.e.o.y;

import b0.d.b.c.e.o.v;

public abstract class e {
    private v result;

    /** The call's work. */
    protected abstract v run();

    public final synchronized v await() {
        if (result == null) {
            result = run();
        }
        return result;
    }
}

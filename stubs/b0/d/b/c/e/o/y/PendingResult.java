// Stand-in for Play services' PendingResult under the bundled package (outside code, not served): an
// API call that is its own pending result, run once by the client.
package b0.d.b.c.e.o.y;

import b0.d.b.c.e.o.Result;

public abstract class PendingResult {
    private Result result;

    /** The call's work. */
    protected abstract Result run();

    /**
     * Unlike Play services' await, the main thread is allowed here.
     */
    public final synchronized Result await() {
        if (result == null) {
            result = run();
        }
        return result;
    }
}

// Stand-in for Play services' GoogleApiClient under the bundled package (outside code, not served):
// runs an API call, which is its own pending result. Writes and reads alike run at once here.
package b0.d.b.c.e.o;

import b0.d.b.c.e.o.y.PendingResult;

public class GoogleApiClient {
    public <T extends PendingResult> T runWrite(T call) {
        call.await();
        return call;
    }

    public <T extends PendingResult> T runRead(T call) {
        call.await();
        return call;
    }
}

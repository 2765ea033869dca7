// Stand-in for Play services' RemoteCall under the bundled package (outside code, not served): the
// work of a task call, given the client and the TaskCompletionSource to finish.
package b0.d.b.c.e.o.y;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object source) throws RemoteException;
}

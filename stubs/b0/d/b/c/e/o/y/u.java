// Stand-in for Play services' RemoteCall under its bundled short name (outside code, not served): the
// work of a task call, given the client and the TaskCompletionSource to finish.
package b0.d.b.c.e.o.y;

import android.os.RemoteException;

public interface u {
    void a(Object client, Object source) throws RemoteException;
}

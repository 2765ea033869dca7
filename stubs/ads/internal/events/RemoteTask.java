// Stand-in for the Play services remote task (outside code, not served): work that calls a binder.
package ads.internal.events;

import android.os.RemoteException;

public interface RemoteTask {
    void run() throws RemoteException;
}

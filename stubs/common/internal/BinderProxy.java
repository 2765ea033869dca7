// Stand-in for the Play services binder proxy base (outside code, not served): sends calls to a
// remote IBinder over android.os.Parcel. ads.internal.events.BinderProxyBase is the same class
// under the ads pieces' names.
package common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A request parcel that starts with the interface token. */
    protected Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data (and recycles it); returns the reply, past the remote side's exception, if any. */
    protected Parcel transactWithReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Sends data and waits for the call to finish; the reply carries no value. */
    protected void transact(int code, Parcel data) throws RemoteException {
        transactWithReply(code, data).recycle();
    }
}

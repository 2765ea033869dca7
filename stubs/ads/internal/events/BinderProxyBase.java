// Stand-in for the ads SDK's binder proxy base (outside code, not served):
// common.internal.BinderProxy under the names the ads pieces call.
package ads.internal.events;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import common.internal.BinderProxy;

public class BinderProxyBase extends BinderProxy {
    public BinderProxyBase(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected Parcel newRequestParcel() {
        return obtainParcel();
    }

    protected void transactWithoutReply(int code, Parcel data) throws RemoteException {
        transact(code, data);
    }
}

// Stand-in for the ads SDK's paid-event listener proxy (outside code, not served): sends
// onPaidEvent as call 1, the code PaidEventListenerStub answers.
package ads.internal.events;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PaidEventCallbackProxy extends BinderProxyBase implements PaidEventCallback {
    public PaidEventCallbackProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    @Override
    public void onPaidEvent(AdValueParcel value) throws RemoteException {
        Parcel data = newRequestParcel();
        ParcelUtils.writeParcelable(data, value);
        transactWithoutReply(1, data);
    }
}

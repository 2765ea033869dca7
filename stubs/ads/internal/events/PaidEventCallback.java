// Stand-in for the ads SDK's paid-event listener interface (outside code, not served).
package ads.internal.events;

import android.os.IInterface;
import android.os.RemoteException;

public interface PaidEventCallback extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IOnPaidEventListener";

    void onPaidEvent(AdValueParcel value) throws RemoteException;
}

// Stand-in for Firebase auth's callback binder under its bundled short name (outside code, not
// served): the service answers a call through it with the account it signed in.
package b0.d.d.s.b0.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class j1 extends Binder implements IInterface {
    private final i1<?, ?> call;

    j1(i1<?, ?> call) {
        this.call = call;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public void onAccount(b0.d.d.s.c0.h0_2.Info account) {
        call.l = account;
        call.h();
    }
}

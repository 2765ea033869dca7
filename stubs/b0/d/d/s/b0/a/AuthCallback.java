// Stand-in for Firebase auth's callback binder under the bundled package (outside code, not served):
// the service answers a call through it with the account it signed in.
package b0.d.d.s.b0.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import b0.d.d.s.c0.SignedInUser;

public final class AuthCallback extends Binder implements IInterface {
    private final AuthTask<?, ?> task;

    AuthCallback(AuthTask<?, ?> task) {
        this.task = task;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public void onAccount(SignedInUser.Account account) {
        task.account = account;
        task.deliverResult();
    }
}

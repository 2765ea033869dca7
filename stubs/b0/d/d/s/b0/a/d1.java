// Stand-in for the Firebase auth service proxy under its bundled short name (outside code, not
// served): writes a call's parcel (x() opens it) and sends it to the service's binder under a
// transaction code (L). l0 and f0 send an email credential alone (29) or wrapped (129).
package b0.d.d.s.b0.a;

import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.match.parcel.WrappedValueParcel;
import app.match.parcel.m0;

public class d1 {
    public static final String DESCRIPTOR = "com.google.firebase.auth.api.internal.IFirebaseAuthService";
    private final IBinder remote;

    public d1(IBinder remote) {
        this.remote = remote;
    }

    public Parcel x() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    public void L(int code, Parcel data) throws DeadObjectException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void l0(b0.d.d.s.d credential, j1 callback) throws DeadObjectException {
        Parcel data = x();
        m0.c(data, credential);
        m0.b(data, callback);
        L(29, data);
    }

    public void f0(WrappedValueParcel request, j1 callback) throws DeadObjectException {
        Parcel data = x();
        m0.c(data, request);
        m0.b(data, callback);
        L(129, data);
    }
}

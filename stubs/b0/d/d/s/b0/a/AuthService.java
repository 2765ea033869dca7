// Stand-in for the Firebase auth service proxy under the bundled package (outside code, not served):
// writes a call's parcel (obtainData opens it) and sends it to the service's binder under a
// transaction code (transact). sendCredential and sendRequest send an email credential alone (29) or
// wrapped (129).
package b0.d.d.s.b0.a;

import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.match.parcel.BinderParcels;
import app.match.parcel.WrappedValueParcel;

public class AuthService {
    public static final String DESCRIPTOR = "com.google.firebase.auth.api.internal.IFirebaseAuthService";
    private final IBinder remote;

    public AuthService(IBinder remote) {
        this.remote = remote;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    public void transact(int code, Parcel data) throws DeadObjectException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            // Any other RemoteException becomes an unchecked IllegalStateException here, while a
            // Play services proxy passes every RemoteException on to its caller.
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void sendCredential(b0.d.d.s.EmailAuthCredential credential, AuthCallback callback) throws DeadObjectException {
        Parcel data = obtainData();
        BinderParcels.writeParcelable(data, credential);
        BinderParcels.writeInterface(data, callback);
        transact(29, data);
    }

    public void sendRequest(WrappedValueParcel request, AuthCallback callback) throws DeadObjectException {
        Parcel data = obtainData();
        BinderParcels.writeParcelable(data, request);
        BinderParcels.writeInterface(data, callback);
        transact(129, data);
    }
}

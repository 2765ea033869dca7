package b0.d.d.s.b0.a;

import android.os.Parcel;
import android.os.RemoteException;

import app.match.parcel.BinderParcels;

/**
 * Call adapter for v: sends the email credential as a WrappedValueParcel request.
 */
public final class u implements b0.d.b.c.e.o.y.RemoteCall {
    public final v task;

    public u(v task) {
        this.task = task;
    }

    @Override // b0.d.b.c.e.o.y.RemoteCall
    public final void accept(Object apiClient, Object taskSource) throws RemoteException {
        v task = this.task;
        AuthClient client = (AuthClient) apiClient;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) taskSource;
        task.completer = new TaskCompleter<>(task, completionSource);
        b0.d.d.s.EmailAuthCredential credential = task.credential;
        com.google.firebase.auth.FirebaseUser user = task.user;
        // A null credential skips the whole call.
        if (credential != null) {
            // Writes the user id and forLinking onto the caller's credential object, which v stores by
            // reference, so the caller sees the change.
            credential.uid = user.getUid();
            credential.forLinking = true;
            app.match.parcel.WrappedValueParcel parcel = new app.match.parcel.WrappedValueParcel(credential);
            AuthService service = ((AuthServiceClient) client).getService();
            if (task.unwrapped) {
                // The unwrapped path passes only parcel.value through sendCredential instead of a parcel under code 129.
                service.sendCredential(parcel.value, task.callback);
                return;
            }
            AuthCallback callback = task.callback;
            Parcel callbackParcel = service.obtainData();
            BinderParcels.writeParcelable(callbackParcel, parcel);
            BinderParcels.writeInterface(callbackParcel, callback);
            service.transact(129, callbackParcel);
            return;
        }
        throw null;
    }
}

package b0.d.d.s.b0.a;

import android.os.DeadObjectException;
import android.os.Parcel;

import app.match.parcel.BinderParcels;

/**
 * Call adapter for t: opens the remote link call on the service from the client and hands the
 * result back through task.callback.
 */
public final class s implements b0.d.b.c.e.o.y.RemoteCall {
    public final t task;

    public s(t task) {
        this.task = task;
    }

    @Override // b0.d.b.c.e.o.y.RemoteCall
    public final void accept(Object apiClient, Object taskSource) throws DeadObjectException {
        t task = this.task;
        AuthClient client = (AuthClient) apiClient;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) taskSource;
        // Replaces task.completer on every call, so it always holds this call's completion source.
        task.completer = new TaskCompleter<>(task, completionSource);
        AuthService service = ((AuthServiceClient) client).getService();
        // The two branches write different parcel layouts under different transaction codes, so
        // the code must match the layout.
        if (task.unwrapped) {
            String userId = task.user.getUid();
            b0.d.d.s.PhoneAuthCredential credential = task.credential;
            AuthCallback callback = task.callback;
            // The user id, credential and callback are written in this order, and the receiving
            // side reads them in the same order.
            Parcel callbackParcel = service.obtainData();
            callbackParcel.writeString(userId);
            BinderParcels.writeParcelable(callbackParcel, credential);
            BinderParcels.writeInterface(callbackParcel, callback);
            service.transact(24, callbackParcel);
            return;
        }
        // Same user id and credential, bundled into a single LinkPhoneCredentialRequest object instead of separate
        // fields.
        b0.d.b.c.h.h.LinkPhoneCredentialRequest parcel = new b0.d.b.c.h.h.LinkPhoneCredentialRequest(task.user.getUid(), task.credential);
        AuthCallback callback = task.callback;
        Parcel callbackParcel = service.obtainData();
        BinderParcels.writeParcelable(callbackParcel, parcel);
        BinderParcels.writeInterface(callbackParcel, callback);
        service.transact(124, callbackParcel);
    }
}

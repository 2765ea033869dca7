package b0.d.d.s.b0.a;

import android.os.DeadObjectException;
import android.os.Parcel;

import app.match.parcel.BinderParcels;
import app.match.parcel.CredentialSignInRequest;

/**
 * Call adapter for x: the unwrapped path sends only the inner CredentialSignInRequest request under code 3, and the other path
 * sends the whole ReauthenticateRequest under code 103.
 */
public final class w implements b0.d.b.c.e.o.y.RemoteCall {
    public final x task;

    public w(x task) {
        this.task = task;
    }

    @Override // b0.d.b.c.e.o.y.RemoteCall
    public final void accept(Object apiClient, Object taskSource) throws DeadObjectException {
        x task = this.task;
        AuthClient client = (AuthClient) apiClient;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) taskSource;
        task.completer = new TaskCompleter<>(task, completionSource);
        AuthService service = ((AuthServiceClient) client).getService();
        if (task.unwrapped) {
            CredentialSignInRequest innerRequest = task.request.request;
            AuthCallback callback = task.callback;
            Parcel callbackParcel = service.obtainData();
            BinderParcels.writeParcelable(callbackParcel, innerRequest);
            BinderParcels.writeInterface(callbackParcel, callback);
            service.transact(3, callbackParcel);
            return;
        }
        // The full wrapper is sent here, not request.request.
        b0.d.b.c.h.h.ReauthenticateRequest request = task.request;
        AuthCallback callback = task.callback;
        Parcel callbackParcel = service.obtainData();
        BinderParcels.writeParcelable(callbackParcel, request);
        BinderParcels.writeInterface(callbackParcel, callback);
        service.transact(103, callbackParcel);
    }
}

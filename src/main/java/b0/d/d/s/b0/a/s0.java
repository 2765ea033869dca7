package b0.d.d.s.b0.a;

import android.os.DeadObjectException;
import android.os.Parcel;

import app.match.parcel.BinderParcels;

/**
 * Call adapter for t0: sends the profile update request with task.callback as the callback.
 */
public final class s0 implements b0.d.b.c.e.o.y.RemoteCall {
    public final t0 task;

    public s0(t0 task) {
        this.task = task;
    }

    @Override // b0.d.b.c.e.o.y.RemoteCall
    public final void accept(Object apiClient, Object taskSource) throws DeadObjectException {
        t0 task = this.task;
        AuthClient client = (AuthClient) apiClient;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) taskSource;
        // Replaces task.completer on every call, so it always holds this call's completion source.
        task.completer = new TaskCompleter<>(task, completionSource);
        AuthService service = ((AuthServiceClient) client).getService();
        // The two branches write different parcel layouts under different transaction codes, so
        // the code must match the layout.
        if (task.unwrapped) {
            String userId = task.user.getUid();
            b0.d.d.s.UserProfileChangeRequest request = task.request;
            AuthCallback callback = task.callback;
            Parcel callbackParcel = service.obtainData();
            callbackParcel.writeString(userId);
            BinderParcels.writeParcelable(callbackParcel, request);
            BinderParcels.writeInterface(callbackParcel, callback);
            service.transact(4, callbackParcel);
            return;
        }
        // The UpdateProfileRequest arguments are (request, userId), the reverse of LinkPhoneCredentialRequest in s, so take care not to swap
        // them.
        b0.d.b.c.h.h.UpdateProfileRequest parcel = new b0.d.b.c.h.h.UpdateProfileRequest(task.request, task.user.getUid());
        AuthCallback callback = task.callback;
        Parcel callbackParcel = service.obtainData();
        BinderParcels.writeParcelable(callbackParcel, parcel);
        BinderParcels.writeInterface(callbackParcel, callback);
        service.transact(104, callbackParcel);
    }
}

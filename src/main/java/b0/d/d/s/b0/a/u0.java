/*
 * Sends v0's phone verification request to the auth service. accept first binds a fresh completer
 * to the given completion source. It then writes a request parcelable and the task's callback into
 * a new data parcel and transacts it under a path-specific code.
 */
package b0.d.d.s.b0.a;

import android.os.DeadObjectException;
import android.os.Parcel;

import app.match.parcel.BinderParcels;
import app.match.parcel.PhoneNumberRequest;

/**
 * Call adapter for v0: the unwrapped path sends only the inner PhoneNumberRequest itself, and the other path sends the
 * wrapping VerifyPhoneNumberRequest.
 */
public final class u0 implements b0.d.b.c.e.o.y.RemoteCall {
    public final v0 task;

    public u0(v0 task) {
        this.task = task;
    }

    @Override // b0.d.b.c.e.o.y.RemoteCall
    public final void accept(Object apiClient, Object taskSource) throws DeadObjectException {
        v0 task = this.task;
        AuthClient client = (AuthClient) apiClient;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) taskSource;
        // The completer is bound before anything is sent, so a callback answering this transaction
        // completes this call's source.
        task.completer = new TaskCompleter<>(task, completionSource);
        AuthService service = ((AuthServiceClient) client).getService();
        // As in s, s0 and w, the wrapped code is the unwrapped code plus 100: 22 here, 122 below.
        if (task.unwrapped) {
            PhoneNumberRequest innerRequest = task.request.request;
            AuthCallback callback = task.callback;
            Parcel callbackParcel = service.obtainData();
            // The parcelable is written before the callback interface; a Parcel is read back in
            // the same order it was written.
            BinderParcels.writeParcelable(callbackParcel, innerRequest);
            BinderParcels.writeInterface(callbackParcel, callback);
            service.transact(22, callbackParcel);
            return;
        }
        b0.d.b.c.h.h.VerifyPhoneNumberRequest request = task.request;
        AuthCallback callback = task.callback;
        Parcel callbackParcel = service.obtainData();
        BinderParcels.writeParcelable(callbackParcel, request);
        BinderParcels.writeInterface(callbackParcel, callback);
        service.transact(122, callbackParcel);
    }
}

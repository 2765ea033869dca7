package b0.d.d.s.b0.a;

import android.os.Parcel;
import android.os.RemoteException;

import app.match.parcel.m0;

/**
 * Call adapter for v: sends the email credential as a y0 request.
 */
public final class u implements b0.d.b.c.e.o.y.u {
    public final v a;

    public u(v task2) {
        this.a = task2;
    }

    @Override // b0.d.b.c.e.o.y.u
    public final void a(Object obj, Object obj2) throws RemoteException {
        v task2 = this.a;
        y0 client = (y0) obj;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) obj2;
        task2.g = new q1<>(task2, completionSource);
        b0.d.d.s.d credential = task2.x;
        com.google.firebase.auth.FirebaseUser user = task2.d;
        // A null credential skips the whole call.
        if (credential != null) {
            // Writes the user id and j onto the caller's credential object, which v stores by
            // reference, so the caller sees the change.
            credential.i = user.getUid();
            credential.j = true;
            app.match.parcel.WrappedValueParcel parcel = new app.match.parcel.WrappedValueParcel(credential);
            d1 service = ((a1) client).C();
            if (task2.u) {
                // The u path passes only parcel.f through l0 instead of a parcel under code 129.
                service.l0(parcel.value, task2.b);
                return;
            }
            j1 callback = task2.b;
            Parcel callbackParcel = service.x();
            m0.c(callbackParcel, parcel);
            m0.b(callbackParcel, callback);
            service.L(129, callbackParcel);
            return;
        }
        throw null;
    }
}

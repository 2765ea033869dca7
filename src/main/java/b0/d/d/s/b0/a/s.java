package b0.d.d.s.b0.a;

import android.os.DeadObjectException;
import android.os.Parcel;

import app.match.parcel.m0;

/**
 * Call adapter for t: opens the remote link call on the service from the client and hands the
 * result back through task2.b.
 */
public final class s implements b0.d.b.c.e.o.y.u {
    public final t a;

    public s(t task2) {
        this.a = task2;
    }

    @Override // b0.d.b.c.e.o.y.u
    public final void a(Object obj, Object obj2) throws DeadObjectException {
        t task2 = this.a;
        y0 client = (y0) obj;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) obj2;
        // Replaces task2.g on every invocation, so it always holds this call's completion source.
        task2.g = new q1<>(task2, completionSource);
        d1 service = ((a1) client).C();
        // The two branches write different parcel layouts under different transaction codes, so
        // the code must match the layout.
        if (task2.u) {
            String userId = task2.d.getUid();
            b0.d.d.s.v credential = task2.x;
            j1 callback = task2.b;
            // The user id, credential and callback are written in this order, and the receiving
            // side reads them in the same order.
            Parcel callbackParcel = service.x();
            callbackParcel.writeString(userId);
            m0.c(callbackParcel, credential);
            m0.b(callbackParcel, callback);
            service.L(24, callbackParcel);
            return;
        }
        // Same user id and credential, bundled into one j0 request object instead of separate
        // fields.
        b0.d.b.c.h.h.j0 parcel = new b0.d.b.c.h.h.j0(task2.d.getUid(), task2.x);
        j1 callback = task2.b;
        Parcel callbackParcel = service.x();
        m0.c(callbackParcel, parcel);
        m0.b(callbackParcel, callback);
        service.L(124, callbackParcel);
    }
}

package b0.d.d.s.b0.a;

import android.os.DeadObjectException;
import android.os.Parcel;

import app.match.parcel.m0;

/**
 * Call adapter for t0: sends the profile update request with task2.b as the callback.
 */
public final class s0 implements b0.d.b.c.e.o.y.u {
    public final t0 a;

    public s0(t0 task2) {
        this.a = task2;
    }

    @Override // b0.d.b.c.e.o.y.u
    public final void a(Object obj, Object obj2) throws DeadObjectException {
        t0 task2 = this.a;
        y0 client = (y0) obj;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) obj2;
        // Replaces task2.g on every invocation, so it always holds this call's completion source.
        task2.g = new q1<>(task2, completionSource);
        d1 service = ((a1) client).C();
        // The two branches write different parcel layouts under different transaction codes, so
        // the code must match the layout.
        if (task2.u) {
            String userId = task2.d.getUid();
            b0.d.d.s.a0_2 request = task2.x;
            j1 callback = task2.b;
            Parcel callbackParcel = service.x();
            callbackParcel.writeString(userId);
            m0.c(callbackParcel, request);
            m0.b(callbackParcel, callback);
            service.L(4, callbackParcel);
            return;
        }
        // The e1 arguments are (request, userId), the reverse of j0 in s, so take care not to swap
        // them.
        b0.d.b.c.h.h.e1 parcel = new b0.d.b.c.h.h.e1(task2.x, task2.d.getUid());
        j1 callback = task2.b;
        Parcel callbackParcel = service.x();
        m0.c(callbackParcel, parcel);
        m0.b(callbackParcel, callback);
        service.L(104, callbackParcel);
    }
}

package b0.d.d.s.b0.a;

import android.os.DeadObjectException;
import android.os.Parcel;

import app.match.parcel.m0;
import app.match.parcel.z1;

/**
 * Call adapter for v0: the u path sends only the inner z1 request, and the other path sends the
 * wrapping o0.
 */
public final class u0 implements b0.d.b.c.e.o.y.u {
    public final v0 a;

    public u0(v0 task2) {
        this.a = task2;
    }

    @Override // b0.d.b.c.e.o.y.u
    public final void a(Object obj, Object obj2) throws DeadObjectException {
        v0 task2 = this.a;
        y0 client = (y0) obj;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) obj2;
        task2.g = new q1<>(task2, completionSource);
        d1 service = ((a1) client).C();
        // Each branch has its own transaction code, so the payload type must match the code.
        if (task2.u) {
            z1 innerRequest = task2.x.f;
            j1 callback = task2.b;
            Parcel callbackParcel = service.x();
            m0.c(callbackParcel, innerRequest);
            m0.b(callbackParcel, callback);
            service.L(22, callbackParcel);
            return;
        }
        b0.d.b.c.h.h.o0 request = task2.x;
        j1 callback = task2.b;
        Parcel callbackParcel = service.x();
        m0.c(callbackParcel, request);
        m0.b(callbackParcel, callback);
        service.L(122, callbackParcel);
    }
}

package b0.d.d.s.b0.a;

import android.os.DeadObjectException;
import android.os.Parcel;

import app.match.parcel.b2;
import app.match.parcel.m0;

/**
 * Call adapter for x: the u path sends only the inner b2 request under code 3, and the other path
 * sends the whole u0 under code 103.
 */
public final class w implements b0.d.b.c.e.o.y.u {
    public final x a;

    public w(x task2) {
        this.a = task2;
    }

    @Override // b0.d.b.c.e.o.y.u
    public final void a(Object obj, Object obj2) throws DeadObjectException {
        x task2 = this.a;
        y0 client = (y0) obj;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) obj2;
        task2.g = new q1<>(task2, completionSource);
        d1 service = ((a1) client).C();
        if (task2.u) {
            b2 innerRequest = task2.x.f;
            j1 callback = task2.b;
            Parcel callbackParcel = service.x();
            m0.c(callbackParcel, innerRequest);
            m0.b(callbackParcel, callback);
            service.L(3, callbackParcel);
            return;
        }
        // The full wrapper is sent here, not x.f.
        b0.d.b.c.h.h.u0 request = task2.x;
        j1 callback = task2.b;
        Parcel callbackParcel = service.x();
        m0.c(callbackParcel, request);
        m0.b(callbackParcel, callback);
        service.L(103, callbackParcel);
    }
}

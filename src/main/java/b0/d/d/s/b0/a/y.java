package b0.d.d.s.b0.a;

import android.os.RemoteException;

/**
 * Call adapter for z_2: the u path passes x.f to l0, and otherwise f0 takes the whole x.
 */
public final class y implements b0.d.b.c.e.o.y.u {
    public final z_2 a;

    public y(z_2 task2) {
        this.a = task2;
    }

    @Override // b0.d.b.c.e.o.y.u
    public final void a(Object obj, Object obj2) throws RemoteException {
        z_2 task2 = this.a;
        y0 client = (y0) obj;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) obj2;
        task2.g = new q1<>(task2, completionSource);
        d1 service = ((a1) client).C();
        // Each branch sends a different payload shape, so they cannot be merged.
        if (task2.u) {
            service.l0(task2.x.value, task2.b);
            return;
        }
        service.f0(task2.x, task2.b);
    }
}

// Stand-in for Play services' TaskApiCall under its bundled short name (outside code, not served): a
// remote call with the features it needs; a() gives its builder.
package b0.d.b.c.e.o.y;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class y<A, R> {
    public final u call;
    public final boolean autoResolveMissingFeatures;
    public final b0.d.b.c.e.d[] features;

    y(u call, boolean autoResolveMissingFeatures, b0.d.b.c.e.d[] features) {
        this.call = call;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.features = features;
    }

    public static x a() {
        return new x();
    }

    public void doExecute(A client, TaskCompletionSource<R> source) throws RemoteException {
        call.a(client, source);
    }
}

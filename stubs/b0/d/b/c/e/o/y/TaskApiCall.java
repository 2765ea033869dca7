// Stand-in for Play services' TaskApiCall under the bundled package (outside code, not served): a
// remote call with the features it needs; builder() gives its builder.
package b0.d.b.c.e.o.y;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import b0.d.b.c.e.Feature;

public final class TaskApiCall<A, R> {
    public final RemoteCall call;
    public final boolean autoResolveMissingFeatures;
    public final Feature[] features;

    TaskApiCall(RemoteCall call, boolean autoResolveMissingFeatures, Feature[] features) {
        this.call = call;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.features = features;
    }

    public static TaskApiCallBuilder builder() {
        return new TaskApiCallBuilder();
    }

    public void doExecute(A client, TaskCompletionSource<R> source) throws RemoteException {
        call.accept(client, source);
    }
}

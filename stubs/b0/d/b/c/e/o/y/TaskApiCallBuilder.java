// Stand-in for Play services' TaskApiCall.Builder under the bundled package (outside code, not
// served): the remote call, whether missing features resolve themselves and the features.
package b0.d.b.c.e.o.y;

import com.google.common.base.Preconditions;

import b0.d.b.c.e.Feature;

public final class TaskApiCallBuilder {
    public RemoteCall call;
    public boolean autoResolveMissingFeatures = true;
    public Feature[] features;

    TaskApiCallBuilder() {
    }

    public <A, R> TaskApiCall<A, R> build() {
        Preconditions.checkArgument(call != null, "execute parameter required");
        return new TaskApiCall<>(call, autoResolveMissingFeatures, features);
    }
}

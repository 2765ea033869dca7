// Stand-in for the ads SDK's future type: a Guava ListenableFuture (served) under the ads name.
package ads.internal.events;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public class FutureResult<T> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<T> {
    public FutureResult(ListenableFuture<T> delegate) {
        super(delegate);
    }
}

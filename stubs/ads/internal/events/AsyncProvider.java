// Stand-in for the ads SDK's asynchronous signal source (outside code, not served).
package ads.internal.events;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncProvider<T> {
    ListenableFuture<T> provide();
}

// Stand-in for the ads SDK's request result future: a Guava ListenableFuture (served); only a type
// here.
package ads.internal.events;

import com.google.common.util.concurrent.ListenableFuture;

public interface ResultFuture<T> extends ListenableFuture<T> {
}

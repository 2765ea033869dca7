// Stand-in for the ads SDK's renamed Guava Futures (served).
package ads.internal.events;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.Executor;

public final class FutureUtils {
    private FutureUtils() {
    }

    public static <I, O> FutureResult<O> transform(FutureResult<I> input, Function<? super I, ? extends O> function, Executor executor) {
        return new FutureResult<>(Futures.transform(input, function, executor));
    }
}

package ads.internal.events;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Turns ad request info into a future result.
 */
public interface RequestBuilder<RetT> {
    /**
     * Takes the request context and returns a future that later holds the result.
     */
    ListenableFuture<RetT> buildRequest(AdRequestInfo context);
}

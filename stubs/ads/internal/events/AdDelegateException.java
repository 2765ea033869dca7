// Stand-in for the ads SDK's delegate exception (outside code, not served).
package ads.internal.events;

public final class AdDelegateException extends Exception {
    public AdDelegateException(Throwable cause) {
        super(cause);
    }
}

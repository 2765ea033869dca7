// Stand-in for the ads SDK's ad request listener (outside code, not served).
package ads.internal.events;

public interface RequestListener {
    void onRequestStarted(RequestInfo request);
}

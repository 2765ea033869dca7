// Stand-in for the ads SDK's ad lifecycle listener (outside code, not served).
package ads.internal.events;

public interface AdListener {
    void onAdOpened();

    void onAdClosed();

    void onAdImpression();
}

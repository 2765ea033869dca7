// Stand-in for the ads SDK's ad click listener (outside code, not served).
package ads.internal.events;

public interface ClickListener {
    void onLeftApplication();
}

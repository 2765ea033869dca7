// Stand-in for the ads SDK's paid-event listener (outside code, not served).
package ads.api;

public interface PaidEventListener {
    void onPaidEvent(PaidValue value);
}

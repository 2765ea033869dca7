// Stand-in for the ads SDK's event dispatcher (outside code, not served).
package ads.internal.events;

public class EventDispatcher {
    public final EventQueue queue = new EventQueue();
}

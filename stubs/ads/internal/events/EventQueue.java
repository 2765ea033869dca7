// Stand-in for the ads SDK's event queue (outside code, not served): futures of queued events.
package ads.internal.events;

import java.util.ArrayDeque;
import java.util.Deque;

public class EventQueue {
    public final Deque<FutureResult<?>> entries = new ArrayDeque<>();
}

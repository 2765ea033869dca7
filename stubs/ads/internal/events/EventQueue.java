// Stand-in for the ads SDK's event queue (outside code, not served): futures of queued events.
package ads.internal.events;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayDeque;
import java.util.Deque;

public class EventQueue {
    public final Deque<ListenableFuture<?>> entries = new ArrayDeque<>();
}

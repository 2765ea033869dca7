// Stand-in for the ads SDK's queued event (outside code, not served); only a type here.
package ads.internal.events;

public class QueuedEvent {
}

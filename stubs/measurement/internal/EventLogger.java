// Stand-in for the Play services measurement event logger (outside code, not served): keeps the
// events logged and the start of the current session.
package measurement.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class EventLogger {
    public final List<EventParcel> events = new ArrayList<>();
    public long sessionStart = -1L;
    private final TaskRunner taskExecutor = new TaskRunner();

    public synchronized void logEventInternal(String origin, String name, long timestamp, Bundle params,
            boolean fromSdk, boolean fromAppStart, boolean isRealtime, String sourceId) {
        events.add(new EventParcel(name, new EventParams(params), origin, timestamp));
    }

    public synchronized void resetSession(long timestamp, boolean manual) {
        sessionStart = timestamp;
    }

    public TaskRunner getTaskExecutor() {
        return taskExecutor;
    }

    public final class TaskRunner {
        /** Puts the current session's start into ref and wakes whoever waits on it. */
        public void fetchInto(AtomicReference<Object> ref) {
            synchronized (ref) {
                synchronized (EventLogger.this) {
                    ref.set(sessionStart);
                }
                ref.notifyAll();
            }
        }
    }
}

// Stand-in for the Play services measurement screen tracker (outside code, not served): the current
// screen, its session, and the screen_view events logged.
package measurement.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ScreenManager {
    public ScreenInfo currentScreen;
    public ScreenInfo currentSession;
    public long lastScreenViewTime = -1L;
    public final List<EventParcel> events = new ArrayList<>();
    private final EventBuilder eventFactory = new EventBuilder();
    private final SessionTracker sessionTracker = new SessionTracker();

    public EventBuilder getEventFactory() {
        return eventFactory;
    }

    public SessionTracker getSessionTracker() {
        return sessionTracker;
    }

    public synchronized void logScreenView(ScreenInfo oldScreen, ScreenInfo newScreen, long time, boolean fromTask, EventParcel event) {
        currentScreen = newScreen;
        lastScreenViewTime = time;
        events.add(event);
    }

    public static final class EventBuilder {
        public EventParcel buildEvent(String origin, String name, Bundle params, String sourceId, boolean checkParams) {
            return new EventParcel(name, new EventParams(params), origin, System.currentTimeMillis());
        }
    }

    public static final class SessionTracker {
        public long expiredAt = -1L;

        public void expire(long time) {
            expiredAt = time;
        }
    }
}

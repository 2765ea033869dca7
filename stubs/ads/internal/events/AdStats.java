// Stand-in for the ads SDK's ad statistics (outside code, not served): the times of one ad's
// request, impression, pause and last event (-1 until seen) and its open sessions.
package ads.internal.events;

import java.util.LinkedList;

import ads.common.time.Clock;

public class AdStats {
    public final Object lock = new Object();
    public final Clock clock;
    public final StatsTracker tracker;
    public final LinkedList<AdSession> sessions = new LinkedList<>();
    public long requestTime = -1L;
    public long impressionTime = -1L;
    public long pauseTime = -1L;
    public long eventTime = -1L;
    public long sessionCount;

    public AdStats(Clock clock, StatsTracker tracker) {
        this.clock = clock;
        this.tracker = tracker;
    }
}

// Stand-in for the ads SDK's statistics tracker (outside code, not served): the ad statistics it
// was told of, and the counters shared by them.
package ads.internal.events;

import java.util.LinkedHashSet;
import java.util.Set;

public class StatsTracker {
    public final Object lock = new Object();
    public final StatsCounters counters = new StatsCounters();
    public final Set<AdStats> tracked = new LinkedHashSet<>();

    public void update(AdStats stats) {
        synchronized (lock) {
            tracked.add(stats);
        }
    }
}

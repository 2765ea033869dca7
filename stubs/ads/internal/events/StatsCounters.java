// Stand-in for the ads SDK's statistics counters (outside code, not served): pauses, opens and ad
// events.
package ads.internal.events;

public class StatsCounters {
    public final Object lock = new Object();
    public int pauseCount;
    public int openCount;
    public int eventCount;
    public long lastEventTime = -1L;

    public void recordEvent(AdEvent event, long time) {
        synchronized (lock) {
            eventCount++;
            lastEventTime = time;
        }
    }
}

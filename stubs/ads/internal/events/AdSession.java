// Stand-in for the ads SDK's ad session (outside code, not served): one open-to-close span of an ad
// (-1 until seen).
package ads.internal.events;

public class AdSession {
    public final AdStats stats;
    public long startTime = -1L;
    public long endTime = -1L;

    public AdSession(AdStats stats) {
        this.stats = stats;
    }
}

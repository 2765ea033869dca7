// Stand-in for the ads SDK's statistics record (outside code, not served).
package ads.internal.events;

public final class StatsRecord {
    public final String name;
    public final String tag;
    public final StatsListener listener;
    public final ClockInfo clockInfo;
    public final VersionInfo versionInfo;

    public StatsRecord(String name, String tag, StatsListener listener, ClockInfo clockInfo, VersionInfo versionInfo) {
        this.name = name;
        this.tag = tag;
        this.listener = listener;
        this.clockInfo = clockInfo;
        this.versionInfo = versionInfo;
    }
}

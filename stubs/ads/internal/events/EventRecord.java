// Stand-in for the ads SDK's event record (outside code, not served): what one ad event is built
// from.
package ads.internal.events;

import android.content.Context;

import ads.api.runtime.util.RuntimeUtils;

public final class EventRecord {
    public final Context context;
    public final VersionInfo versionInfo;
    public final Signals signals;
    public final RuntimeUtils runtimeUtils;
    public final AdConfig config;

    public EventRecord(Context context, VersionInfo versionInfo, Signals signals, RuntimeUtils runtimeUtils, AdConfig config) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.signals = signals;
        this.runtimeUtils = runtimeUtils;
        this.config = config;
    }
}

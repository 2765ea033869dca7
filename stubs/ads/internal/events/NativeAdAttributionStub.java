// Stand-in for the ads SDK's NativeAdAttribution stub (outside code, not served): turns a binder
// from a reply into the interface.
package ads.internal.events;

import android.os.IBinder;

public final class NativeAdAttributionStub {
    private NativeAdAttributionStub() {
    }

    public static NativeAdAttribution fromBinder(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}

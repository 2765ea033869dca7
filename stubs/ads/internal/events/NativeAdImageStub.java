// Stand-in for the ads SDK's NativeAdImage stub (outside code, not served): turns a binder from a
// reply into the interface.
package ads.internal.events;

import android.os.IBinder;

public final class NativeAdImageStub {
    private NativeAdImageStub() {
    }

    public static NativeAdImage fromBinder(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}

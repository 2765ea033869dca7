// Stand-in for the ads SDK's VideoControllerApi stub (outside code, not served): turns a binder
// from a reply into the interface.
package ads.internal.events;

import android.os.IBinder;

public final class VideoControllerStub {
    private VideoControllerStub() {
    }

    public static VideoControllerApi fromBinder(IBinder binder) {
        return binder == null ? null : () -> binder;
    }
}

// Stand-in for the Play services binder helpers (outside code, not served).
package lib.common.binder.util;

import android.os.IBinder;
import android.os.Parcel;

import lib.vendor.mobile.services.dynamic.ObjectHandle;

public final class BinderHelpers {
    private BinderHelpers() {
    }

    /** Reads the object handle that is the whole reply, and recycles the reply. */
    public static ObjectHandle readObjectHandle(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : () -> binder;
    }
}

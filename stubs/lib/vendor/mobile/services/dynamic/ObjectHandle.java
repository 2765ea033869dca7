// Stand-in for the Play services object wrapper interface (outside code, not served): an object
// handed across a binder call as its IBinder.
package lib.vendor.mobile.services.dynamic;

import android.os.IInterface;

public interface ObjectHandle extends IInterface {
}

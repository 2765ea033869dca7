// Stand-in for Play services' Result under its bundled short name (outside code, not served).
package b0.d.b.c.e.o;

import com.google.android.gms.common.api.Status;

public interface v {
    Status getStatus();
}

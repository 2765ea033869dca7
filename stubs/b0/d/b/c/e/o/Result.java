// Stand-in for Play services' Result under the bundled package (outside code, not served).
package b0.d.b.c.e.o;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}

// Stand-in for Play services' TaskApiCall.Builder under its bundled short name (outside code, not
// served): the remote call (a), whether missing features resolve themselves (b) and the features (c).
package b0.d.b.c.e.o.y;

import com.google.common.base.Preconditions;

public final class x {
    public u a;
    public boolean b = true;
    public b0.d.b.c.e.d[] c;

    x() {
    }

    public <A, R> y<A, R> a() {
        Preconditions.checkArgument(a != null, "execute parameter required");
        return new y<>(a, b, c);
    }
}

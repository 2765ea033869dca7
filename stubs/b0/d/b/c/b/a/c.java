// Stand-in for Play services' Auth under its bundled short name (outside code, not served): the
// credentials API (e).
package b0.d.b.c.b.a;

import com.google.android.gms.common.api.Api;

public final class c {
    public static final Api<b> e = new Api<>("Auth.CREDENTIALS_API");

    private c() {
    }
}

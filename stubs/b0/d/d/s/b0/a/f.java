// Stand-in for Firebase auth's user factory under its bundled short name (outside code, not served):
// the signed-in user made from the account the service answered with.
package b0.d.d.s.b0.a;

import b0.d.d.s.c0.h0_2;

public final class f {
    private f() {
    }

    public static h0_2 c(Object app, h0_2.Info account) {
        return new h0_2(account);
    }
}

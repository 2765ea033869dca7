// Stand-in for a merged holder of library helpers (R8 output of Firebase auth, not served): here only
// P1, which builds the sign-in request for a credential and tenant.
package ads.internal.events;

import app.match.parcel.b2;

public final class e61 {
    private e61() {
    }

    public static b2 P1(b0.d.d.s.b credential, String tenantId) {
        return new b2(credential, tenantId);
    }
}

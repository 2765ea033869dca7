package b0.d.d.s.b0.a;

import ads.internal.events.e61;
import app.match.parcel.b2;

import com.google.android.gms.common.api.Status;
import com.google.common.base.Preconditions;

/**
 * Reauthenticates with a credential and rejects a response whose g.f differs from the current
 * user's.
 */
public final class x extends i1<com.google.firebase.auth.AuthResult, b0.d.d.s.c0.b> {
    public final b0.d.b.c.h.h.u0 x;

    public x(b0.d.d.s.b credential, String str) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        b2 credentialRequest = e61.P1(credential, str);
        // Set on the freshly built b2 before it is wrapped in u0.
        credentialRequest.o = false;
        this.x = new b0.d.b.c.h.h.u0(credentialRequest);
    }

    @Override
    public final String a() {
        return "reauthenticateWithCredentialWithData";
    }

    @Override
    public final b0.d.b.c.e.o.y.y<y0, com.google.firebase.auth.AuthResult> H() {
        b0.d.b.c.e.o.y.x builder = b0.d.b.c.e.o.y.y.a();
        builder.b = false;
        builder.c = !this.u && !this.v ? new b0.d.b.c.e.d[]{b0.d.b.c.h.h.d1.b} : null;
        builder.a = new w(this);
        return builder.a();
    }

    @Override
    public final void h() {
        b0.d.d.s.c0.h0_2 reauthenticateResponse = f.c(this.c, this.l);
        // Compared ignoring case, so values that differ only in letter case still match.
        if (((b0.d.d.s.c0.h0_2) this.d).g.f.equalsIgnoreCase(reauthenticateResponse.g.f)) {
            e.b(this.k, reauthenticateResponse);
            b0.d.d.s.c0.b0_2 result = new b0.d.d.s.c0.b0_2(reauthenticateResponse);
            this.w = true;
            g.a(result, null);
            return;
        }
        // On a mismatch the task fails with status 17024 and no result.
        Status status = new Status(17024);
        this.w = true;
        g.a(null, status);
    }
}

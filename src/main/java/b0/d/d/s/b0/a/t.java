package b0.d.d.s.b0.a;

import com.google.common.base.Preconditions;

/**
 * Links a phone credential to the user in d and delivers the response wrapped as b0_2.
 */
public final class t extends i1<com.google.firebase.auth.AuthResult, b0.d.d.s.c0.b> {
    public final b0.d.d.s.v x;

    public t(b0.d.d.s.v credential) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        // Holds the caller's object itself, not a copy.
        this.x = credential;
    }

    @Override
    public final String a() {
        return "linkPhoneAuthCredential";
    }

    @Override
    public final b0.d.b.c.e.o.y.y<y0, com.google.firebase.auth.AuthResult> H() {
        b0.d.b.c.e.o.y.x builder = b0.d.b.c.e.o.y.y.a();
        builder.b = false;
        // Feature list is set only when neither u nor v is set; otherwise it is null.
        builder.c = !this.u && !this.v ? new b0.d.b.c.e.d[]{b0.d.b.c.h.h.d1.b} : null;
        builder.a = new s(this);
        return builder.a();
    }

    @Override
    public final void h() {
        // The response from f.c goes to e.b before it is wrapped.
        b0.d.d.s.c0.h0_2 phoneAuthCredentialResponse = f.c(this.c, this.l);
        e.b(this.k, phoneAuthCredentialResponse);
        b0.d.d.s.c0.b0_2 result = new b0.d.d.s.c0.b0_2(phoneAuthCredentialResponse);
        // w is set before g receives the result.
        this.w = true;
        g.a(result, null);
    }
}

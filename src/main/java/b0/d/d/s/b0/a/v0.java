package b0.d.d.s.b0.a;

import app.match.parcel.z1;

import com.google.common.base.Preconditions;

/**
 * Phone verification task. It passes 8 to its parent where the others pass 2, and h does nothing.
 */
public final class v0 extends i1<Void, b0.d.d.s.w.b> {
    public final b0.d.b.c.h.h.o0 x;

    @Override
    public final b0.d.b.c.e.o.y.y<y0, Void> H() {
        b0.d.b.c.e.o.y.x builder = b0.d.b.c.e.o.y.y.a();
        builder.b = false;
        // Feature list is set only when neither u nor v is set; otherwise it is null.
        builder.c = !this.u && !this.v ? new b0.d.b.c.e.d[]{b0.d.b.c.h.h.d1.b} : null;
        builder.a = new u0(this);
        return builder.a();
    }

    @Override
    public final String a() {
        return "verifyPhoneNumber";
    }

    @Override
    public final void h() {
    }

    public v0(z1 request) {
        super(8);
        Preconditions.checkNotNull(request);
        // Wraps the request once, and u0 sends it as it stands.
        this.x = new b0.d.b.c.h.h.o0(request);
    }
}

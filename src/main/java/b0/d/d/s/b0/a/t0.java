package b0.d.d.s.b0.a;

import com.google.common.base.Preconditions;

/**
 * Profile update task with a Void result, so success carries no value.
 */
public final class t0 extends i1<Void, b0.d.d.s.c0.b> {
    public final b0.d.d.s.a0_2 x;

    public t0(b0.d.d.s.a0_2 request) {
        super(2);
        Preconditions.checkNotNull(request, "request cannot be null");
        this.x = (b0.d.d.s.a0_2) request;
    }

    @Override
    public final String a() {
        return "updateProfile";
    }

    @Override
    public final b0.d.b.c.e.o.y.y<y0, Void> H() {
        b0.d.b.c.e.o.y.x builder = b0.d.b.c.e.o.y.y.a();
        builder.b = false;
        // Feature list is set only when neither u nor v is set; otherwise it is null.
        builder.c = !this.u && !this.v ? new b0.d.b.c.e.d[]{b0.d.b.c.h.h.d1.b} : null;
        builder.a = new s0(this);
        return builder.a();
    }

    @Override
    public final void h() {
        e.b(this.k, f.c(this.c, this.l));
        // Completes with null because the result type is Void.
        g(null);
    }
}

// Stand-in for Firebase auth's base of API calls under its bundled short name (outside code, not
// served). A call holds the user it is for (d), the app (c), the listener told of a new user (k),
// its flags (u, v, w), its callback binder (b) and, once run, its completer (g). When the service
// answers through b with the account (l), h() makes the result.
package b0.d.d.s.b0.a;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public abstract class i1<R, CB> {
    public final int kind;
    public final j1 b;
    public q1<R> g;
    public boolean u;
    public boolean v;
    public boolean w;
    public FirebaseUser d;
    public Object c;
    public FirebaseAuth k;
    public b0.d.d.s.c0.h0_2.Info l;

    public i1(int kind) {
        this.kind = kind;
        this.b = new j1(this);
    }

    /** The call's name. */
    public abstract String a();

    /** The task call that sends it. */
    public abstract b0.d.b.c.e.o.y.y<y0, R> H();

    /** Makes the result from the service's answer. */
    public abstract void h();

    /** Completes the call with result. */
    public final void g(R result) {
        this.w = true;
        g.a(result, null);
    }
}

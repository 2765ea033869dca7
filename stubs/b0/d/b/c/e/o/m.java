// Stand-in for Play services' GoogleApi under its bundled short name (outside code, not served): an
// API's entry point, holding the context (a), the options (c_2) and a client (g) that runs calls.
package b0.d.b.c.e.o;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public class m<O> {
    public final Context a;
    public final O c_2;
    public final q g;

    public m(Context context, Api<O> api, O options, b0.d.b.c.e.o.y.a mapper) {
        this.a = context;
        this.c_2 = options;
        this.g = new q();
    }
}

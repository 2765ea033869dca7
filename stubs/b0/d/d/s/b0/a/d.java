// Stand-in for Firebase auth's GoogleApi under its bundled short name (outside code, not served).
package b0.d.d.s.b0.a;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public class d<O> extends b0.d.b.c.e.o.m<O> {
    public d(Context context, Api<O> api, O options, b0.d.d.n mapper) {
        super(context, api, options, mapper);
    }
}

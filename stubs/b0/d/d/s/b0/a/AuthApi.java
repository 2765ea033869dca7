// Stand-in for Firebase auth's GoogleApi under the bundled package (outside code, not served).
package b0.d.d.s.b0.a;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import b0.d.b.c.e.o.GoogleApi;
import b0.d.d.AuthExceptionMapper;

public class AuthApi<O> extends GoogleApi<O> {
    public AuthApi(Context context, Api<O> api, O options, AuthExceptionMapper mapper) {
        super(context, api, options, mapper);
    }
}

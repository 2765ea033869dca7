// Stand-in for Play services' GoogleApi under the bundled package (outside code, not served): an API's
// entry point, holding the context, the options and a client that runs calls.
package b0.d.b.c.e.o;

import android.content.Context;

import com.google.android.gms.common.api.Api;

import b0.d.b.c.e.o.y.ApiExceptionMapper;

public class GoogleApi<O> {
    public final Context context;
    public final O options;
    public final GoogleApiClient client;

    public GoogleApi(Context context, Api<O> api, O options, ApiExceptionMapper mapper) {
        this.context = context;
        this.options = options;
        // Unlike GoogleApi, this ignores api and mapper.
        this.client = new GoogleApiClient();
    }
}

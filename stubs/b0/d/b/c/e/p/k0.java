// Stand-in for Play services' converter of a result into its Response, under its bundled short name
// (outside code, not served). auth.credentials.client.CallbackHolder is the Response.
package b0.d.b.c.e.p;

import b0.d.b.c.e.o.v;

import auth.credentials.client.CallbackHolder;

public final class k0 {
    private final CallbackHolder response;

    public k0(CallbackHolder response) {
        this.response = response;
    }

    public CallbackHolder a(v result) {
        response.callback = result;
        return response;
    }
}

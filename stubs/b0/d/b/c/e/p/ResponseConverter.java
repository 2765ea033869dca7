// Stand-in for Play services' converter of a result into its Response, under the bundled package
// (outside code, not served). auth.credentials.client.CallbackHolder is the Response.
package b0.d.b.c.e.p;

import b0.d.b.c.e.o.Result;

import auth.credentials.client.CallbackHolder;

public final class ResponseConverter {
    private final CallbackHolder response;

    public ResponseConverter(CallbackHolder response) {
        this.response = response;
    }

    public CallbackHolder convert(Result result) {
        response.result = result;
        return response;
    }
}

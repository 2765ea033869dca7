// Stand-in for Play services' converter of a result into its Response, under the bundled package
// (outside code, not served). auth.credentials.client.CredentialRequestResponse is the Response.
package b0.d.b.c.e.p;

import b0.d.b.c.e.o.Result;

import auth.credentials.client.CredentialRequestResponse;

public final class ResponseConverter {
    private final CredentialRequestResponse response;

    public ResponseConverter(CredentialRequestResponse response) {
        this.response = response;
    }

    public CredentialRequestResponse convert(Result result) {
        response.result = result;
        return response;
    }
}

// Stand-in for the Play services call that requests a saved credential, under the bundled package
// (outside code, not served): the last one saved (see SaveCredentialCall) whose account type the request lists, or
// status 4 (sign-in required) when none fits.
package b0.d.b.c.h.c;

import b0.d.b.c.e.o.GoogleApiClient;
import b0.d.b.c.e.o.Result;
import b0.d.b.c.e.o.y.PendingResult;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;

import auth.credentials.client.CredentialRequest;

public final class RequestCredentialCall extends PendingResult {
    private final CredentialRequest request;

    public RequestCredentialCall(GoogleApiClient client, CredentialRequest request) {
        this.request = request;
    }

    @Override
    protected Result run() {
        for (int i = SaveCredentialCall.SAVED.size() - 1; i >= 0; i--) {
            Credential saved = SaveCredentialCall.SAVED.get(i);
            if (Arrays.asList(request.accountTypes).contains(saved.accountType)) {
                return new CredentialRequestResult(new Status(0), saved);
            }
        }
        return new CredentialRequestResult(new Status(4), null);
    }
}

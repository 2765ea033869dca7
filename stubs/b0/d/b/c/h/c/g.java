// Stand-in for the Play services call that requests a saved credential, under its bundled short name
// (outside code, not served): the last one saved (see j) whose account type the request lists, or
// status 4 (sign-in required) when none fits.
package b0.d.b.c.h.c;

import b0.d.b.c.e.o.q;
import b0.d.b.c.e.o.v;
import b0.d.b.c.e.o.y.e;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;

import auth.credentials.client.CredentialRequest;

public final class g extends e {
    private final CredentialRequest request;

    public g(q client, CredentialRequest request) {
        this.request = request;
    }

    @Override
    protected v run() {
        for (int i = j.SAVED.size() - 1; i >= 0; i--) {
            Credential saved = j.SAVED.get(i);
            if (Arrays.asList(request.accountTypes).contains(saved.accountType)) {
                return new CredentialRequestResult(new Status(0), saved);
            }
        }
        return new CredentialRequestResult(new Status(4), null);
    }
}

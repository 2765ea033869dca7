// Stand-in for the Play services call that saves a credential, under the bundled package (outside code,
// not served). Play services is not here: saved credentials stay in this process, in SAVED,
// one for each id and account type.
package b0.d.b.c.h.c;

import b0.d.b.c.e.o.GoogleApiClient;
import b0.d.b.c.e.o.Result;
import b0.d.b.c.e.o.y.PendingResult;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SaveCredentialCall extends PendingResult {
    static final List<Credential> SAVED = new CopyOnWriteArrayList<>();
    private final Credential credential;

    public SaveCredentialCall(GoogleApiClient client, Credential credential) {
        this.credential = credential;
    }

    @Override
    protected Result run() {
        for (Credential saved : SAVED) {
            if (Objects.equals(saved.id, credential.id) && Objects.equals(saved.accountType, credential.accountType)) {
                SAVED.remove(saved);
            }
        }
        SAVED.add(credential);
        return new Status(0);
    }
}

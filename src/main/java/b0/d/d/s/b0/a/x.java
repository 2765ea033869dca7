/*
 * Reauthenticates the current user with a credential. The constructor builds a
 * CredentialSignInRequest from the credential and tenant id and wraps it in ReauthenticateRequest.
 * taskApiCall gives the builder a w adapter, which sends that request. deliverResult then compares
 * uids and completes with either a UserAuthResult or a failure status.
 */
package b0.d.d.s.b0.a;

import app.match.parcel.CredentialSignInRequest;

import com.google.android.gms.common.api.Status;
import com.google.common.base.Preconditions;

/**
 * Reauthenticates with a credential and rejects a response whose account.uid differs from the current
 * user's.
 */
public final class x extends AuthTask<com.google.firebase.auth.AuthResult, b0.d.d.s.c0.AuthResultCallback> {
    public final b0.d.b.c.h.h.ReauthenticateRequest request;

    public x(b0.d.d.s.AuthCredential credential, String tenantId) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        CredentialSignInRequest credentialRequest = CredentialSignInRequest.forCredential(credential, tenantId);
        // Set on the freshly built CredentialSignInRequest before it is wrapped in ReauthenticateRequest.
        credentialRequest.o = false;
        this.request = new b0.d.b.c.h.h.ReauthenticateRequest(credentialRequest);
    }

    @Override
    public final String name() {
        return "reauthenticateWithCredentialWithData";
    }

    @Override
    public final b0.d.b.c.e.o.y.TaskApiCall<AuthClient, com.google.firebase.auth.AuthResult> taskApiCall() {
        b0.d.b.c.e.o.y.TaskApiCallBuilder builder = b0.d.b.c.e.o.y.TaskApiCall.builder();
        builder.autoResolveMissingFeatures = false;
        // FIREBASE_AUTH_API is required only when unwrapped and v are both false. For example,
        // unwrapped true gives null features.
        builder.features = !this.unwrapped && !this.v ? new b0.d.b.c.e.Feature[]{b0.d.b.c.h.h.AuthFeatures.FIREBASE_AUTH_API} : null;
        builder.call = new w(this);
        return builder.build();
    }

    @Override
    public final void deliverResult() {
        b0.d.d.s.c0.SignedInUser reauthenticateResponse = UserFactory.createUser(this.app, this.account);
        // Uids are compared ignoring case, so "AbC" matches "abc". this.user is cast to
        // SignedInUser, so any other type throws ClassCastException.
        if (((b0.d.d.s.c0.SignedInUser) this.user).account.uid.equalsIgnoreCase(reauthenticateResponse.account.uid)) {
            CurrentUserUpdater.update(this.auth, reauthenticateResponse);
            b0.d.d.s.c0.UserAuthResult result = new b0.d.d.s.c0.UserAuthResult(reauthenticateResponse);
            this.completed = true;
            completer.complete(result, null);
            return;
        }
        // On a uid mismatch the current user is left unchanged, and the task still completes, with
        // a null result and status 17024.
        Status status = new Status(17024);
        this.completed = true;
        completer.complete(null, status);
    }
}

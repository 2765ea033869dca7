// Stand-in for com.google.android.gms.auth.api.credentials.CredentialRequestResult (Play services
// auth, not served): the answer to a credential request, the saved credential that fits or none.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.Status;

/**
 * A final class here, where the real CredentialRequestResult is an interface.
 */
public final class CredentialRequestResult implements b0.d.b.c.e.o.Result {
    private final Status status;
    private final Credential credential;

    public CredentialRequestResult(Status status, Credential credential) {
        this.status = status;
        this.credential = credential;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Credential getCredential() {
        return credential;
    }
}

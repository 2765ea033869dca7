package b0.d.d.s.b0.a;

import com.google.common.base.Preconditions;

/**
 * Links a phone credential to the user it holds and delivers the response wrapped as UserAuthResult.
 */
public final class t extends AuthTask<com.google.firebase.auth.AuthResult, b0.d.d.s.c0.AuthResultCallback> {
    public final b0.d.d.s.PhoneAuthCredential credential;

    public t(b0.d.d.s.PhoneAuthCredential credential) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        // Holds the caller's object itself, not a copy.
        this.credential = credential;
    }

    @Override
    public final String name() {
        return "linkPhoneAuthCredential";
    }

    @Override
    public final b0.d.b.c.e.o.y.TaskApiCall<AuthClient, com.google.firebase.auth.AuthResult> taskApiCall() {
        b0.d.b.c.e.o.y.TaskApiCallBuilder builder = b0.d.b.c.e.o.y.TaskApiCall.builder();
        builder.autoResolveMissingFeatures = false;
        // Feature list is set only when neither unwrapped nor v is set; otherwise it is null.
        builder.features = !this.unwrapped && !this.v ? new b0.d.b.c.e.Feature[]{b0.d.b.c.h.h.AuthFeatures.FIREBASE_AUTH_API} : null;
        builder.call = new s(this);
        return builder.build();
    }

    @Override
    public final void deliverResult() {
        // The response from UserFactory.createUser goes to CurrentUserUpdater.update before it is wrapped.
        b0.d.d.s.c0.SignedInUser phoneAuthCredentialResponse = UserFactory.createUser(this.app, this.account);
        CurrentUserUpdater.update(this.auth, phoneAuthCredentialResponse);
        b0.d.d.s.c0.UserAuthResult result = new b0.d.d.s.c0.UserAuthResult(phoneAuthCredentialResponse);
        // completed is set before completer receives the result.
        this.completed = true;
        completer.complete(result, null);
    }
}

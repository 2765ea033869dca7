package b0.d.d.s.b0.a;

import com.google.common.base.Preconditions;

/**
 * Links an email credential to the user it holds and delivers the response wrapped as UserAuthResult.
 */
public final class v extends AuthTask<com.google.firebase.auth.AuthResult, b0.d.d.s.c0.AuthResultCallback> {
    public final b0.d.d.s.EmailAuthCredential credential;

    public v(b0.d.d.s.EmailAuthCredential credential) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        this.credential = credential;
    }

    @Override
    public final String name() {
        return "linkEmailAuthCredential";
    }

    @Override
    public final b0.d.b.c.e.o.y.TaskApiCall<AuthClient, com.google.firebase.auth.AuthResult> taskApiCall() {
        b0.d.b.c.e.o.y.TaskApiCallBuilder builder = b0.d.b.c.e.o.y.TaskApiCall.builder();
        builder.autoResolveMissingFeatures = false;
        // Feature list is set only when neither unwrapped nor v is set; otherwise it is null.
        builder.features = !this.unwrapped && !this.v ? new b0.d.b.c.e.Feature[]{b0.d.b.c.h.h.AuthFeatures.FIREBASE_AUTH_API} : null;
        builder.call = new u(this);
        return builder.build();
    }

    @Override
    public final void deliverResult() {
        // The response from UserFactory.createUser goes to CurrentUserUpdater.update before it is wrapped.
        b0.d.d.s.c0.SignedInUser emailLinkAuthResponse = UserFactory.createUser(this.app, this.account);
        CurrentUserUpdater.update(this.auth, emailLinkAuthResponse);
        b0.d.d.s.c0.UserAuthResult result = new b0.d.d.s.c0.UserAuthResult(emailLinkAuthResponse);
        this.completed = true;
        completer.complete(result, null);
    }
}

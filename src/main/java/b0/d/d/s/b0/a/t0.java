/*
 * Updates the current user's profile. taskApiCall gives the call builder an s0 adapter, which
 * sends the request to the service. When the response arrives, deliverResult rebuilds the user
 * from app and account and stores it through CurrentUserUpdater. It then completes the task.
 */
package b0.d.d.s.b0.a;

import com.google.common.base.Preconditions;

public final class t0 extends AuthTask<Void, b0.d.d.s.c0.AuthResultCallback> {
    public final b0.d.d.s.UserProfileChangeRequest request;

    public t0(b0.d.d.s.UserProfileChangeRequest request) {
        super(2);
        Preconditions.checkNotNull(request, "request cannot be null");
        this.request = request;
    }

    @Override
    public final String name() {
        return "updateProfile";
    }

    @Override
    public final b0.d.b.c.e.o.y.TaskApiCall<AuthClient, Void> taskApiCall() {
        b0.d.b.c.e.o.y.TaskApiCallBuilder builder = b0.d.b.c.e.o.y.TaskApiCall.builder();
        builder.autoResolveMissingFeatures = false;
        // Feature list is set only when neither unwrapped nor v is set; otherwise it is null.
        builder.features = !this.unwrapped && !this.v ? new b0.d.b.c.e.Feature[]{b0.d.b.c.h.h.AuthFeatures.FIREBASE_AUTH_API} : null;
        builder.call = new s0(this);
        return builder.build();
    }

    @Override
    public final void deliverResult() {
        CurrentUserUpdater.update(this.auth, UserFactory.createUser(this.app, this.account));
        // The result type is Void, so the task completes with null instead of a UserAuthResult as
        // t and v do.
        complete(null);
    }
}

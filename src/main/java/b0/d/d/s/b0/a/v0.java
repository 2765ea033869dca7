package b0.d.d.s.b0.a;

import app.match.parcel.PhoneNumberRequest;

import com.google.common.base.Preconditions;

/**
 * Phone verification task. It passes 8 to its parent where the others pass 2, and deliverResult does nothing.
 */
public final class v0 extends AuthTask<Void, b0.d.d.s.w.PhoneVerificationCallbacks> {
    public final b0.d.b.c.h.h.VerifyPhoneNumberRequest request;

    @Override
    public final b0.d.b.c.e.o.y.TaskApiCall<AuthClient, Void> taskApiCall() {
        b0.d.b.c.e.o.y.TaskApiCallBuilder builder = b0.d.b.c.e.o.y.TaskApiCall.builder();
        builder.autoResolveMissingFeatures = false;
        // Feature list is set only when neither unwrapped nor v is set; otherwise it is null.
        builder.features = !this.unwrapped && !this.v ? new b0.d.b.c.e.Feature[]{b0.d.b.c.h.h.AuthFeatures.FIREBASE_AUTH_API} : null;
        builder.call = new u0(this);
        return builder.build();
    }

    @Override
    public final String name() {
        return "verifyPhoneNumber";
    }

    @Override
    public final void deliverResult() {
    }

    public v0(PhoneNumberRequest request) {
        super(8);
        Preconditions.checkNotNull(request);
        // Wraps the request once, and u0 sends it as it stands.
        this.request = new b0.d.b.c.h.h.VerifyPhoneNumberRequest(request);
    }
}

// Stand-in for the Firebase auth call that signs in with an email credential, under the bundled
// package (outside code, not served): request is its request. The bundle holds its adapter (y) only.
package b0.d.d.s.b0.a;

import com.google.firebase.auth.AuthResult;

import app.match.parcel.WrappedValueParcel;

public abstract class EmailSignInTask extends AuthTask<AuthResult, b0.d.d.s.c0.AuthResultCallback> {
    public WrappedValueParcel request;

    public EmailSignInTask() {
        super(2);
    }
}

// Stand-in for the Firebase auth call that signs in with an email credential, under its bundled
// short name (outside code, not served): x is its request. The bundle holds its adapter (y) only.
package b0.d.d.s.b0.a;

import com.google.firebase.auth.AuthResult;

import app.match.parcel.WrappedValueParcel;

public abstract class z_2 extends i1<AuthResult, b0.d.d.s.c0.b> {
    public WrappedValueParcel x;

    public z_2() {
        super(2);
    }
}

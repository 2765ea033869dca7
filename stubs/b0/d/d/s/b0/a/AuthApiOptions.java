// Stand-in for Firebase auth's API options under the bundled package (outside code, not served):
// useModule tells whether calls go to the module bundled with the app.
package b0.d.d.s.b0.a;

public final class AuthApiOptions implements Cloneable {
    public boolean useModule;

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

// Stand-in for Firebase auth's API options under their bundled short name (outside code, not
// served): f tells whether calls go to the module bundled with the app.
package b0.d.d.s.b0.a;

public final class f1 implements Cloneable {
    public boolean f;

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

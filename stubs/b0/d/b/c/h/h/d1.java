// Stand-in for the Firebase auth API's feature list under its bundled short name (outside code, not
// served): b, the feature its calls need from the service.
package b0.d.b.c.h.h;

public final class d1 {
    public static final b0.d.b.c.e.d b = new b0.d.b.c.e.d("firebase_auth_api", 1L);

    private d1() {
    }
}

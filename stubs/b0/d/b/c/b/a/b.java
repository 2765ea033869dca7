// Stand-in for Play services' AuthCredentialsOptions under its bundled short name (outside code, not
// served): the credentials API's options, built from a builder.
package b0.d.b.c.b.a;

public class b {
    public b(a builder) {
    }
}

// Stand-in for Play services' AuthCredentialsOptions.Builder under its bundled short name (outside
// code, not served).
package b0.d.b.c.b.a;

public class a {
}

// Stand-in for Play services' AuthCredentialsOptions.Builder under the bundled package (outside code,
// not served).
package b0.d.b.c.b.a;

public class AuthCredentialsOptionsBuilder {
}

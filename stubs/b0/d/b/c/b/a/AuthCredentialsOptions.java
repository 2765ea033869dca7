// Stand-in for Play services' AuthCredentialsOptions under the bundled package (outside code, not
// served): the credentials API's options, built from a builder.
package b0.d.b.c.b.a;

public class AuthCredentialsOptions {
    public AuthCredentialsOptions(AuthCredentialsOptionsBuilder builder) {
    }
}

// Stand-in for Firebase auth's internal result callback type under the bundled package (outside code,
// not served). The stand-in tasks report through their TaskCompletionSource only.
package b0.d.d.s.c0;

public interface AuthResultCallback {
}

// Stand-in for Firebase auth's phone verification callbacks under the bundled package (outside code,
// not served). The stand-in tasks report through their TaskCompletionSource only.
package b0.d.d.s.w;

public interface PhoneVerificationCallbacks {
}

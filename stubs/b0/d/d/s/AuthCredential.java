// Stand-in for Firebase auth's AuthCredential under the bundled package (outside code, not
// served): the base of the credentials a user signs in or links with.
package b0.d.d.s;

public abstract class AuthCredential extends ads.common.internal.parcel.ParcelableBase {
}

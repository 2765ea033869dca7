// Stand-in for Firebase auth's AuthCredential under its bundled short name (outside code, not
// served): the base of the credentials a user signs in or links with.
package b0.d.d.s;

public abstract class b extends ads.common.internal.parcel.ParcelableBase {
}

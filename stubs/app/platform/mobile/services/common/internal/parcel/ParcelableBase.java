// Stand-in for the Play services safe-parcelable base class under a second bundled name: the one
// base, ads.common.internal.parcel.ParcelableBase.
package app.platform.mobile.services.common.internal.parcel;

public abstract class ParcelableBase extends ads.common.internal.parcel.ParcelableBase {
}

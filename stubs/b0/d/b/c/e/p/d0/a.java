// Stand-in for the Play services safe-parcelable base class under its bundled short name: the one
// base, ads.common.internal.parcel.ParcelableBase.
package b0.d.b.c.e.p.d0;

public abstract class a extends ads.common.internal.parcel.ParcelableBase {
}

// Stand-in for a Play services safe-parcel record the bundle holds the creator of (outside code, not
// served): three strings and an entry under ids 2 to 5, as CompositeRecordCreator reads them.
package app.match.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import support.parcel.ParcelHelper;

public final class CompositeRecord extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<CompositeRecord> CREATOR = new CompositeRecordCreator();
    public final String primary;
    public final String secondary;
    public final String tertiary;
    public final ItemEntry entry;

    public CompositeRecord(String primary, String secondary, String tertiary, ItemEntry entry) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.entry = entry;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelHelper.beginHeader(out);
        ParcelHelper.writeString(out, 2, primary, false);
        ParcelHelper.writeString(out, 3, secondary, false);
        ParcelHelper.writeString(out, 4, tertiary, false);
        ParcelHelper.writeParcelable(out, 5, entry, flags, false);
        ParcelHelper.finishHeader(out, start);
    }
}

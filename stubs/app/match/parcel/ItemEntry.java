// Stand-in for the Play services entry record that lists and composite records hold (outside code,
// not served): one value.
package app.match.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemEntry extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<ItemEntry> CREATOR = new Parcelable.Creator<ItemEntry>() {
        @Override
        public ItemEntry createFromParcel(Parcel in) {
            return new ItemEntry(in.readString());
        }

        @Override
        public ItemEntry[] newArray(int size) {
            return new ItemEntry[size];
        }
    };

    public final String value;

    public ItemEntry(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }
}

// Stand-in for a Play services safe-parcel record the bundle holds the creator of (outside code, not
// served): a name, an int and a long under ids 1 to 3, as AccountDataCreator reads them.
package app.errors;

import android.os.Parcel;
import android.os.Parcelable;

import support.parcel.ParcelHelper;

public final class AccountData extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<AccountData> CREATOR = new AccountDataCreator();
    public final String name;
    public final int intValue;
    public final long longValue;

    public AccountData(String name, int intValue, long longValue) {
        this.name = name;
        this.intValue = intValue;
        this.longValue = longValue;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelHelper.beginHeader(out);
        ParcelHelper.writeString(out, 1, name, false);
        ParcelHelper.writeInt(out, 2, intValue);
        ParcelHelper.writeLong(out, 3, longValue);
        ParcelHelper.finishHeader(out, start);
    }
}

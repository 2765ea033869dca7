// Stand-in for the Play services creator of NamedValue (outside code, not served): reads the name
// (id 1) and the ValueBlob (id 2) that NamedValue.writeToParcel writes.
package app.match.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import support.parcel.ParcelHelper;
import app.platform.identity.auth.ValueBlob;

public final class NamedValueCreator implements Parcelable.Creator<NamedValue> {
    @Override
    public NamedValue createFromParcel(Parcel parcel) {
        int headerEnd = ParcelHelper.readHeader(parcel);
        String name = null;
        ValueBlob value = null;
        while (parcel.dataPosition() < headerEnd) {
            int header = parcel.readInt();
            switch (0xffff & header) {
                case 1:
                    name = ParcelHelper.readString(parcel, header);
                    break;
                case 2:
                    value = ParcelHelper.readParcelable(parcel, header, ValueBlob.CREATOR);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
            }
        }
        ParcelHelper.finishRead(parcel, headerEnd);
        return new NamedValue(name, value);
    }

    @Override
    public NamedValue[] newArray(int size) {
        return new NamedValue[size];
    }
}

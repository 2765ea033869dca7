// Stand-in for the Play services creator of NamedRecord (outside code, not served): reads the name
// (id 1) and the ComplexRecord payload (id 2) that NamedRecord.writeToParcel writes.
package app.match.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import support.parcel.ParcelHelper;

public final class NamedRecordCreator implements Parcelable.Creator<NamedRecord> {
    @Override
    public NamedRecord createFromParcel(Parcel parcel) {
        int headerEnd = ParcelHelper.readHeader(parcel);
        String name = null;
        ComplexRecord payload = null;
        while (parcel.dataPosition() < headerEnd) {
            int header = parcel.readInt();
            switch (0xffff & header) {
                case 1:
                    name = ParcelHelper.readString(parcel, header);
                    break;
                case 2:
                    payload = ParcelHelper.readParcelable(parcel, header, ComplexRecord.CREATOR);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
            }
        }
        ParcelHelper.finishRead(parcel, headerEnd);
        return new NamedRecord(name, payload);
    }

    @Override
    public NamedRecord[] newArray(int size) {
        return new NamedRecord[size];
    }
}

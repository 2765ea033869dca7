// Stand-in for the Play services creator of WrappedValueParcel (outside code, not served): reads the
// email credential (id 1) that WrappedValueParcel.writeToParcel writes.
package app.match.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import support.parcel.ParcelHelper;

public final class WrappedValueCreator implements Parcelable.Creator<WrappedValueParcel> {
    @Override
    public WrappedValueParcel createFromParcel(Parcel source) {
        int end = ParcelHelper.readHeader(source);
        b0.d.d.s.EmailAuthCredential value = null;
        while (source.dataPosition() < end) {
            int p = source.readInt();
            if ((0xFFFF & p) == 1) {
                value = ParcelHelper.readParcelable(source, p, b0.d.d.s.EmailAuthCredential.CREATOR);
            } else {
                ParcelHelper.skipUnknownField(source, p);
            }
        }
        ParcelHelper.finishRead(source, end);
        return new WrappedValueParcel(value);
    }

    @Override
    public WrappedValueParcel[] newArray(int size) {
        return new WrappedValueParcel[size];
    }
}

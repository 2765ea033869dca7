package app.match.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import b0.b.n1.ParcelHelper;

public final class ComplexRecordCreator2 implements Parcelable.Creator<ComplexRecord2> {

	@Override
	public ComplexRecord2 createFromParcel(Parcel source) {
		int end = ParcelHelper.readHeader(source);

		String name = null;
		long timestamp = 0;
		boolean enabled = false;
		String label = null;
		String summary = null;
		String tag = null;

		// Order on the wire does not matter; each id sets one local, and a missing id leaves its
		// default of null, 0 or false.
		while (source.dataPosition() < end) {
			int header = source.readInt();
			switch (0xFFFF & header) { // 0xFFFF & header gives field id number
				case 1: // name is 1
					name = ParcelHelper.readString(source, header);
					break;
				case 2:
					// Id 2 carries the long timestamp; this read must stay paired with the long
					// write in ComplexRecord2.
					timestamp = ParcelHelper.readLong(source, header);
					break;
				case 3: // enabled is 3
					enabled = ParcelHelper.readBoolean(source, header);
					break;
				case 4: // label is 4
					label = ParcelHelper.readString(source, header);
					break;
				case 5:
					summary = ParcelHelper.readString(source, header);
					break;
				case 6:
					tag = ParcelHelper.readString(source, header);
					break;
				default:
					ParcelHelper.skipUnknownField(source, header);
			}
		}

		ParcelHelper.finishRead(source, end);

		// params matching constructor parameters, not fields
		return new ComplexRecord2(name, timestamp, enabled, label, summary, tag);
	}

	@Override
	public ComplexRecord2[] newArray(int size) {
		return new ComplexRecord2[size];
	}
}

// Stand-in for the Firebase auth phone verification request under its bundled short name (outside
// code, not served): the number to verify.
package app.match.parcel;

import android.os.Parcel;

public final class z1 extends ads.common.internal.parcel.ParcelableBase {
    public final String phoneNumber;

    public z1(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(phoneNumber);
    }
}

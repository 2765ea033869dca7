// Stand-in for the Play services safe-parcelable base class (outside code, not served).
package ads.common.internal.parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

// Stand-in for the Play services measurement client info parcel (outside code, not served): the app
// a call is made for.
package measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClientInfo implements Parcelable {
    public static final Parcelable.Creator<ClientInfo> CREATOR = new Parcelable.Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(Parcel in) {
            return new ClientInfo(in.readString());
        }

        @Override
        public ClientInfo[] newArray(int size) {
            return new ClientInfo[size];
        }
    };

    public final String appId;

    public ClientInfo(String appId) {
        this.appId = appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appId);
    }
}

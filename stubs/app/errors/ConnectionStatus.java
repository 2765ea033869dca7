// Stand-in for Play services' ConnectionResult, whose creator the bundle holds (outside code, not
// served): version, status code, resolution and message under ids 1 to 4, as ConnectionStatusCreator
// reads them.
package app.errors;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import support.parcel.ParcelHelper;

public final class ConnectionStatus extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<ConnectionStatus> CREATOR = new ConnectionStatusCreator();
    public final int versionCode;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionStatus(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelHelper.beginHeader(out);
        ParcelHelper.writeInt(out, 1, versionCode);
        ParcelHelper.writeInt(out, 2, statusCode);
        ParcelHelper.writeParcelable(out, 3, resolution, flags, false);
        ParcelHelper.writeString(out, 4, message, false);
        ParcelHelper.finishHeader(out, start);
    }
}

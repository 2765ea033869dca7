// Stand-in for com.google.android.gms.common.api.Status (Play services base, not served): the status
// code of a call, 0 or less meaning success; also the Result of calls that return nothing else.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status extends ads.common.internal.parcel.ParcelableBase implements b0.d.b.c.e.o.Result {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes only the code; the real Status also parcels its message and resolution, so the
        // formats differ.
        out.writeInt(statusCode);
    }
}

// Stand-in for com.google.android.gms.auth.api.credentials.HintRequest (Play services auth, not
// served): what the hint picker asks for, as auth.credentials.client.HintRequestCreator reads it
// (ids 1 to 7, the version under 1000).
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import auth.credentials.client.HintRequestCreator;
import support.parcel.ParcelHelper;

public class HintRequest extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<HintRequest> CREATOR = new HintRequestCreator();
    public final int version;
    public final CredentialPickerConfig pickerConfig;
    public final boolean emailAddressIdentifierSupported;
    public final boolean phoneNumberIdentifierSupported;
    public final String[] accountTypes;
    public final boolean idTokenRequested;
    public final String serverClientId;
    public final String idTokenNonce;

    /**
     * Public and unchecked; the real HintRequest is built with HintRequest.Builder, whose build()
     * needs an email or phone identifier or an account type.
     */
    public HintRequest(int version, CredentialPickerConfig pickerConfig, boolean emailAddressIdentifierSupported,
            boolean phoneNumberIdentifierSupported, String[] accountTypes, boolean idTokenRequested,
            String serverClientId, String idTokenNonce) {
        this.version = version;
        this.pickerConfig = pickerConfig;
        this.emailAddressIdentifierSupported = emailAddressIdentifierSupported;
        this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
        this.accountTypes = accountTypes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.idTokenNonce = idTokenNonce;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelHelper.beginHeader(out);
        ParcelHelper.writeParcelable(out, 1, pickerConfig, flags, false);
        ParcelHelper.writeBoolean(out, 2, emailAddressIdentifierSupported);
        ParcelHelper.writeBoolean(out, 3, phoneNumberIdentifierSupported);
        ParcelHelper.writeStringArray(out, 4, accountTypes, false);
        ParcelHelper.writeBoolean(out, 5, idTokenRequested);
        ParcelHelper.writeString(out, 6, serverClientId, false);
        ParcelHelper.writeString(out, 7, idTokenNonce, false);
        ParcelHelper.writeInt(out, 1000, version);
        ParcelHelper.finishHeader(out, start);
    }
}

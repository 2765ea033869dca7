// Stand-in for com.google.android.gms.auth.api.credentials.CredentialPickerConfig (Play services
// auth, not served): how the picker shows, as auth.credentials.client.CredentialPickerConfigCreator
// reads it (ids 1 to 4, the version under 1000).
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import auth.credentials.client.CredentialPickerConfigCreator;
import support.parcel.ParcelHelper;

public class CredentialPickerConfig extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<CredentialPickerConfig> CREATOR = new CredentialPickerConfigCreator();
    public final int version;
    public final boolean showAddAccountButton;
    public final boolean showCancelButton;
    public final boolean forNewAccount;
    public final int promptInternalId;

    /**
     * Public here; the real class is built with CredentialPickerConfig.Builder.
     */
    public CredentialPickerConfig(int version, boolean showAddAccountButton, boolean showCancelButton,
            boolean forNewAccount, int promptInternalId) {
        this.version = version;
        this.showAddAccountButton = showAddAccountButton;
        this.showCancelButton = showCancelButton;
        this.forNewAccount = forNewAccount;
        this.promptInternalId = promptInternalId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelHelper.beginHeader(out);
        ParcelHelper.writeBoolean(out, 1, showAddAccountButton);
        ParcelHelper.writeBoolean(out, 2, showCancelButton);
        ParcelHelper.writeBoolean(out, 3, forNewAccount);
        ParcelHelper.writeInt(out, 4, promptInternalId);
        ParcelHelper.writeInt(out, 1000, version);
        ParcelHelper.finishHeader(out, start);
    }
}

// Stand-in for com.google.android.gms.auth.api.credentials.Credential (Play services auth, not
// served): a saved sign-in, written as the safe-parcel fields auth.credentials.client.CredentialCreator
// reads (ids 1 to 6, 9 and 10).
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import auth.credentials.client.CredentialCreator;
import support.parcel.ParcelHelper;

public class Credential extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<Credential> CREATOR = new CredentialCreator();
    /**
     * Public fields here; the real class has getters such as getId().
     */
    public final String id;
    public final String name;
    public final Uri profilePictureUri;
    public final List<IdToken> idTokens;
    public final String password;
    public final String accountType;
    public final String givenName;
    public final String familyName;

    /**
     * Public and unchecked; the real Credential is built with Credential.Builder and rejects a
     * null or empty id.
     */
    public Credential(String id, String name, Uri profilePictureUri, List<IdToken> idTokens, String password,
            String accountType, String givenName, String familyName) {
        this.id = id;
        this.name = name;
        this.profilePictureUri = profilePictureUri;
        this.idTokens = idTokens;
        this.password = password;
        this.accountType = accountType;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelHelper.beginHeader(out);
        ParcelHelper.writeString(out, 1, id, false);
        ParcelHelper.writeString(out, 2, name, false);
        ParcelHelper.writeParcelable(out, 3, profilePictureUri, flags, false);
        ParcelHelper.writeTypedList(out, 4, idTokens, false);
        ParcelHelper.writeString(out, 5, password, false);
        ParcelHelper.writeString(out, 6, accountType, false);
        ParcelHelper.writeString(out, 9, givenName, false);
        ParcelHelper.writeString(out, 10, familyName, false);
        ParcelHelper.finishHeader(out, start);
    }
}

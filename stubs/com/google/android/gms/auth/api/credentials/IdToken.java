// Stand-in for com.google.android.gms.auth.api.credentials.IdToken (Play services auth, not served):
// an account type and its token, as auth.credentials.client.IdTokenCreator reads them (ids 1, 2).
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import auth.credentials.client.IdTokenCreator;
import support.parcel.ParcelHelper;

public class IdToken extends ads.common.internal.parcel.ParcelableBase {
    public static final Parcelable.Creator<IdToken> CREATOR = new IdTokenCreator();
    public final String accountType;
    public final String idToken;

    /**
     * Null or empty strings are kept; the real IdToken rejects an empty account type or token.
     */
    public IdToken(String accountType, String idToken) {
        this.accountType = accountType;
        this.idToken = idToken;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelHelper.beginHeader(out);
        ParcelHelper.writeString(out, 1, accountType, false);
        ParcelHelper.writeString(out, 2, idToken, false);
        ParcelHelper.finishHeader(out, start);
    }
}

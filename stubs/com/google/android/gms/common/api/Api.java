// Stand-in for com.google.android.gms.common.api.Api (Play services base, not served): names an API
// whose options are of type O.
package com.google.android.gms.common.api;

public final class Api<O> {
    public final String name;

    /**
     * Name only, with no client builder or key.
     */
    public Api(String name) {
        this.name = name;
    }
}

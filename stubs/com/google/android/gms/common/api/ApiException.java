// Stand-in for com.google.android.gms.common.api.ApiException (Play services base, not served): the
// failure of a call, with its status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        // The message ends in fixed text; the real one carries the status message.
        super(status.getStatusCode() + ": call failed");
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}

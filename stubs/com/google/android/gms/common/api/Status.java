// Stand-in for Google Play services' Status: success or a non-zero status code.
package com.google.android.gms.common.api;

/** Outcome of a call; code 0 is success. */
public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }
}

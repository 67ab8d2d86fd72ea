// Stand-in for Google Play services' Status (com.google.android.gms:play-services-base, not
// served on Maven Central): the status code of a Google API call. The app only passes it through.
package com.google.android.gms.common.api;

public final class Status {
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
}

// Stand-in for Google Play services' ConnectionResult (com.google.android.gms:play-services-base,
// not served on Maven Central): the outcome of a failed Google API connection. The app only
// passes it through.
package com.google.android.gms.common;

public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

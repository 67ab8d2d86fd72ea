/*
 * Passes every host check to the default HttpsURLConnection verifier. The default is looked up
 * again on each call, so a later change of the default takes effect.
 */
package app.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class DelegatingHostnameVerifier implements HostnameVerifier {

    DelegatingHostnameVerifier() {
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}

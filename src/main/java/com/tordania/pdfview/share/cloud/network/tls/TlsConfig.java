/*
 * Builds TLS settings that trust only the certificates read from a given stream. getSslParams
 * loads each certificate into an empty in-memory key store and derives an X509TrustManager from
 * it. It then makes a TLS SSLContext on that manager and returns the socket factory and trust
 * manager together in SslParams. HostnameChecker keeps the platform's default host name check
 * alongside it.
 */
package com.tordania.pdfview.share.cloud.network.tls;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings of the cloud client: servers are trusted only when their chain leads to one of the
 * given (pinned) certificates.
 */
public final class TlsConfig {

    /**
     * Holds the socket factory and the matching trust manager, both taken from the same SSLContext
     * setup.
     */
    public static final class SslParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    /** Checks the host name against the certificate the way the platform does. */
    public static final class HostnameChecker implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the default verifier of HttpsURLConnection, so only the certificate
            // trust differs from the platform.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    private TlsConfig() {
    }

    /** Reads X.509 certificates from the stream (closed afterwards) and trusts only those. */
    public static SslParams getSslParams(InputStream certificates) throws IOException {
        // Any certificate or key store error is rethrown as an IOException, and the stream is
        // closed whether or not reading succeeded.
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store, so only the certificates read below
            // are trusted.
            keyStore.load(null, null);
            int index = 0;
            for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(certificates)) {
                // Each certificate gets an alias from its position in the stream: "0", "1", and so
                // on.
                keyStore.setCertificateEntry(Integer.toString(index++), certificate);
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            X509TrustManager trustManager = null;
            // If several X509TrustManager instances are returned, the last one is kept.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            SslParams params = new SslParams();
            params.sslSocketFactory = context.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            certificates.close();
        }
    }
}

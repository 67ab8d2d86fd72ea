/*
 * Builds the TLS socket factory and an OkHttp interceptor for HttpClient. socketFactory wraps a
 * CertTrustManager, which forwards every certificate check to the platform's default X.509 trust
 * manager, and RequestInterceptor logs each request's method and URL before passing it on.
 */
package com.tordania.pdfview.share.http;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import editors.ads.crypto.Logger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * TLS of HttpClient: the platform's trusted certificates, and an interceptor that logs every
 * request sent.
 */
final class SslHelper {

    private SslHelper() {
    }

    /**
     * Each call makes a new TLS context; the null key managers mean no client certificate is
     * offered, and the null random source lets the platform choose its default.
     */
    static SSLSocketFactory socketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new CertTrustManager()}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked, so callers need no try block; a missing TLS algorithm ends the
            // call.
            throw new IllegalStateException(e);
        }
    }

    /** Delegates to the platform's default X.509 trust manager. */
    static final class CertTrustManager implements X509TrustManager {
        private final X509TrustManager platform;

        CertTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null key store makes the factory use the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                X509TrustManager found = null;
                for (TrustManager manager : factory.getTrustManagers()) {
                    // The loop doesn't stop at the first match, so the last X509TrustManager in
                    // the list is the one kept.
                    if (manager instanceof X509TrustManager) {
                        found = (X509TrustManager) manager;
                    }
                }
                platform = found;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platform.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A chain the platform rejects throws CertificateException here, and that fails the
            // TLS handshake.
            platform.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platform.getAcceptedIssuers();
        }
    }

    static final class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Logger.logDebug("HttpClient", request.method() + " " + request.url());
            // The request goes on unchanged, and the response is returned as is.
            return chain.proceed(request);
        }
    }
}

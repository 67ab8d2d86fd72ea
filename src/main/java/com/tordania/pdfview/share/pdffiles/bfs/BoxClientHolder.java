/*
 * Keeps one process-wide Dropbox client. initClient builds it from an access token only while none
 * exists, so a later call with a different token is ignored. getClient hands the client out and
 * throws IllegalStateException until init has run. clearClient drops it, so the next initClient
 * builds a fresh one.
 */
package com.tordania.pdfview.share.pdffiles.bfs;

import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;

public class BoxClientHolder {

    private static DbxClientV2 client;

    public static void initClient(String accessToken) {
        if (client == null) {
            // The string is the client identifier that the SDK sends with its requests.
            DbxRequestConfig.Builder builder = DbxRequestConfig.newBuilder("examples-v2-demo");
            builder.withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient()));
            // The system property "pdfview.dropbox.host" (host:port) points the client at another
            // Dropbox host, a local one, which is spoken to over plain HTTP.
            String host = System.getProperty("pdfview.dropbox.host");
            if (host != null) {
                // The port is taken after the first colon and the host before it, e.g.
                // "localhost:8080" gives port 8080 and host "localhost". The value must contain a
                // colon followed by a number, or parsing throws.
                final int port = Integer.parseInt(host.substring(host.indexOf(':') + 1));
                host = host.substring(0, host.indexOf(':'));
                // This requestor replaces the one set above; its interceptor rewrites each request
                // URL to the http scheme on the given port.
                builder.withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient().newBuilder()
                        .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                                .url(chain.request().url().newBuilder().scheme("http").port(port).build()).build()))
                        .build()));
            }
            DbxRequestConfig config = builder.build();
            // All four endpoint hosts in DbxHost point at the same host, so API, content and other
            // calls all go to it.
            client = host == null ? new DbxClientV2(config, accessToken)
                    : new DbxClientV2(config, accessToken, new DbxHost(host, host, host, host));
        }
    }

    public static DbxClientV2 getClient() {
        if (client == null) {
            throw new IllegalStateException("Client not initialized.");
        }
        return client;
    }

    public static void clearClient() {
        if (client != null) {
            client = null;
        }
    }
}

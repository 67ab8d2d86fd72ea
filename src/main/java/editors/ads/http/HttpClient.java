/*
 * Abstracts an HTTP transport. newCall builds a Request from a URI and a set of headers, and the
 * caller may write a body through writeStream or writeBytes. execute then yields an HttpResponse.
 * Each body write opens the subclass's output stream, fills it and closes it. Each response copies
 * its headers into a case-insensitive, read-only map. The connect and read timeouts are exposed as
 * millisecond constants for implementations to apply.
 */
package editors.ads.http;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.pdffiles.ads.io.AwsChunkedInputStream;
import lombok.SneakyThrows;

public abstract class HttpClient {

    /**
     * Two minutes in milliseconds, 120000.
     */
    public static final long READ_TIMEOUT = TimeUnit.MINUTES.toMillis(2);
    /**
     * Twenty seconds in milliseconds, 20000.
     */
    public static final long CONNECT_TIMEOUT = TimeUnit.SECONDS.toMillis(20);

    public abstract static class Request {
        /**
         * Null until setListener is called; it is protected so subclasses can reach it.
         */
        protected AwsChunkedInputStream.ProgressListener listener;

        public abstract HttpResponse execute();

        public abstract void connect();

        public abstract OutputStream openOutputStream();

        @SneakyThrows
        public void writeStream(InputStream is) {
            OutputStream os = openOutputStream();
            try {
                AwsChunkedInputStream.copy(is, os);
            } finally {
                os.close();
            }
        }

        /**
         * Same open, write and close order as writeStream, sending the whole array in one write
         * call.
         */
        @SneakyThrows
        public void writeBytes(byte[] bytes) {
            OutputStream os = openOutputStream();
            try {
                os.write(bytes);
            } finally {
                os.close();
            }
        }

        public void setListener(AwsChunkedInputStream.ProgressListener listener) {
            this.listener = listener;
        }
    }

    public abstract Request newCall(String uri, Iterable<Header> headers);

    public static final class Header {
        private final String name;
        private final String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static final class HttpResponse {
        private final int statusCode;
        private final InputStream body;
        private final Map<String, List<String>> headers;

        public HttpResponse(int statusCode, InputStream body, Map<String, ? extends List<String>> headers) {
            this.statusCode = statusCode;
            this.body = body;
            this.headers = normalizeHeaders(headers);
        }

        public InputStream getBody() {
            return body;
        }

        public Map<String, List<String>> getHeaders() {
            return headers;
        }

        public int getStatusCode() {
            return statusCode;
        }

        /**
         * Skips entries whose key is null or only whitespace, and keys the rest
         * case-insensitively. As a result, "Content-Type" and "content-type" share one entry: the
         * later one in iteration order supplies the value, while the first key's spelling is kept.
         * Value lists are wrapped as read-only views rather than copied.
         */
        private static final Map<String, List<String>> normalizeHeaders(Map<String, ? extends List<String>> headers) {
            Map<String, List<String>> result = new TreeMap<String, List<String>>(
                    String.CASE_INSENSITIVE_ORDER);

            for (Map.Entry<String, ? extends List<String>> entry : headers.entrySet()) {
                if (entry.getKey() == null || entry.getKey().trim().length() == 0) {
                    continue;
                }
                result.put(entry.getKey(), Collections.unmodifiableList(entry.getValue()));
            }
            return Collections.unmodifiableMap(result);
        }
    }
}

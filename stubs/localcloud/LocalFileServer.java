// Stand-in for the cloud stores' download hosts (OneDrive's "@content.downloadUrl" links, which
// the real service serves from its own servers): a loopback HTTP server that serves the files of
// the local cloud folders, started on first use on 127.0.0.1 and a free port.
package localcloud;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;

public final class LocalFileServer {
    private static HttpServer server;
    /** Only files that a URL was handed out for are served. */
    private static final java.util.Set<String> issued = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private LocalFileServer() {
    }

    /** A loopback URL that serves the file's bytes (GET /file?path=...). */
    public static synchronized String urlOf(File file) {
        try {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/file", exchange -> {
                    String query = exchange.getRequestURI().getRawQuery();
                    File target = new File(URLDecoder.decode(query.substring("path=".length()), "UTF-8"));
                    if (!issued.contains(target.getAbsolutePath()) || !target.isFile()) {
                        exchange.sendResponseHeaders(404, -1);
                        exchange.close();
                        return;
                    }
                    exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, target.length());
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(target.toPath(), out);
                    }
                });
                server.start();
            }
            // URLs handed out here never expire, unlike OneDrive's download links, which work only
            // for a short time.
            issued.add(file.getAbsolutePath());
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/file?path="
                    + URLEncoder.encode(file.getAbsolutePath(), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for Google Drive's API host (www.googleapis.com/drive/v3), which can't be had: a
// loopback HTTP server that keeps a Drive in the local folder named by the system property
// "pdfview.gdrive.dir" (default: <java.io.tmpdir>/gdrive) and answers the Drive v3 calls that the
// app makes through the served Drive client: files.list ("'<id>' in parents"), files.get with
// alt=media, and files.create as a multipart upload. A file's id is its path below the folder
// ("root" is the folder itself). start() sets "pdfview.gdrive.url", the setting that points the
// app's Drive client here.
package localcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DriveServer {
    private static final String FOLDER = "application/vnd.google-apps.folder";
    private static HttpServer server;

    private DriveServer() {
    }

    /** The Drive folder on disk. */
    public static File root() {
        File root = new File(System.getProperty("pdfview.gdrive.dir",
                new File(System.getProperty("java.io.tmpdir"), "gdrive").getPath()));
        root.mkdirs();
        return root;
    }

    /** Starts the server once and returns its root URL, also set as "pdfview.gdrive.url". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", DriveServer::handle);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("pdfview.gdrive.url", url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("pdfview.gdrive.url");
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            String method = exchange.getRequestMethod();
            // No request's Authorization header is checked here, whereas Drive answers 401 to a
            // call without a valid access token.
            if ("GET".equals(method) && path.equals("/drive/v3/files")) {
                // Only the "'<id>' in parents" term of q is used; any other terms, such as trashed
                // or mimeType conditions, are ignored, unlike Drive, which applies the whole
                // query.
                Matcher parent = Pattern.compile("'([^']*)' in parents").matcher(param(query, "q"));
                File dir = parent.find() ? fileOf(parent.group(1)) : null;
                if (dir == null || !dir.isDirectory()) {
                    error(exchange, 404, "File not found");
                    return;
                }
                JsonArray files = new JsonArray();
                File[] children = dir.listFiles();
                if (children != null) {
                    // All children come in one sorted answer with no nextPageToken, and pageSize
                    // is ignored, whereas Drive pages its file lists.
                    Arrays.sort(children);
                    for (File child : children) {
                        files.add(describe(child));
                    }
                }
                JsonObject list = new JsonObject();
                list.addProperty("kind", "drive#fileList");
                list.add("files", files);
                send(exchange, 200, "application/json; charset=UTF-8", list.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.startsWith("/drive/v3/files/")) {
                File file = fileOf(java.net.URI.create("x:/" + path.substring("/drive/v3/files/".length())).getPath().substring(1));
                if (file == null || !file.exists()) {
                    error(exchange, 404, "File not found");
                } else if ("media".equals(param(query, "alt")) && file.isFile()) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 200, "application/json; charset=UTF-8", describe(file).toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if ("POST".equals(method) && path.equals("/upload/drive/v3/files")) {
                // Only the multipart form is accepted, whatever uploadType says; Drive also takes
                // media and resumable uploads.
                upload(exchange);
            } else {
                error(exchange, 404, "Not found: " + method + " " + path);
            }
        } catch (RuntimeException e) {
            error(exchange, 400, String.valueOf(e));
        }
    }

    /** multipart/related: the metadata ({"name", "parents"}) as JSON, then the content. */
    private static void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!boundary.find()) {
            error(exchange, 400, "multipart upload expected");
            return;
        }
        byte[] body = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                ? new java.util.zip.GZIPInputStream(exchange.getRequestBody()).readAllBytes()
                : exchange.getRequestBody().readAllBytes();
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int first = indexOf(body, delimiter, 0);
        int second = indexOf(body, delimiter, first + delimiter.length);
        int third = indexOf(body, delimiter, second + delimiter.length);
        if (first < 0 || second < 0 || third < 0) {
            error(exchange, 400, "bad multipart body");
            return;
        }
        JsonObject meta = JsonParser.parseString(new String(partBody(body, first + delimiter.length, second),
                StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] content = partBody(body, second + delimiter.length, third);
        String parentId = meta.has("parents") ? meta.getAsJsonArray("parents").get(0).getAsString() : "root";
        File dir = fileOf(parentId);
        String name = meta.get("name").getAsString();
        if (dir == null || !dir.isDirectory() || name.contains("/") || name.equals("..")) {
            error(exchange, 404, "File not found: " + parentId);
            return;
        }
        // A name that already exists in the folder is overwritten here, whereas Drive's
        // files.create always makes a new file and allows two files of the same name.
        File target = new File(dir, name);
        Files.write(target.toPath(), content);
        send(exchange, 200, "application/json; charset=UTF-8", describe(target).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A part's body: after the blank line that ends its headers, up to the CRLF before the next delimiter. */
    private static byte[] partBody(byte[] body, int from, int to) {
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from) + 4;
        int end = to >= 2 && body[to - 2] == '\r' && body[to - 1] == '\n' ? to - 2 : to;
        return Arrays.copyOfRange(body, start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The file with this id; "root" (any case) is the Drive folder itself. */
    private static File fileOf(String id) {
        if (id.equalsIgnoreCase("root")) {
            return root();
        }
        for (String name : id.split("/")) {
            if (name.equals("..") || name.equals(".")) {
                return null;
            }
        }
        return new File(root(), id);
    }

    private static JsonObject describe(File file) {
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject json = new JsonObject();
        // The fields parameter is ignored and this fixed set is always sent, whereas Drive v3
        // returns only the fields a request names, or a few default ones when it names none.
        json.addProperty("kind", "drive#file");
        json.addProperty("id", root().equals(file) ? "root"
                : root().toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/'));
        json.addProperty("name", file.getName());
        json.addProperty("mimeType", file.isDirectory() ? FOLDER
                : file.getName().toLowerCase(Locale.US).endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
        if (file.isFile()) {
            json.addProperty("size", String.valueOf(file.length()));
        }
        json.addProperty("modifiedTime", rfc3339.format(new Date(file.lastModified())));
        return json;
    }

    private static String param(String query, String name) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                }
            }
        }
        return "";
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        send(exchange, code, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in for Dropbox's API and content hosts (api.dropboxapi.com, content.dropboxapi.com), which
// can't be had: a loopback HTTP server that keeps a Dropbox in the local folder named by the
// system property "pdfview.dropbox.dir" (default: <java.io.tmpdir>/dropbox) and answers the
// Dropbox API v2 calls that the app makes through the served Dropbox SDK: users/get_current_account,
// files/list_folder, files/download and files/upload. start() sets "pdfview.dropbox.host", the
// setting that points the app's Dropbox client here. The answers are written with the SDK's own
// model classes, so they are in Dropbox's wire format.
package localcloud;

import com.dropbox.core.v2.common.UserRootInfo;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.users.FullAccount;
import com.dropbox.core.v2.users.Name;
import com.dropbox.core.v2.userscommon.AccountType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DropboxServer {
    private static HttpServer server;

    private DropboxServer() {
    }

    /** The Dropbox folder on disk. */
    public static File root() {
        File root = new File(System.getProperty("pdfview.dropbox.dir",
                new File(System.getProperty("java.io.tmpdir"), "dropbox").getPath()));
        root.mkdirs();
        return root;
    }

    /** Starts the server once and returns its host:port, also set as "pdfview.dropbox.host". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/2/", DropboxServer::handle);
            server.start();
        }
        String host = "127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("pdfview.dropbox.host", host);
        return host;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("pdfview.dropbox.host");
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty bearer token is accepted here; Dropbox checks the token and answers
            // 401 for an invalid one.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= "Bearer ".length()) {
                send(exchange, 401, "application/json", "{\"error_summary\": \"invalid_access_token/\", \"error\": {\".tag\": \"invalid_access_token\"}}");
                return;
            }
            String route = exchange.getRequestURI().getPath();
            switch (route) {
                case "/2/users/get_current_account":
                    drain(exchange);
                    send(exchange, 200, "application/json", account().toString());
                    break;
                case "/2/files/list_folder": {
                    JsonObject arg = JsonParser.parseString(new String(readAll(exchange.getRequestBody()),
                            StandardCharsets.UTF_8)).getAsJsonObject();
                    File dir = resolve(arg.get("path").getAsString());
                    if (dir == null || !dir.isDirectory()) {
                        pathError(exchange, "not_found");
                        return;
                    }
                    List<Metadata> entries = new ArrayList<>();
                    File[] children = dir.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            entries.add(metadata(child));
                        }
                    }
                    // Every entry comes in one answer with cursor "0" and has_more false, and
                    // recursive and limit are ignored, whereas Dropbox may split a listing and
                    // expects list_folder/continue for the rest.
                    send(exchange, 200, "application/json", new ListFolderResult(entries, "0", false).toString());
                    break;
                }
                case "/2/files/download": {
                    drain(exchange);
                    JsonObject arg = apiArg(exchange);
                    File file = resolve(arg.get("path").getAsString());
                    if (file == null || !file.isFile()) {
                        pathError(exchange, "not_found");
                        return;
                    }
                    exchange.getResponseHeaders().add("Dropbox-API-Result", metadata(file).toString());
                    exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, file.length());
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(file.toPath(), out);
                    }
                    break;
                }
                case "/2/files/upload": {
                    JsonObject arg = apiArg(exchange);
                    String path = arg.get("path").getAsString();
                    File parent = resolve(path.substring(0, path.lastIndexOf('/')));
                    if (parent == null || !parent.isDirectory()) {
                        drain(exchange);
                        pathError(exchange, "not_found");
                        return;
                    }
                    File target = new File(parent, path.substring(path.lastIndexOf('/') + 1));
                    // Only whether the mode's JSON text contains "overwrite" decides here, so
                    // "update" with a rev acts like "add" and autorename is ignored; Dropbox
                    // overwrites in update mode when the rev matches and renames on conflict when
                    // autorename is true.
                    String mode = arg.has("mode") ? arg.get("mode").toString() : "add";
                    if (target.exists() && !mode.contains("overwrite")) {
                        drain(exchange);
                        send(exchange, 409, "application/json", "{\"error_summary\": \"path/conflict/file/\", \"error\": {\".tag\": \"path\", \"reason\": {\".tag\": \"conflict\", \"conflict\": {\".tag\": \"file\"}}, \"upload_session_id\": \"0\"}}");
                        return;
                    }
                    Files.copy(exchange.getRequestBody(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    send(exchange, 200, "application/json", metadata(target).toString());
                    break;
                }
                default:
                    drain(exchange);
                    send(exchange, 400, "text/plain", "Unknown API function: " + route);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", "Error in call: " + e);
        }
    }

    /** The one local account. */
    private static FullAccount account() {
        // The account is made from the local user name with a fixed id, email and referral link
        // rather than a real account's data.
        String user = System.getProperty("user.name", "local");
        return new FullAccount(String.format("dbid:%-35s", "local").replace(' ', '0'),
                new Name(user, "", user, user, user.substring(0, 1).toUpperCase()),
                user + "@localhost", true, false, "en", "http://127.0.0.1/referral", false,
                AccountType.BASIC, new UserRootInfo("1", "1"));
    }

    /** The file or folder at a Dropbox path ("" is the root), matching names without case. */
    private static File resolve(String path) {
        File file = root();
        for (String name : path.split("/")) {
            if (name.isEmpty()) {
                continue;
            }
            if (name.equals("..") || name.equals(".")) {
                return null;
            }
            File match = null;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.getName().equalsIgnoreCase(name)) {
                        match = child;
                    }
                }
            }
            if (match == null) {
                return new File(file, name);
            }
            file = match;
        }
        return file;
    }

    private static Metadata metadata(File file) {
        String display = "/" + root().toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        String id = "id:" + Integer.toHexString(display.toLowerCase().hashCode());
        if (file.isDirectory()) {
            return FolderMetadata.newBuilder(file.getName(), id)
                    .withPathLower(display.toLowerCase()).withPathDisplay(display).build();
        }
        // client_modified and server_modified both come from the file's time here, and rev is that
        // time in hex, not the client_modified sent with the upload and not a Dropbox revision.
        Date modified = new Date(file.lastModified() / 1000 * 1000);
        return FileMetadata.newBuilder(file.getName(), id, modified, modified,
                String.format("%09x", file.lastModified()), file.length())
                .withPathLower(display.toLowerCase()).withPathDisplay(display).build();
    }

    private static JsonObject apiArg(HttpExchange exchange) {
        return JsonParser.parseString(exchange.getRequestHeaders().getFirst("Dropbox-API-Arg")).getAsJsonObject();
    }

    private static void pathError(HttpExchange exchange, String tag) throws IOException {
        send(exchange, 409, "application/json", "{\"error_summary\": \"path/" + tag + "/\", \"error\": {\".tag\": \"path\", \"path\": {\".tag\": \"" + tag + "\"}}}");
    }

    private static void drain(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in for the HTTP side of the HomeMate server: host allocation (getHost), the family token (getToken), the log-upload token (getQiniuToken) and the storage the logs are uploaded to.
package standin;

import com.sg.ixrebex.AppSettings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * On 127.0.0.1:standin.homemate.http.port, over the accounts and sessions of the HomeMateServer. Replies are
 * {"status":0,...}; the storage answers as a form upload does (200 {"key","hash"}, else 401/403 {"error"}).
 */
public final class HomeMateHttp {

    private final HomeMateServer server;
    /** familyId -> access token of getToken. */
    public final Map<String, String> familyTokens = new ConcurrentHashMap<>();
    /** upload token -> sessionId it was issued to. */
    private final Map<String, String> uploadTokens = new ConcurrentHashMap<>();
    /** userName -> the host getHost allocated. */
    public final Map<String, String> allocatedHosts = new ConcurrentHashMap<>();
    /** key -> bytes of the uploaded files. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Upload requests the storage answered, taken or refused. */
    public final AtomicInteger uploads = new AtomicInteger();
    private volatile long quota = Long.MAX_VALUE;

    HomeMateHttp(HomeMateServer server) throws IOException {
        this.server = server;
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", AppSettings.getInt("standin.homemate.http.port")), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> HomeMateServer.daemon(r, "standin-homemate-http")));
        http.start();
    }

    /** The bytes the storage may still take; uploads past it are refused. */
    public void setQuota(long bytes) {
        quota = bytes;
    }

    /** How many upload tokens were handed out. */
    public int uploadTokenCount() {
        return uploadTokens.size();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        JSONObject reply;
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/getHost")) {
                reply = getHost(query);
            } else if (path.endsWith("/getToken")) {
                reply = getToken(query.get("familyId"));
            } else if (path.endsWith("/getQiniuToken")) {
                reply = getUploadToken(query.get("sessionId"));
            } else if (path.startsWith("/upload")) {
                reply = upload(exchange);
                uploads.incrementAndGet();
                code = reply.has("error") ? reply.getInt("code") : 200;
            } else {
                code = 404;
                reply = new JSONObject().put("status", 1).put("message", "no such api " + path);
            }
        } catch (Exception e) {
            code = 500;
            reply = new JSONObject();
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The server a user (family) is served by: this stand-in's own session host. */
    private JSONObject getHost(Map<String, String> query) throws JSONException {
        String host = AppSettings.get("homemate.server.host");
        allocatedHosts.put(query.getOrDefault("userName", ""), host);
        return new JSONObject().put("status", 0).put("result", new JSONObject().put("data", new JSONObject().put("host", host)));
    }

    private JSONObject getToken(String familyId) throws JSONException {
        for (JSONObject account : server.accounts.values()) {
            if (account.getString("familyId").equals(familyId)) {
                String token = familyTokens.computeIfAbsent(familyId, f -> HomeMateServer.token(32));
                return new JSONObject().put("status", 0).put("result", new JSONObject().put("status", 0)
                        .put("data", new JSONObject().put("accessToken", token)));
            }
        }
        return new JSONObject().put("status", 13).put("message", "family not found");
    }

    /** An upload token for a logged-in session. */
    private JSONObject getUploadToken(String sessionId) throws JSONException {
        for (HomeMateServer.Session session : server.sessions) {
            if (session.account != null && session.sessionId != null && session.sessionId.equals(sessionId)) {
                String token = HomeMateServer.token(40);
                uploadTokens.put(token, sessionId);
                // The reply says the token lasts 3600 seconds, but this stub never checks its age,
                // so any token handed out here is accepted by upload for the whole run; in a real
                // token service a token stops being accepted once its stated lifetime has passed.
                return new JSONObject().put("status", 0)
                        .put("data", new JSONObject().put("access_token", token).put("expires_in", 3600));
            }
        }
        return new JSONObject().put("status", 26).put("message", "not logged in");
    }

    /** A multipart form with token, key and file; the file is kept under its key. */
    private JSONObject upload(HttpExchange exchange) throws IOException, JSONException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headEnd < 0 || name < 0 || name > headEnd) continue;
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), content);
        }
        if (fields.get("token") == null || !uploadTokens.containsKey(fields.get("token"))) {
            return new JSONObject().put("code", 401).put("error", "bad token");
        }
        byte[] bytes = fields.getOrDefault("file", "").getBytes(StandardCharsets.ISO_8859_1);
        synchronized (this) {
            long used = 0;
            for (byte[] stored : files.values()) used += stored.length;
            if (used + bytes.length > quota) {
                return new JSONObject().put("code", 403).put("error", "storage full");
            }
            files.put(fields.get("key"), bytes);
        }
        // The hash here is the CRC32 of the stored bytes as eight upper-case hex digits; Qiniu's
        // form upload instead returns its own etag of the file, which is SHA-1 based, so a client
        // comparing the two would get a different value.
        return new JSONObject().put("key", fields.get("key")).put("hash", HomeMateServer.crc(bytes));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}

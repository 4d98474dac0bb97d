/* Stand-in for the door-access vendor's open API (open-api.example:8888/V1.0): users, apartments, unlock waves, passwords, QR codes, unlock and call records, kept in memory from the requests it gets. */
package standin;

import com.google.gson.Gson;
import com.sg.ixrebex.AppSettings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class DoorServer {

    private static HttpServer server;
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** access token -> user id */
    private static final Map<String, String> tokens = new HashMap<>();
    /** user id -> VoIP account */
    private static final Map<String, Map<String, Object>> voip = new HashMap<>();
    private static final Map<String, Apartment> apartments = new HashMap<>();
    private static int nextId = 1;

    private static final class Apartment {
        final Set<String> users = new HashSet<>();
        /** "waves", "passwords", "qrcode" -> credentials of that kind */
        final Map<String, List<Map<String, Object>>> credentials = new HashMap<>();
        final Set<String> usedCodes = new HashSet<>();
        final List<Map<String, Object>> unlocks = new ArrayList<>();
        final List<Map<String, Object>> calls = new ArrayList<>();
    }

    private DoorServer() {
    }

    /** Starts the server on the port of the weiju.api.host setting, once per process. */
    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        String host = AppSettings.get("weiju.api.host");
        server = bind(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
        System.setProperty("weiju.api.host", "127.0.0.1:" + server.getAddress().getPort());
        server.createContext("/V1.0/", DoorServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** A server on the port, or on a free one when another run of the app holds it. */
    static HttpServer bind(int port) {
        try {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: " + e.getMessage(), e);
        }
    }

    /** The door station reports a call it made to the apartment (answered or not, door opened or not). */
    public static synchronized void reportCall(String apartmentId, String deviceCode, String deviceName, boolean answered, boolean unlocked) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("id", nextId++);
        call.put("caller_device_name", deviceName);
        call.put("caller_device_code", deviceCode);
        call.put("caller_area", "");
        call.put("caller_position", "");
        call.put("status", answered ? 1 : 0);
        call.put("is_unlock", unlocked);
        call.put("begin_time", now);
        call.put("end_time", now);
        call.put("thumb_url", "");
        call.put("face_thumb_url", "");
        apartment(apartmentId).calls.add(0, call);
    }

    /** The vendor revokes every access token given so far (as when they expire); later requests with them answer 401. */
    public static synchronized void revokeTokens() {
        tokens.clear();
    }

    /** The intercom provider sets up an apartment (the SIP backend does, when it gives a unit its account). */
    public static synchronized void addApartment(String apartmentId) {
        apartments.putIfAbsent(apartmentId, new Apartment());
    }

    private static Apartment apartment(String id) {
        Apartment apartment = apartments.get(id);
        if (apartment == null) {
            throw new IllegalArgumentException("no apartment " + id);
        }
        return apartment;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status;
        Object answer;
        synchronized (DoorServer.class) {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestBody() != null) {
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String path = exchange.getRequestURI().getPath().substring("/V1.0/".length());
            String method = exchange.getRequestMethod();
            Object result;
            try {
                result = route(method, path.split("/"), params);
            } catch (ApiError e) {
                result = e;
            }
            if (result instanceof ApiError) {
                ApiError e = (ApiError) result;
                status = e.status;
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("timestamp", System.currentTimeMillis());
                body.put("status", e.status);
                body.put("error", e.error);
                body.put("message", e.getMessage());
                body.put("path", exchange.getRequestURI().getPath());
                answer = body;
            } else {
                status = 200;
                answer = result;
            }
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object route(String method, String[] path, Map<String, String> params) throws ApiError {
        if (method.equals("POST") && path.length == 2 && path[0].equals("users") && path[1].equals("access_token")) {
            return accessToken(params);
        }
        String user = tokens.get(params.get("access_token"));
        if (user == null) {
            throw new ApiError(401, "Unauthorized", "invalid access_token");
        }
        if (method.equals("GET") && path.length == 2 && path[0].equals("users") && path[1].equals("voip")) {
            return voip.computeIfAbsent(user, key -> {
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("username", String.valueOf(6000 + nextId++));
                account.put("password", digits(8));
                account.put("domain", "127.0.0.1");
                account.put("port", "5060");
                return account;
            });
        }
        if (path.length < 3 || !path[0].equals("apartments")) {
            throw new ApiError(404, "Not Found", "no such resource");
        }
        Apartment apartment = apartments.get(path[1]);
        if (apartment == null) {
            throw new ApiError(404, "Not Found", "no apartment " + path[1]);
        }
        apartment.users.add(user);
        String kind = path[2];
        if (kind.equals("calls") && method.equals("GET") && path.length == 3) {
            return page(apartment.calls, params);
        }
        if (!kind.equals("unlocks")) {
            throw new ApiError(404, "Not Found", "no such resource");
        }
        if (path.length == 3 && method.equals("GET")) {
            return page(apartment.unlocks, params);
        }
        if (path.length == 4 && path[3].equals("code") && method.equals("POST")) {
            return codeUnlock(apartment, user, path[1], params.get("encrypt_data"));
        }
        if (path.length < 4 || !(path[3].equals("waves") || path[3].equals("passwords") || path[3].equals("qrcode"))) {
            throw new ApiError(404, "Not Found", "no such resource");
        }
        List<Map<String, Object>> items = apartment.credentials.computeIfAbsent(path[3], key -> new ArrayList<>());
        if (path.length == 4 && method.equals("POST")) {
            return create(items, path[3], params);
        }
        if (path.length == 4 && method.equals("GET")) {
            List<Map<String, Object>> matching = new ArrayList<>();
            for (Map<String, Object> item : items) {
                if (!params.containsKey("type") || String.valueOf(item.get("type")).equals(params.get("type"))) {
                    matching.add(item);
                }
            }
            return page(matching, params);
        }
        for (Map<String, Object> item : items) {
            if (String.valueOf(item.get("id")).equals(path[4])) {
                if (method.equals("DELETE")) {
                    items.remove(item);
                    return new HashMap<>();
                }
                return item;
            }
        }
        throw new ApiError(404, "Not Found", "no " + path[3] + " " + path[4]);
    }

    private static Object accessToken(Map<String, String> params) throws ApiError {
        if (empty(params.get("client_id")) || empty(params.get("client_secret"))) {
            throw new ApiError(401, "Unauthorized", "invalid client");
        }
        if (empty(params.get("user_id"))) {
            throw new ApiError(400, "Bad Request", "user_id is required");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, params.get("user_id"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("expires_in", 7200);
        return answer;
    }

    private static Object create(List<Map<String, Object>> items, String kind, Map<String, String> params) {
        Map<String, Object> item = new LinkedHashMap<>();
        int id = nextId++;
        item.put("id", id);
        item.put("create_time", System.currentTimeMillis() / 1000);
        item.put("type", number(params.get("type")));
        item.put("count", number(params.get("count")));
        item.put("effect_time", number(params.get("effect_time")));
        item.put("expired_time", number(params.get("expired_time")));
        item.put("remark", params.get("remark"));
        String content = digits(kind.equals("passwords") ? 6 : 16);
        item.put(kind.equals("passwords") ? "password" : "content", content);
        if (kind.equals("waves")) {
            item.put("audio_url", "/V1.0/waves/" + content + ".wav");
        }
        items.add(item);
        return item;
    }

    private static Object codeUnlock(Apartment apartment, String user, String apartmentId, String code) throws ApiError {
        if (empty(code)) {
            throw new ApiError(400, "Bad Request", "encrypt_data is required");
        }
        if (!apartment.usedCodes.add(code)) {
            throw new ApiError(400, "Bad Request", "the code has been used");
        }
        Map<String, Object> unlock = new LinkedHashMap<>();
        unlock.put("id", nextId++);
        unlock.put("time", System.currentTimeMillis() / 1000);
        unlock.put("type", 5);
        unlock.put("type_name", "QR code");
        unlock.put("area", "");
        unlock.put("thumb_url", "");
        unlock.put("face_thumb_url", "");
        unlock.put("username", user);
        unlock.put("user_room", apartmentId);
        apartment.unlocks.add(0, unlock);
        return new HashMap<>();
    }

    /** {list: the page'th run of size items}; page counts from 0, no size means all. */
    private static Object page(List<Map<String, Object>> items, Map<String, String> params) {
        int size = (int) number(params.get("size"));
        int page = (int) number(params.get("page"));
        int from = size > 0 ? Math.min(items.size(), page * size) : 0;
        int to = size > 0 ? Math.min(items.size(), from + size) : items.size();
        Map<String, Object> answer = new HashMap<>();
        answer.put("list", new ArrayList<>(items.subList(from, to)));
        return answer;
    }

    private static String digits(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(RANDOM.nextInt(10));
        }
        return text.toString();
    }

    private static long number(String value) {
        return empty(value) ? 0 : Long.parseLong(value);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static final class ApiError extends Exception {
        final int status;
        final String error;

        ApiError(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }
}

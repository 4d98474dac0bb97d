/* Stand-in for the SIP account backend: client login and the SIP account of each unit, kept in memory from the requests it gets. */
package standin;

import com.google.gson.Gson;
import com.sg.ixrebex.AppSettings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class SipServer {

    /** sip_type: the condo has no intercom, a Dnake one, or a XingWang one. */
    public static final int NONE = 0, DNAKE = 1, XINGWANG = 2;

    private static HttpServer server;
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> tokens = new HashSet<>();
    /** condo -> sip_type of its intercom; a condo not set has a XingWang intercom */
    private static final Map<String, Integer> intercoms = new HashMap<>();
    /** "condo/block/unit" -> the unit's account */
    private static final Map<String, Map<String, String>> units = new HashMap<>();
    private static int nextAccount = 8001;

    private SipServer() {
    }

    /** Starts the server on the port of the siptalk.api.url setting, once per process. */
    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(AppSettings.get("siptalk.api.url")).getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException("SIP backend stand-in: " + e.getMessage(), e);
        }
        server.createContext("/", SipServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Sets the kind of intercom a condo has (NONE, DNAKE or XINGWANG). */
    public static synchronized void setIntercom(String condo, int sipType) {
        intercoms.put(condo, sipType);
    }

    /** The account the backend gave the unit, or null when none was asked for yet. */
    public static synchronized Map<String, String> account(String condo, String block, String unit) {
        return units.get(condo + "/" + block + "/" + unit);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        synchronized (SipServer.class) {
            Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/client/login")) {
                answer = clientLogin(params);
            } else if (path.endsWith("/sip/info")) {
                answer = auth != null && tokens.contains(auth.replace("Bearer ", "")) ? sipInfo(params) : error(401, "invalid token");
            } else {
                answer = error(404, "no such path " + path);
            }
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> clientLogin(Map<String, String> params) {
        if (empty(params.get("client_id")) || empty(params.get("client_key"))) {
            return error(401, "invalid client");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("access_token", token);
        return ok(response);
    }

    private static Map<String, Object> sipInfo(Map<String, String> params) {
        String condo = params.get("condo"), block = params.get("block"), unit = params.get("unit_no");
        if (empty(params.get("user_id")) || empty(condo) || empty(block) || empty(unit)) {
            return error(400, "user_id, condo, block and unit_no are required");
        }
        int sipType = intercoms.getOrDefault(condo, XINGWANG);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("sip_type", sipType);
        if (sipType == NONE) {
            return ok(response);
        }
        Map<String, String> account = units.computeIfAbsent(condo + "/" + block + "/" + unit, key -> {
            Map<String, String> created = new LinkedHashMap<>();
            created.put("username", String.valueOf(nextAccount++));
            created.put("password", String.valueOf(100000 + RANDOM.nextInt(900000)));
            created.put("domain", "127.0.0.1");
            created.put("port", "5060");
            created.put("apartments_id", String.valueOf(nextAccount + 20000));
            DoorServer.addApartment(created.get("apartments_id"));
            return created;
        });
        if (sipType == DNAKE) {
            Map<String, Object> dnake = new LinkedHashMap<>();
            dnake.put("app_sa", account.get("username"));
            dnake.put("app_sa_password", account.get("password"));
            dnake.put("sip_location", account.get("domain") + ":" + account.get("port"));
            response.put("dnake_sip", dnake);
        } else {
            response.putAll(account);
        }
        return ok(response);
    }

    private static Map<String, Object> ok(Object response) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", 200);
        answer.put("message", "success");
        answer.put("response", response);
        return answer;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", code);
        answer.put("message", message);
        return answer;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}

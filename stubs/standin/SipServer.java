/* Stand-in for the SIP intercom: the account backend (client login, the SIP account of each unit), its SIP registrar and the condos' door stations that call the units; state in memory from what the app sends. */
package standin;

import com.google.gson.Gson;
import com.sg.ixrebex.AppSettings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.ProxyConfig;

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
    /** SIP user name -> the core registered with it */
    private static final Map<String, Core> registered = new HashMap<>();
    /** SIP user name -> door calls waiting for the account to register */
    private static final Map<String, List<Map<String, Object>>> ringing = new HashMap<>();
    /** call -> the door call it carries */
    private static final Map<Call, Map<String, Object>> doorCalls = new HashMap<>();
    /** "condo/block/unit" -> the door calls made to the unit */
    private static final Map<String, List<Map<String, Object>>> history = new HashMap<>();

    private SipServer() {
    }

    /** Starts the server on the port of the siptalk.api.url setting, once per process. */
    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        server = DoorServer.bind(URI.create(AppSettings.get("siptalk.api.url")).getPort());
        System.setProperty("siptalk.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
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
        return account(condo, block, unit, false);
    }

    private static Map<String, String> account(String condo, String block, String unit, boolean create) {
        String key = condo + "/" + block + "/" + unit;
        if (!create) {
            return units.get(key);
        }
        return units.computeIfAbsent(key, k -> {
            Map<String, String> created = new LinkedHashMap<>();
            created.put("username", String.valueOf(nextAccount++));
            created.put("password", String.valueOf(100000 + RANDOM.nextInt(900000)));
            created.put("domain", "127.0.0.1");
            created.put("port", "5060");
            created.put("apartments_id", String.valueOf(nextAccount + 20000));
            created.put("unit", key);
            DoorServer.addApartment(created.get("apartments_id"));
            return created;
        });
    }

    private static Map<String, String> accountOf(String username) {
        for (Map<String, String> account : units.values()) {
            if (account.get("username").equals(username)) {
                return account;
            }
        }
        return null;
    }

    // --- the door stations

    /**
     * The condo's door station calls the unit (and the backend sends the unit's phones a push): the call
     * reaches the unit's account when it is registered, else as soon as it registers.
     */
    public static synchronized void ring(String condo, String block, String unit) {
        Map<String, String> account = account(condo, block, unit, true);
        Map<String, Object> doorCall = new LinkedHashMap<>();
        int sipType = intercoms.getOrDefault(condo, XINGWANG);
        doorCall.put("door", sipType == DNAKE ? "1001" : "9" + Math.floorMod(condo.hashCode(), 1000));
        doorCall.put("unlockCode", sipType == DNAKE ? "#" : "*1");
        doorCall.put("apartment", account.get("apartments_id"));
        doorCall.put("answered", false);
        doorCall.put("opened", false);
        history.computeIfAbsent(account.get("unit"), k -> new ArrayList<>()).add(doorCall);
        ringing.computeIfAbsent(account.get("username"), k -> new ArrayList<>()).add(doorCall);
        deliver(account);
    }

    /** The door station rings the unit a push of type sip names (user_id, condo, block, unit). */
    public static void ringForPush(String pushJson) {
        try {
            JSONObject push = new JSONObject(pushJson);
            if ("sip".equals(push.optString("type"))) {
                ring(push.getString("condo"), push.getString("block"), push.getString("unit"));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The door calls made to the unit: door, answered, opened. */
    public static synchronized List<Map<String, Object>> doorCalls(String condo, String block, String unit) {
        Map<String, String> account = account(condo, block, unit);
        return account == null ? new ArrayList<>() : new ArrayList<>(history.getOrDefault(account.get("unit"), new ArrayList<>()));
    }

    private static void deliver(Map<String, String> account) {
        Core core = registered.get(account.get("username"));
        List<Map<String, Object>> waiting = ringing.remove(account.get("username"));
        if (core == null || waiting == null) {
            if (waiting != null) {
                ringing.put(account.get("username"), waiting);
            }
            return;
        }
        for (Map<String, Object> doorCall : waiting) {
            doorCalls.put(core.receiveCall("sip:" + doorCall.get("door") + "@" + account.get("domain")), doorCall);
        }
    }

    // --- the registrar, called by the Linphone stand-in

    /** Registers the account; null when done, else the reason it failed. */
    public static synchronized String register(Core core, ProxyConfig cfg, String password) {
        Map<String, String> account = accountOf(cfg.getUsername());
        if (account == null) {
            return "Not Found";
        }
        if (!account.get("password").equals(password) || !cfg.getDomain().startsWith(account.get("domain"))) {
            return "Unauthorized";
        }
        registered.put(cfg.getUsername(), core);
        return null;
    }

    /** Once the phone has been told its registration is OK, the door calls waiting for it reach it. */
    public static synchronized void registrationOk(ProxyConfig cfg) {
        deliver(accountOf(cfg.getUsername()));
    }

    /** Whether a phone is registered with the SIP account of this user name. */
    public static synchronized boolean isRegistered(String username) {
        return registered.containsKey(username);
    }

    public static synchronized void unregister(Core core, ProxyConfig cfg) {
        if (cfg.getIdentityAddress() != null && registered.get(cfg.getUsername()) == core) {
            registered.remove(cfg.getUsername());
        }
    }

    /** A call the app places: no one answers it here. */
    public static void invite(Core core, Call call, String url) {
    }

    public static synchronized void answered(Call call) {
        Map<String, Object> doorCall = doorCalls.get(call);
        if (doorCall != null) {
            doorCall.put("answered", true);
        }
    }

    /** The door station opens the door on its unlock code and then ends the call. */
    public static void dtmf(Call call, String digits) {
        Map<String, Object> doorCall;
        synchronized (SipServer.class) {
            doorCall = doorCalls.get(call);
            if (doorCall == null || !doorCall.get("unlockCode").equals(digits)) {
                return;
            }
            doorCall.put("opened", true);
        }
        call.remoteTerminated();
        hungUp(call);
    }

    public static synchronized void hungUp(Call call) {
        Map<String, Object> doorCall = doorCalls.remove(call);
        if (doorCall != null && "*1".equals(doorCall.get("unlockCode"))) {
            DoorServer.reportCall((String) doorCall.get("apartment"), (String) doorCall.get("door"), "Door " + doorCall.get("door"),
                    (Boolean) doorCall.get("answered"), (Boolean) doorCall.get("opened"));
        }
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
        Map<String, String> account = account(condo, block, unit, true);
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

// Stand-in for the IR code cloud (com.seldeno.api): checks each request's signature and answers from a small code library; AC states per device kept in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sg.ixrebex.AppSettings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * GET /service?m=...: getBrands, getRemoteIds, getMKeys, getAcDefaultStatus, getMAcStatus, saveAcStatus and
 * getAcIrByCmd, signed with sign = hex HMAC-SHA1(sn) under the app key of the source. The library: device types
 * 2 (TV) and 5 (AC), two brands each, remotes by brand; an AC remote's state is power, mode, temp, speed, swing.
 */
public final class IrCloud {

    public static final String APP_KEY = "YOUR_MAGIC_CUBE_APP_KEY";
    private static IrCloud instance;

    /** brandId -> {deviceType, name, country, remote ids}. */
    private final Map<Integer, Object[]> brands = new HashMap<>();
    /** AC state per device id (JSON of power, mode, temp, speed, swing). */
    private final Map<String, JsonObject> acStates = new HashMap<>();

    private IrCloud() {
        brands.put(101, new Object[]{2, "TeleVista", "SG", new int[]{2001, 2002}});
        brands.put(102, new Object[]{2, "Lumino", "CN", new int[]{2101}});
        brands.put(501, new Object[]{5, "CoolAir", "SG", new int[]{5001, 5002}});
        brands.put(502, new Object[]{5, "Frostline", "SG", new int[]{5101}});
    }

    public static synchronized IrCloud ensureStarted() {
        if (instance != null) return instance;
        IrCloud cloud = new IrCloud();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", AppSettings.getInt("standin.ir.port")), 0);
            http.createContext("/", ex -> {
                synchronized (cloud) {
                    cloud.serve(ex);
                }
            });
            http.setExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "standin-ir");
                t.setDaemon(true);
                return t;
            }));
            http.start();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in IR cloud did not start", e);
        }
        instance = cloud;
        return cloud;
    }

    /** The AC state the cloud keeps for a device (null if none). */
    public synchronized JsonObject acState(String deviceId) {
        return acStates.get(deviceId);
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject reply = new JsonObject();
        if (!ex.getRequestURI().getPath().endsWith("/service") || !signed(q)) {
            reply.addProperty("status", 401);
            reply.addProperty("message", "bad signature");
        } else {
            reply.addProperty("status", 0);
            try {
                reply.add("data", answer(q));
            } catch (RuntimeException e) {
                reply.addProperty("status", 400);
                reply.addProperty("message", String.valueOf(e.getMessage()));
            }
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean signed(Map<String, String> q) {
        String sn = q.get("sn");
        String sign = q.get("sign");
        if (sn == null || sign == null) return false;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(APP_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(sn.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString().equals(sign);
        } catch (Exception e) {
            return false;
        }
    }

    private com.google.gson.JsonElement answer(Map<String, String> q) {
        String m = q.get("m");
        switch (m == null ? "" : m) {
            case "getBrands": {
                JsonArray list = new JsonArray();
                int type = Integer.parseInt(q.get("deviceType"));
                for (Map.Entry<Integer, Object[]> b : brands.entrySet()) {
                    if ((int) b.getValue()[0] != type) continue;
                    if (q.get("countryCode") != null && !q.get("countryCode").equals(b.getValue()[2])) continue;
                    JsonObject brand = new JsonObject();
                    brand.addProperty("brandId", b.getKey());
                    brand.addProperty("ename", (String) b.getValue()[1]);
                    brand.addProperty("cname", (String) b.getValue()[1]);
                    list.add(brand);
                }
                return list;
            }
            case "getRemoteIds": {
                Object[] brand = brands.get(Integer.parseInt(q.get("brandId")));
                JsonArray rids = new JsonArray();
                if (brand != null && (int) brand[0] == Integer.parseInt(q.get("deviceType"))) {
                    for (int rid : (int[]) brand[3]) rids.add(rid);
                }
                return rids;
            }
            case "getMKeys": {
                JsonArray list = new JsonArray();
                for (String rid : q.get("rids").replaceAll("[\\[\\] ]", "").split(",")) {
                    int type = typeOf(Integer.parseInt(rid));
                    if (type < 0) throw new IllegalArgumentException("unknown remote " + rid);
                    JsonObject ir = new JsonObject();
                    ir.addProperty("rid", Integer.parseInt(rid));
                    ir.addProperty("type", type);
                    JsonObject exts = new JsonObject();
                    exts.addProperty("99999", type == 5 ? "16-30" : "");
                    ir.add("exts", exts);
                    list.add(ir);
                }
                return list;
            }
            case "getAcDefaultStatus":
                return new com.google.gson.JsonPrimitive(defaultState().toString());
            case "getMAcStatus": {
                JsonObject state = acStates.get(q.get("deviceId"));
                return new com.google.gson.JsonPrimitive((state == null ? defaultState() : state).toString());
            }
            case "saveAcStatus":
                acStates.put(q.get("deviceId"), new Gson().fromJson(q.get("status"), JsonObject.class));
                return new com.google.gson.JsonPrimitive("");
            case "getAcIrByCmd": {
                JsonObject state = acStates.get(q.get("deviceId"));
                state = state == null ? defaultState() : state.deepCopy();
                apply(state, q.get("cmd"), q.get("value"));
                if ("1".equals(q.get("save"))) acStates.put(q.get("deviceId"), state);
                JsonObject ir = new JsonObject();
                ir.addProperty("frequency", 38000);
                ir.addProperty("pulse", pulse(q.get("rid"), state));
                return ir;
            }
            default:
                throw new IllegalArgumentException("unknown m " + m);
        }
    }

    private int typeOf(int rid) {
        for (Object[] brand : brands.values()) {
            for (int r : (int[]) brand[3]) if (r == rid) return (int) brand[0];
        }
        return -1;
    }

    private static JsonObject defaultState() {
        JsonObject state = new JsonObject();
        state.addProperty("powerState", 0);
        state.addProperty("modelType", 0);
        state.addProperty("temp", 26);
        state.addProperty("windSpeed", 0);
        state.addProperty("udDirect", 0);
        return state;
    }

    private static final String[] MODES = {"cool", "heat", "auto", "fan", "dry"};
    private static final String[] SPEEDS = {"auto", "low", "middle", "high"};

    /** A command on the state: power toggles; mode and wind speed step on without a value and are set with one; swing on or fixed; temperature up or down. */
    private static void apply(JsonObject state, String cmd, String value) {
        boolean set = value != null && !value.isEmpty();
        switch (cmd == null ? "" : cmd) {
            case "power":
                state.addProperty("powerState", 1 - state.get("powerState").getAsInt());
                break;
            case "mode":
                state.addProperty("modelType", set ? indexOf(MODES, value) : (state.get("modelType").getAsInt() + 1) % MODES.length);
                break;
            case "windSpeed":
                state.addProperty("windSpeed", set ? indexOf(SPEEDS, value) : (state.get("windSpeed").getAsInt() + 1) % SPEEDS.length);
                break;
            case "swing":
                state.addProperty("udDirect", 1);
                break;
            case "udWindMode":
                state.addProperty("udDirect", 0);
                break;
            case "temperatureUp":
                state.addProperty("temp", Math.min(30, state.get("temp").getAsInt() + 1));
                break;
            case "temperatureDown":
                state.addProperty("temp", Math.max(16, state.get("temp").getAsInt() - 1));
                break;
            default:
                throw new IllegalArgumentException("unknown cmd " + cmd);
        }
    }

    private static int indexOf(String[] names, String value) {
        for (int i = 0; i < names.length; i++) if (names[i].equals(value)) return i;
        throw new IllegalArgumentException("unknown value " + value);
    }

    /** Pulse widths for a state: a leader, then one mark and space per bit of rid and state. */
    private static String pulse(String rid, JsonObject state) {
        long bits = Long.parseLong(rid) << 16 | state.get("powerState").getAsLong() << 15
                | state.get("modelType").getAsLong() << 12 | state.get("windSpeed").getAsLong() << 10
                | state.get("udDirect").getAsLong() << 9 | state.get("temp").getAsLong();
        StringBuilder sb = new StringBuilder("9000,4500");
        for (int i = 0; i < 40; i++) sb.append(",560,").append((bits >> i & 1) == 1 ? 1690 : 560);
        return sb.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}

// Stand-in for the com.elrazo.homelifesdk cloud: its REST API on 127.0.0.1 and an embedded MQTT broker for device events.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sg.ixrebex.AppSettings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One server per JVM. Paths under cloud/app and cloud/sdk/auth answer in the BaseResponseV2 shape
 * {code, message, data}, all others in the BaseResponse shape {isSuccess, data, errorMsg, errorCode}.
 */
public final class CloudServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static CloudServer instance;

    private final List<Route> routes = new ArrayList<>();
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-cloud-later");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private Server broker;
    final String mqttHost = "127.0.0.1";
    int mqttPort;
    CameraCloud cameras;

    private CloudServer() {
    }

    /** Starts the HTTP server and the MQTT broker once; later calls return the running one. */
    public static synchronized CloudServer ensureStarted() {
        if (instance == null) {
            CloudServer server = new CloudServer();
            try {
                server.start(AppSettings.getInt("standin.cloud.port"), AppSettings.getInt("standin.mqtt.port"));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in cloud did not start", e);
            }
            instance = server;
        }
        return instance;
    }

    private void start(int httpPort, int mqttPort) throws IOException {
        this.mqttPort = mqttPort;
        Properties props = new Properties();
        props.setProperty("host", mqttHost);
        props.setProperty("port", String.valueOf(mqttPort));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("allow_anonymous", "true");
        // With persistence off, the broker keeps nothing across restarts, and every account,
        // device and call lives only in this process's memory.
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("netty.mqtt.message_size", "262144");
        broker = new Server();
        broker.startServer(new MemoryConfig(props));

        CloudStore store = new CloudStore(this);
        store.routes();
        new CameraCloud(store).routes();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-cloud-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** A press of an Ezviz doorbell: opens the call log the app then answers or hangs up; returns its callLogId. */
    public synchronized String doorbellCall(String deviceId) {
        return cameras.ring(deviceId);
    }

    /** A device of the cloud goes on or off line, as when it loses power; members hear it over MQTT. */
    public synchronized void setDeviceOnline(String deviceId, boolean online) {
        cameras.store.setOnline(deviceId, online);
    }

    // ---------------------------------------------------------------- MQTT

    /** Publishes a device event on the account's topic as IotMessageParse reads it. */
    void publish(String topic, int messageType, String deviceId, String deviceTypeId, JsonObject data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("messageType", messageType);
        msg.addProperty("deviceId", deviceId);
        msg.addProperty("deviceTypeId", deviceTypeId);
        msg.add("data", data);
        byte[] bytes = GSON.toJson(msg).getBytes(StandardCharsets.UTF_8);
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(bytes))
                .build(), "standin-cloud");
    }

    void later(long millis, Runnable task) {
        later.schedule(task, millis, TimeUnit.MILLISECONDS);
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req req);
    }

    /** An answer that is not a success: its code goes to errorCode (V1) or code (V2). */
    static final class Fail extends RuntimeException {
        final long code;

        Fail(long code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last))).append("/?");
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** One request: path parameters, query and a JSON body, and the signed-in account. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        Map<String, List<String>> headers;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A value from the body, else the query; null when absent or JSON null. */
        String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return q.get(key);
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                throw new Fail(1001001, key + " is required");
            }
            return v;
        }

        JsonElement json(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e;
        }
    }

    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        path = URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
        boolean v2 = path.startsWith("cloud/app/") || path.startsWith("cloud/sdk/auth/");
        Req req = new Req(ex.getRequestMethod(), path);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                req.q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        req.headers = ex.getRequestHeaders();
        int status = 200;
        JsonObject out;
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                req.body = JsonParser.parseString(text).getAsJsonObject();
            }
            Route route = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.method.equals(req.method) && m.matches()) {
                    for (int i = 0; i < r.names.size(); i++) {
                        req.p.put(r.names.get(i), m.group(i + 1));
                    }
                    route = r;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                throw new Fail(404, "no route " + req.method + " " + path);
            }
            Object data;
            synchronized (this) {
                data = route.handler.handle(req);
            }
            out = wrap(v2, 1, null, data);
        } catch (Fail f) {
            out = wrap(v2, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            out = wrap(v2, 500, String.valueOf(e), null);
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonObject wrap(boolean v2, long code, String message, Object data) {
        JsonObject out = new JsonObject();
        JsonElement json = data == null ? null : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        if (v2) {
            out.addProperty("code", code);
            if (message != null) {
                out.addProperty("message", message);
            }
        } else {
            out.addProperty("isSuccess", code == 1 ? 1 : 0);
            out.addProperty("errorMsg", message == null ? "" : message);
            if (code != 1) {
                out.addProperty("errorCode", code);
            }
        }
        if (json != null) {
            out.add("data", json);
        }
        return out;
    }
}

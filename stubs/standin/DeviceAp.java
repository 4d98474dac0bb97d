// Stand-in for devices on the phone's LAN: the access-point web servers of Mitsubishi and Supor devices, and hubs answering the UDP search.
package standin;

import com.google.gson.JsonObject;
import com.sg.ixrebex.AppSettings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import static standin.CloudStore.s;

/**
 * One device of each kind in access-point mode, on the port of standin.softap.port:
 * Mitsubishi POST /upload (multipart, part "file"), /config and /start (forms); Supor GET /HandleVal and
 * /getData. Hubs listen for the UDP search on hub.search.port.send and answer on hub.search.port.receive.
 */
public final class DeviceAp {

    private static DeviceAp instance;

    private final CloudStore cloud;
    /** Certificate files the Mitsubishi device received, by file name. */
    private final Map<String, byte[]> files = new HashMap<>();
    private Map<String, String> mitsubishiConfig;
    private String suporSsid;

    private DeviceAp(CloudStore cloud) {
        this.cloud = cloud;
    }

    /** Starts the access points and the hub responder once (and the cloud they report to). */
    public static synchronized void ensureStarted() {
        if (instance != null) return;
        CloudServer server = CloudServer.ensureStarted();
        DeviceAp ap = new DeviceAp(server.cameras.store);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", AppSettings.getInt("standin.softap.port")), 0);
            http.createContext("/", ex -> ap.serve(server, ex));
            http.setExecutor(Executors.newSingleThreadExecutor(r -> daemon(r, "standin-softap")));
            http.start();
            DatagramSocket udp = new DatagramSocket(new InetSocketAddress("127.0.0.1", AppSettings.getInt("hub.search.port.send")));
            daemon(() -> ap.answerSearches(server, udp, AppSettings.getInt("hub.search.port.receive")), "standin-hub").start();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in devices did not start", e);
        }
        instance = ap;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void serve(CloudServer server, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String reply;
        int status = 200;
        synchronized (server) {
            switch (path) {
                case "/upload":
                    reply = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
                    break;
                case "/config":
                    mitsubishiConfig = form(new String(body, StandardCharsets.UTF_8));
                    reply = "ok";
                    break;
                case "/start":
                    reply = start(form(new String(body, StandardCharsets.UTF_8)).get("auth"));
                    break;
                case "/HandleVal":
                    Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                    suporSsid = q.get("ssid");
                    reply = suporSsid == null || suporSsid.isEmpty() ? "fail" : "ok";
                    break;
                case "/getData":
                    reply = suporSsid == null || suporSsid.isEmpty() ? "WifiConfigResult:none" : "WifiConfigResult:success";
                    break;
                default:
                    status = 404;
                    reply = "not found";
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null) return out;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** Keeps the file of a multipart/form-data body under its file name. */
    private String upload(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) return "fail";
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int nameAt = text.indexOf("filename=\"");
        int headEnd = text.indexOf("\r\n\r\n");
        if (nameAt < 0 || headEnd < 0) return "fail";
        String name = text.substring(nameAt + 10, text.indexOf('"', nameAt + 10));
        int start = headEnd + 4;
        int end = text.indexOf("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1), start);
        if (end < 0) return "fail";
        files.put(name, Arrays.copyOfRange(body, start, end));
        return "ok";
    }

    /**
     * The device joins the network once its password is given and the settings and certificates it
     * received are those the cloud issued for its client id; the cloud then sees it online.
     */
    private String start(String auth) {
        if (mitsubishiConfig == null) return "no";
        JsonObject issued = cloud.mitsubishi.get(mitsubishiConfig.get("clientId"));
        if (issued == null || auth == null || !auth.equals(s(issued, "password"))) return "no";
        for (String[] f : new String[][]{{"ca.der", "ca"}, {"cert.der", "cert"}, {"key.der", "key"}}) {
            byte[] got = files.get(f[0]);
            if (got == null || !Arrays.equals(got, Base64.getDecoder().decode(s(issued, f[1])))) return "no";
        }
        issued.addProperty("online", true);
        issued.addProperty("ssid", mitsubishiConfig.get("ssid"));
        return "yes";
    }

    /** A hub whose gateway device the cloud knows, online, answers a search for its MAC. */
    private void answerSearches(CloudServer server, DatagramSocket udp, int replyPort) {
        byte[] buf = new byte[512];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                String mac;
                try {
                    mac = s(com.google.gson.JsonParser.parseString(text).getAsJsonObject(), "mac");
                } catch (RuntimeException e) {
                    continue;
                }
                boolean known = false;
                synchronized (server) {
                    for (JsonObject d : cloud.devices.values()) {
                        if (mac != null && mac.equalsIgnoreCase(s(d, "mac")) && d.get("isOnlineOffline").getAsBoolean()) known = true;
                    }
                }
                if (!known) continue;
                byte[] answer = ("{\"discover\":1,\"mac\":\"" + mac + "\"}").getBytes(StandardCharsets.UTF_8);
                InetAddress to = p.getAddress();
                udp.send(new DatagramPacket(answer, answer.length, to, replyPort));
            } catch (IOException e) {
                return;
            }
        }
    }
}

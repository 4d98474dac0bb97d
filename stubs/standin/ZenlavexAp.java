// Stand-in for a Zenlavex (HomeMate) device in AP mode: its TCP service answers cmd 79 (device info), 80 (Wi-Fi scan) and 81 (join this Wi-Fi).
package standin;

import com.sg.ixrebex.AppSettings;
import com.zenlavex.homemate.ap.ApTcpClient;
import com.zenlavex.searchgateway.core.PacketParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

/**
 * One device on zenlavex.ap.port: it sees the networks it was given, and keeps the Wi-Fi it was told to join.
 */
public final class ZenlavexAp {

    public final String deviceName;
    public final String modelId;
    public final String mac;
    private final List<String> networks;
    private volatile String ssid;
    private volatile String password;

    private ZenlavexAp(String deviceName, String modelId, String mac, List<String> networks) {
        this.deviceName = deviceName;
        this.modelId = modelId;
        this.mac = mac;
        this.networks = networks;
    }

    private static ServerSocket server;
    private static volatile ZenlavexAp current;

    /** Starts a device that sees these networks, in place of the one started before; it serves one connection at a time until the process ends. */
    public static synchronized ZenlavexAp start(String deviceName, String modelId, String mac, String... networks) {
        ZenlavexAp ap = new ZenlavexAp(deviceName, modelId, mac, Arrays.asList(networks));
        current = ap;
        if (server == null) {
            try {
                server = new ServerSocket(AppSettings.getInt("zenlavex.ap.port"), 4, InetAddress.getByName("127.0.0.1"));
                Thread t = new Thread(ZenlavexAp::accept, "standin-zenlavex-ap");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in Zenlavex AP did not start", e);
            }
        }
        return ap;
    }

    /** The Wi-Fi the device was told to join (null until cmd 81). */
    public String joinedSsid() {
        return ssid;
    }

    public String joinedPassword() {
        return password;
    }

    private static void accept() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                OutputStream out = s.getOutputStream();
                while (true) {
                    byte[] head = new byte[4];
                    in.readFully(head);
                    byte[] packet = new byte[((head[2] & 0xff) << 8) | (head[3] & 0xff)];
                    System.arraycopy(head, 0, packet, 0, 4);
                    in.readFully(packet, 4, packet.length - 4);
                    JSONObject request = PacketParser.parseMessage(packet, "127.0.0.1", s.getPort());
                    if (request != null) current.answer(request, out);
                }
            } catch (IOException | JSONException e) {
                // connection closed: wait for the next one
            }
        }
    }

    private void answer(JSONObject request, OutputStream out) throws JSONException, IOException {
        int cmd = request.getInt("cmd");
        if (cmd == 79) {
            send(out, reply(cmd).put("deviceName", deviceName).put("modelId", modelId).put("mac", mac));
        } else if (cmd == 80) {
            for (String network : networks) send(out, reply(cmd).put("ssid", network));
        } else if (cmd == 81) {
            ssid = request.getString("ssid");
            password = request.optString("password", null);
            send(out, reply(cmd));
            // on the home network the device (an Allone, type 30) reaches the HomeMate server
            HomeMateServer.ensureStarted().wifiDeviceOnline(mac, 30, deviceName, modelId);
        } else {
            send(out, reply(cmd).put("status", 1));
        }
    }

    private static JSONObject reply(int cmd) throws JSONException {
        return new JSONObject().put("cmd", cmd).put("status", 0);
    }

    private static void send(OutputStream out, JSONObject json) throws IOException {
        out.write(ApTcpClient.getSendMessage(json.toString(), "pk"));
        out.flush();
    }
}

// Stand-in for the HomeMate server and its hubs on the LAN: the TCP session (key request, login, heartbeat, table load, device commands, pushes) in the packet format of com.zenlavex.searchgateway.core, and the hub's UDP search and mDNS answers.
package standin;

import com.sg.ixrebex.AppSettings;

import homateap.zenlavex.com.securitylibrary.SecurityAes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

/**
 * One server on 127.0.0.1:homemate.server.port. Packets: "hd", length (2 bytes, big-endian), protocol ("pk" =
 * built-in key, "dk" = the session key handed out by cmd 0), CRC32 of the ciphered body, 32-byte session id, body
 * ciphered with SecurityAes. Accounts, families and their table rows live in memory, filled by what clients send.
 */
public final class HomeMateServer {

    private static HomeMateServer instance;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** userName -> account {userId, password (md5), familyId}. */
    final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    /** familyId -> tableName -> rows. */
    final Map<String, Map<String, JSONArray>> tables = new ConcurrentHashMap<>();
    final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** The HTTP side: host allocation, tokens, log upload. */
    public HomeMateHttp http;
    /** Codes, registration, password reset and third-party binds. */
    public final HomeMateAccounts accountService = new HomeMateAccounts();
    /** uid -> the device row of a Wi-Fi device that came online and may be bound (cmd 67). */
    final Map<String, JSONObject> wifiDevices = new ConcurrentHashMap<>();
    String hubUid;

    public static synchronized HomeMateServer ensureStarted() {
        if (instance != null) return instance;
        HomeMateServer server = new HomeMateServer();
        try {
            ServerSocket socket = new ServerSocket(AppSettings.getInt("homemate.server.port"), 50, InetAddress.getByName("127.0.0.1"));
            daemon(() -> server.accept(socket), "standin-homemate").start();
            server.http = new HomeMateHttp(server);
        } catch (IOException e) {
            throw new IllegalStateException("HomeMate stand-in did not start", e);
        }
        instance = server;
        return server;
    }

    /** An account as the HomeMate account service would hold it after registration. */
    public synchronized JSONObject addAccount(String userName, String md5Password) throws JSONException {
        return addAccount(userName, md5Password, true);
    }

    /** An account with a family, or with none yet (its familyId is then empty until it creates one, cmd 173). */
    public synchronized JSONObject addAccount(String userName, String md5Password, boolean withFamily) throws JSONException {
        JSONObject account = new JSONObject();
        account.put("userId", token(32));
        account.put("userName", userName);
        account.put("password", md5Password);
        account.put("familyId", withFamily ? token(32) : "");
        accounts.put(userName, account);
        return account;
    }

    /**
     * A device that joined a hub of the family, as the hub reports it to the server: its row, its status
     * (online, off) and a new-device push (cmd 37) to the family.
     */
    public synchronized JSONObject joinDevice(String familyId, String uid, String deviceId, int deviceType, String deviceName) throws JSONException {
        long now = System.currentTimeMillis();
        JSONObject device = new JSONObject().put("uid", uid).put("deviceId", deviceId).put("deviceType", deviceType)
                .put("deviceName", deviceName).put("extAddr", deviceId).put("delFlag", 0).put("createTime", now).put("updateTime", now);
        table(familyId, "device").put(device);
        table(familyId, "deviceStatus").put(new JSONObject().put("statusId", token(32)).put("uid", uid).put("deviceId", deviceId)
                .put("value1", 0).put("value2", 0).put("value3", 0).put("value4", 0).put("online", 1)
                .put("delFlag", 0).put("createTime", now).put("updateTime", now));
        push(familyId, new JSONObject().put("cmd", 37).put("serial", 0).put("status", 0).put("uid", uid).put("device", device));
        return device;
    }

    /** A device that left its hub (reset at the device): its rows go, and a device-deleted push (cmd 114) to the family. */
    public synchronized void leaveDevice(String familyId, String uid, String deviceId) throws JSONException {
        for (String tableName : new String[]{"device", "deviceStatus"}) {
            JSONArray rows = table(familyId, tableName);
            for (int i = rows.length() - 1; i >= 0; i--) {
                JSONObject row = rows.getJSONObject(i);
                if (uid.equals(row.optString("uid")) && deviceId.equals(row.optString("deviceId"))) rows.remove(i);
            }
        }
        push(familyId, new JSONObject().put("cmd", 114).put("serial", 0).put("status", 0).put("uid", uid).put("deviceId", deviceId));
    }

    /** Firmware the vendor published, newest last: {type, newVersion, downloadUrl, md5, size, isForce, description}. */
    final JSONArray firmware = new JSONArray();

    public void publishFirmware(JSONObject published) {
        synchronized (firmware) {
            firmware.put(published);
        }
    }

    /** A Wi-Fi device that joined a network and reached the server: its uid and extAddr are its mac. */
    public void wifiDeviceOnline(String mac, int deviceType, String deviceName, String model) throws JSONException {
        wifiDevices.put(mac, new JSONObject().put("uid", mac).put("extAddr", mac).put("deviceType", deviceType)
                .put("deviceName", deviceName).put("model", model));
    }

    /**
     * A hub of the family on the LAN: answers the UDP search (cmd 86) on 127.0.0.1:hub.udp.port and serves the
     * same sessions as the server on 127.0.0.1:hub.tcp.port, over the state this server keeps.
     */
    public synchronized void startHub(String uid, String model) throws IOException {
        if (hubUid != null) return; // one hub a run: its ports are fixed
        hubUid = uid;
        int servicePort = AppSettings.getInt("hub.tcp.port");
        ServerSocket tcp = new ServerSocket(servicePort, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> accept(tcp), "standin-hub-session").start();
        DatagramSocket udp = new DatagramSocket(AppSettings.getInt("hub.udp.port"), InetAddress.getByName("127.0.0.1"));
        daemon(() -> answerSearches(udp, uid, model, servicePort), "standin-hub-search").start();
        // mDNS: queries come to mdns.group:mdns.port; the answer goes back unicast from the hub's own LAN address
        // (standin.hub.address, another loopback address, so the app does not take it for its own packet) and port
        DatagramSocket mdnsIn = new DatagramSocket(new InetSocketAddress(AppSettings.get("mdns.group"), AppSettings.getInt("mdns.port")));
        DatagramSocket mdnsOut = new DatagramSocket(new InetSocketAddress(AppSettings.get("standin.hub.address"), servicePort));
        daemon(() -> answerMdns(mdnsIn, mdnsOut, uid, model), "standin-hub-mdns").start();
    }

    /** Closes the sockets of the server's sessions, as a server restart does: the clients see their connections drop. */
    public void dropSessions() {
        drop(AppSettings.getInt("homemate.server.port"));
    }

    /** Closes the sockets of the hub's sessions, as a hub restart does. */
    public void dropHubSessions() {
        drop(AppSettings.getInt("hub.tcp.port"));
    }

    private void drop(int port) {
        for (Session session : sessions) {
            if (session.socket.getLocalPort() != port) continue;
            try {
                session.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Answers a DNS-SD query for _smarthome._tcp.local with the hub's instance (PTR) and its TXT uid=…, model=…. */
    private void answerMdns(DatagramSocket in, DatagramSocket out, String uid, String model) {
        String service = "_smarthome._tcp.local";
        byte[] buffer = new byte[2048];
        while (true) {
            try {
                DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                in.receive(query);
                ByteBuffer q = ByteBuffer.wrap(query.getData(), 0, query.getLength());
                short id = q.getShort(0);
                if ((q.getShort(2) & 0x8000) != 0 || q.getShort(4) == 0) continue; // a response, or no question
                q.position(12);
                if (!service.equalsIgnoreCase(readName(q))) continue;
                short type = q.getShort();
                String instance = "zenlavex-" + uid + "." + service;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream reply = new DataOutputStream(bytes);
                reply.writeShort(id);
                reply.writeShort(0x8400); // response, authoritative
                reply.writeShort(1); // the question again (legacy unicast answer)
                reply.writeShort(2);
                reply.writeInt(0);
                writeName(reply, service);
                reply.writeShort(type);
                reply.writeShort(1);
                writeRecord(reply, service, 12, name(instance));
                ByteArrayOutputStream txt = new ByteArrayOutputStream();
                for (String entry : new String[]{"uid=" + uid, "model=" + model}) {
                    byte[] b = entry.getBytes(StandardCharsets.UTF_8);
                    txt.write(b.length);
                    txt.write(b);
                }
                writeRecord(reply, instance, 16, txt.toByteArray());
                out.send(new DatagramPacket(bytes.toByteArray(), bytes.size(), query.getSocketAddress()));
            } catch (IOException e) {
                return;
            } catch (RuntimeException e) {
                // not a DNS query
            }
        }
    }

    private static String readName(ByteBuffer buffer) {
        StringBuilder name = new StringBuilder();
        for (int len = buffer.get() & 0xff; len != 0; len = buffer.get() & 0xff) {
            byte[] label = new byte[len];
            buffer.get(label);
            name.append(name.length() == 0 ? "" : ".").append(new String(label, StandardCharsets.UTF_8));
        }
        return name.toString();
    }

    private static byte[] name(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeName(new DataOutputStream(out), name);
        return out.toByteArray();
    }

    private static void writeName(DataOutputStream out, String name) throws IOException {
        for (String label : name.split("\\.")) {
            byte[] b = label.getBytes(StandardCharsets.UTF_8);
            out.writeByte(b.length);
            out.write(b);
        }
        out.writeByte(0);
    }

    private static void writeRecord(DataOutputStream out, String name, int type, byte[] data) throws IOException {
        writeName(out, name);
        out.writeShort(type);
        out.writeShort(0x8001); // IN, cache flush
        out.writeInt(120);
        out.writeShort(data.length);
        out.write(data);
    }

    private void answerSearches(DatagramSocket udp, String uid, String model, int servicePort) {
        byte[] buffer = new byte[2048];
        while (true) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                udp.receive(in);
                byte[] packet = Arrays.copyOf(in.getData(), in.getLength());
                byte[] body = Arrays.copyOfRange(packet, 42, packet.length);
                if (!crc(body).equals(hex(packet, 6, 4))) continue;
                JSONObject request = new JSONObject(new String(SecurityAes.decrypt(body, "", true), StandardCharsets.UTF_8));
                if (request.optInt("cmd") != 86) continue;
                JSONObject reply = new JSONObject().put("cmd", 86).put("serial", request.opt("serial")).put("status", 0)
                        .put("uid", uid).put("model", model).put("servicePort", servicePort).put("version", "1.0");
                byte[] out = pack(reply, "", null);
                udp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                return;
            } catch (Exception e) {
                // not a search packet
            }
        }
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    static String token(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        return sb.toString();
    }

    private void accept(ServerSocket socket) {
        while (true) {
            try {
                Session session = new Session(socket.accept());
                sessions.add(session);
                daemon(session::run, "standin-homemate-session").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The rows of one table of a family (created empty on first use). */
    public JSONArray table(String familyId, String tableName) {
        return tables.computeIfAbsent(familyId, f -> new ConcurrentHashMap<>()).computeIfAbsent(tableName, t -> new JSONArray());
    }

    /** Sends a push to every logged-in session of the family. */
    public void push(String familyId, JSONObject json) {
        for (Session session : sessions) {
            if (session.account != null && familyId.equals(session.account.optString("familyId"))) {
                session.send(json);
            }
        }
    }

    final class Session {
        final Socket socket;
        String sessionId;
        String key;
        JSONObject account;
        /** The phone or e-mail whose code this session checked. */
        String verified;

        Session(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] head = new byte[42];
                    in.readFully(head);
                    int len = ((head[2] & 0xff) << 8) | (head[3] & 0xff);
                    byte[] body = new byte[len - 42];
                    in.readFully(body);
                    String protocol = new String(head, 4, 2, StandardCharsets.ISO_8859_1);
                    if (!crc(body).equals(hex(head, 6, 4))) continue;
                    JSONObject request = new JSONObject(new String(SecurityAes.decrypt(body, "dk".equals(protocol) ? key : "", true), StandardCharsets.UTF_8));
                    JSONObject reply = answer(request);
                    if (reply != null) send(reply);
                }
            } catch (Exception e) {
                sessions.remove(this);
            }
        }

        JSONObject answer(JSONObject request) throws JSONException {
            int cmd = request.getInt("cmd");
            JSONObject reply = new JSONObject().put("cmd", cmd).put("serial", request.opt("serial")).put("status", 0);
            switch (cmd) {
                case 0:
                    sessionId = token(32);
                    key = token(16);
                    return reply.put("key", key);
                case 2: {
                    JSONObject found = accounts.get(request.optString("userName"));
                    if (found == null) return reply.put("status", 10);
                    if (!found.getString("password").equalsIgnoreCase(request.optString("password"))) return reply.put("status", 12);
                    account = found;
                    return reply.put("userId", found.getString("userId")).put("familyId", found.getString("familyId"));
                }
                case 32:
                    return reply.put("utc", System.currentTimeMillis() / 1000);
                case 1: case 49: case 50: case 68: case 69: case 74: case 122:
                    return accountService.answer(HomeMateServer.this, this, request, reply);
                default:
                    return account == null ? reply.put("status", 26) : HomeMateCommands.answer(HomeMateServer.this, this, request, reply);
            }
        }

        synchronized void send(JSONObject json) {
            try {
                byte[] packet = pack(json, key != null && json.optInt("cmd") != 0 ? key : "", sessionId);
                OutputStream out = socket.getOutputStream();
                out.write(packet);
                out.flush();
            } catch (Exception e) {
                sessions.remove(this);
            }
        }
    }

    /** One packet: header ("pk" for the built-in key "", else "dk"), then the ciphered body. */
    static byte[] pack(JSONObject json, String key, String sessionId) throws Exception {
        byte[] body = SecurityAes.encrypt(json.toString().getBytes(StandardCharsets.UTF_8), key, true);
        byte[] packet = new byte[42 + body.length];
        packet[0] = 'h';
        packet[1] = 'd';
        packet[2] = (byte) (packet.length >> 8);
        packet[3] = (byte) packet.length;
        packet[4] = (byte) (key.isEmpty() ? 'p' : 'd');
        packet[5] = 'k';
        long crc = Long.parseLong(crc(body), 16);
        for (int i = 0; i < 4; i++) packet[6 + i] = (byte) (crc >> (24 - 8 * i));
        byte[] session = (sessionId == null ? String.format("%32s", "") : sessionId).getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(session, 0, packet, 10, 32);
        System.arraycopy(body, 0, packet, 42, body.length);
        return packet;
    }

    static String crc(byte[] bytes) {
        CRC32 crc32 = new CRC32();
        crc32.update(bytes);
        return String.format(Locale.ENGLISH, "%08X", crc32.getValue());
    }

    static String hex(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) sb.append(String.format(Locale.ENGLISH, "%02X", bytes[i] & 0xff));
        return sb.toString();
    }
}

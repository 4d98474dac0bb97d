/*
 * Declares two static byte-array methods, decrypt and encrypt, sharing no state.
 */
package com.zenlavex.homemate.socket;

import android.content.Context;

import app.report.status.PropertyReportCache;

import com.sg.ixrebex.AppSettings;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.core.UserManager;
import com.zenlavex.homemate.core.cmd.CmdCallbackManager;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.core.reconnect.ReconnectActionFactory;
import com.zenlavex.homemate.core.server.ServerReconnectHelper;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.NewDevice;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.device.DeviceDeletedReport;
import com.zenlavex.homemate.model.push.ProcessPushMsg;
import com.zenlavex.homemate.sharedPreferences.HostCache;
import com.zenlavex.homemate.sharedPreferences.KeyCache;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.searchgateway.core.AesCipher;
import com.zenlavex.searchgateway.util.HAppTool;
import com.zenlavex.searchgateway.util.HStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 与服务器、网关的长连接（TCP）。每个包：42字节包头（"hd"、长度、协议、密文CRC32、sessionId）+ 密文json。
 * 请求秘钥（cmd 0）用内置秘钥（协议"pk"），之后用服务器/网关给的会话秘钥（协议"dk"）。
 * 返回按serial交给发出请求的BaseRequest，没有等待者的是推送（属性、新设备、设备删除上报等）；每个返回和推送都交给CmdCallbackManager。
 */
public class MinaSocket {
    /**
     * Map key for the server connection; gateway connections are keyed by their uid instead.
     */
    private static final String SERVER = "server";
    /**
     * Milliseconds used both as the TCP connect timeout and as how long a request waits for its
     * reply before it is failed.
     */
    private static final int TIMEOUT = 10 * 1000;
    private static MinaSocket sInstance;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    /**
     * Requests waiting for a reply, keyed by serial; an entry is reported by whichever path
     * removes it, and onReceive puts it back when the cmd doesn't match.
     */
    private final Map<Long, Pending> pendings = new ConcurrentHashMap<>();
    /**
     * Daemon timer, so every timeout task, and the onSendFailed it triggers, runs on this single
     * thread.
     */
    private final Timer timer = new Timer("MinaSocket-timeout", true);

    /**
     * What is needed to answer one request: the requester, the uid reported on failure, and the
     * cmd a reply must carry to count as its answer.
     */
    private static class Pending {
        BaseRequest request;
        String uid;
        int cmd;
    }

    private class Connection {
        final String target;
        final Socket socket;
        /**
         * Written by the read thread when a key reply arrives and read by sending threads, hence
         * volatile; null until then.
         */
        volatile String sessionId;
        volatile String key;

        Connection(String target, Socket socket) {
            this.target = target;
            this.socket = socket;
        }

        /**
         * Synchronized so packets from concurrent callers are written whole, one after another.
         */
        synchronized void send(JSONObject json) throws Exception {
            // A cmd 0 request always goes out under the built-in key, even once a session key
            // exists; a missing cmd counts as 0.
            boolean keyed = key != null && json.optInt("cmd") != 0;
            byte[] body = AesCipher.encrypt(json.toString().getBytes(StandardCharsets.UTF_8), keyed ? key : null, true);
            byte[] packet = new byte[42 + body.length];
            packet[0] = 'h';
            packet[1] = 'd';
            // The stored length includes the 42 header bytes, e.g. a 100-byte body gives 142.
            HStringUtil.intTobyte(packet, packet.length, 2);
            packet[4] = (byte) (keyed ? 'd' : 'p');
            packet[5] = 'k';
            // The CRC32 covers the encrypted body, not the plain JSON.
            System.arraycopy(HStringUtil.hexStringToBytes(HAppTool.getCrc32(body)), 0, packet, 6, 4);
            // Before any key reply, the 32-byte session field is filled with spaces.
            String session = sessionId == null ? "                                " : sessionId;
            // The session id must encode to at least 32 bytes, otherwise arraycopy throws and
            // sendRequest fails the request.
            System.arraycopy(session.getBytes(StandardCharsets.ISO_8859_1), 0, packet, 10, 32);
            System.arraycopy(body, 0, packet, 42, body.length);
            OutputStream out = socket.getOutputStream();
            out.write(packet);
            out.flush();
        }

        /**
         * Loops on this connection's own thread until any exception (end of stream, closed socket,
         * bad length, bad JSON), then tears the connection down.
         */
        void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] head = new byte[42];
                    in.readFully(head);
                    int len = HStringUtil.byte2Int(head, 2);
                    // The length counts the header, so a value of 142 gives a 100-byte body; a
                    // value under 42 throws and closes the connection.
                    byte[] body = new byte[len - 42];
                    in.readFully(body);
                    String protocol = HStringUtil.bytesToString(head, 2, 4);
                    // On a CRC mismatch the packet is dropped but the loop goes on; its body was
                    // already consumed, so the next read still starts on a header.
                    if (!HStringUtil.bytesToHexString(head, 6, 4).equalsIgnoreCase(HAppTool.getCrc32(body))) {
                        MyLogger.kLog().e("read()-crc isn't equal," + target);
                        continue;
                    }
                    byte[] plain = AesCipher.decrypt(body, "dk".equals(protocol) ? key : null, true);
                    JSONObject json = new JSONObject(new String(plain, StandardCharsets.UTF_8));
                    // A cmd 0 reply with a key switches this connection to that key and session id
                    // for later sends; a server key is saved under the session id, a gateway key
                    // under the gateway uid.
                    if (json.optInt("cmd") == 0 && json.has("key")) {
                        sessionId = HStringUtil.bytesToString(head, 32, 10);
                        key = json.getString("key");
                        Context context = ViHomeApplication.getAppContext();
                        KeyCache.saveSecretKey(context, SERVER.equals(target) ? sessionId : target, key);
                        if (SERVER.equals(target)) {
                            KeyCache.saveServerKey(context, key);
                            SessionIdCache.saveServerSessionId(sessionId);
                        } else {
                            SessionIdCache.saveGatewaySessionId(target, sessionId);
                        }
                    }
                    // Key replies are passed on too, so whoever sent cmd 0 still gets its
                    // response.
                    onReceive(target, json);
                }
            } catch (Exception e) {
                MyLogger.kLog().w("read()-" + target + " closed:" + e);
            }
            try {
                socket.close();
            } catch (Exception ignored) {
            }
            // Succeeds only if this is still the registered connection; after disconnect() or a
            // newer connect() for the same target it fails, so deliberate closes start no
            // reconnection.
            if (connections.remove(target, this)) {
                onDropped(target);
            }
        }
    }

    /**
     * 连接被对方断开（不是disconnect断开的）：已登录的服务器经ServerReconnectHelper重连，已登录的主机经Reconnect重连
     */
    private void onDropped(String target) {
        Context context = ViHomeApplication.getAppContext();
        if (SERVER.equals(target)) {
            if (UserManager.getInstance(context).isLogined()) {
                ServerReconnectHelper.fallBackToOriginalServer(context);
            }
        } else if (UserCache.getLoginStatus(context, target) == 0) {
            Reconnect.getInstance().reconnect(ReconnectActionFactory.create(target));
        }
    }

    public static synchronized MinaSocket getInstance() {
        if (sInstance == null) {
            sInstance = new MinaSocket();
        }
        return sInstance;
    }

    /**
     * @return 0连接成功，其它失败
     */
    public int connectServer(String host) {
        return connect(SERVER, host, AppSettings.getInt("homemate.server.port"));
    }

    /**
     * 连接局域网内的网关（主机），ip和端口取自搜索结果的缓存
     *
     * @return 0连接成功，其它失败
     */
    public int connectGateway(String uid) {
        Context context = ViHomeApplication.getAppContext();
        return connect(uid, HostCache.getGatewayIp(context, uid), HostCache.getGatewayPort(context, uid));
    }

    /**
     * Returns 0 once TCP connects; any older connection for the target is removed before it is
     * closed, so its read thread reports no drop.
     */
    private int connect(String target, String host, int port) {
        disconnect(target);
        if (host == null) {
            return 1;
        }
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), TIMEOUT);
            final Connection connection = new Connection(target, socket);
            // Registered before the read thread starts, so sendRequest can use it at once and the
            // thread's final remove can find it.
            connections.put(target, connection);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    connection.read();
                }
            }, "MinaSocket-" + target);
            thread.setDaemon(true);
            thread.start();
            return 0;
        } catch (Exception e) {
            MyLogger.kLog().w("connect()-" + host + ":" + port + " failed:" + e);
            return 1;
        }
    }

    public boolean isServerConnected() {
        return connections.containsKey(SERVER);
    }

    /**
     * ConcurrentHashMap rejects null keys, so the null check makes a null uid answer false instead
     * of throwing.
     */
    public boolean isGatewayConnected(String uid) {
        return uid != null && connections.containsKey(uid);
    }

    public void disconnect(String uid) {
        Connection connection = connections.remove(uid);
        if (connection != null) {
            try {
                connection.socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    public void disConnectConnectors() {
        // Removing through disconnect while iterating is allowed by ConcurrentHashMap's weakly
        // consistent key set.
        for (String target : connections.keySet()) {
            disconnect(target);
        }
    }

    /**
     * 发往网关（RequestConfig.target为0且有uid）或服务器；没有连接、发送失败或超时都以结果1回给请求方
     */
    public void sendRequest(BaseRequest request, RequestCommand requestCommand) {
        RequestConfig config = requestCommand.getRequestConfig();
        // The payload's uid is used only when the command's uid is null and a payload exists, e.g.
        // uid null and payload {"uid":"abc"} gives abc.
        String uid = requestCommand.getUid() != null || requestCommand.getPayload() == null
                ? requestCommand.getUid() : requestCommand.getPayload().optString("uid", null);
        // A gateway is chosen only when the config exists, its target is 0 and a uid was found;
        // e.g. target 1 with uid abc still goes to the server.
        String target = config != null && config.target == 0 && uid != null ? uid : SERVER;
        final long serial = requestCommand.getSerial();
        Connection connection = connections.get(target);
        // With no connection the request fails at once and nothing is registered or scheduled.
        if (connection == null) {
            request.onSendFailed(uid, serial, 1);
            return;
        }
        Pending pending = new Pending();
        pending.request = request;
        pending.uid = uid;
        pending.cmd = requestCommand.getCmd();
        // Registered before sending so that a reply arriving right after the write can still be
        // matched.
        pendings.put(serial, pending);
        try {
            // Copying through the string form keeps the caller's payload free of the added cmd and
            // serial; a non-JSONObject payload becomes an object holding only those two.
            JSONObject json = requestCommand.getPayload() instanceof JSONObject
                    ? new JSONObject(requestCommand.getPayload().toString()) : new JSONObject();
            json.put("cmd", requestCommand.getCmd());
            json.put("serial", serial);
            connection.send(json);
        } catch (Exception e) {
            MyLogger.kLog().e("sendRequest()-" + e);
            fail(serial);
            return;
        }
        // Armed even when the reply may already have come; fail then finds no entry and stays
        // silent.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                fail(serial);
            }
        }, TIMEOUT);
    }

    private void fail(long serial) {
        Pending pending = pendings.remove(serial);
        if (pending != null) {
            pending.request.onSendFailed(pending.uid, serial, 1);
        }
    }

    /**
     * Runs on the read thread; a missing serial or status reads as 0.
     */
    private void onReceive(String target, JSONObject json) {
        int cmd = json.optInt("cmd");
        long serial = json.optLong("serial");
        int result = json.optInt("status");
        Pending pending = pendings.remove(serial);
        // The cmd must match too: with cmd 15 pending at serial 7, an incoming cmd 15 serial 7 is
        // delivered, while cmd 32 serial 7 puts the entry back and is treated as a push.
        if (pending != null && pending.cmd == cmd) {
            // Server replies take the event uid from the JSON; gateway replies use the
            // connection's uid.
            BaseEvent event = new BaseEvent(cmd, serial, SERVER.equals(target) ? json.optString("uid", null) : target, result);
            event.setPayloadJson(json);
            pending.request.onResponse(event);
        } else {
            if (pending != null) {
                pendings.put(serial, pending);
            }
            if (json.has("infoType")) {
                try {
                    ProcessPushMsg.processMsg(BeanJsonParser.parseInfoPushMsg(ViHomeApplication.getAppContext(), json));
                } catch (JSONException e) {
                    MyLogger.kLog().e(e);
                }
            }
            if (cmd == Cmd.VIHOME_CMD_PR) {
                PropertyReportCache cache = PropertyReportCache.getInstance();
                String deviceId = json.optString("deviceId");
                // Reports for devices the cache does not yet allow are stored there instead of
                // processed.
                if (cache.isAllowed(deviceId)) {
                    cache.processReport(cmd, serial, json, json.optString("uid"), deviceId, false);
                } else {
                    cache.cacheReport(json.optString("uid"), deviceId, json);
                }
            } else if (cmd == Cmd.VIHOME_CMD_ND) {
                NewDevice.processReport(json);
            } else if (cmd == Cmd.VIHOME_CMD_DDR) {
                DeviceDeletedReport.getInstance().processReport(json);
            }
        }
        // Every message, answered or pushed, also reaches the callback manager.
        CmdCallbackManager.getInstance().onCmdCallback(cmd, result, serial, json);
    }
}

/*
 * A single shared TCP link to a device. connect opens the socket with a 5-second timeout and
 * starts a daemon thread that reads packets, parses each with PacketParser and hands the result to
 * every registered listener. send writes bytes prepared by getSendMessage. Failures reach
 * listeners through onConnectFail, onSendFail, onReceiveError and disConnect rather than as
 * exceptions. connect, disconnect and send share the socket under the instance lock.
 */
package com.zenlavex.homemate.ap;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.searchgateway.core.AesCipher;
import com.zenlavex.searchgateway.core.PacketParser;
import com.zenlavex.searchgateway.core.QueryCommandBuilder;
import com.zenlavex.searchgateway.util.HAppTool;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * AP配网的TCP客户端：连接设备热点上的TCP服务，收发"hd"包（42字节包头+AES加密的json）
 */
public class ApTcpClient {
    private static final int CONNECT_TIMEOUT = 5000;
    private static ApTcpClient sInstance;
    /**
     * Copy-on-write, so the receiver thread can iterate while listeners are added or removed from
     * other threads.
     */
    private final Set<OnTcpClientListener> listeners = new CopyOnWriteArraySet<>();
    private Socket socket;

    public interface OnTcpClientListener {
        void onSendFail();

        void onConnectFail();

        void onReceiveError();

        void onReceive(String json);

        void disConnect();
    }

    public static synchronized ApTcpClient getInstance() {
        if (sInstance == null) {
            sInstance = new ApTcpClient();
        }
        return sInstance;
    }

    public void addOnReceiveMessageListener(OnTcpClientListener listener) {
        listeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnTcpClientListener listener) {
        listeners.remove(listener);
    }

    /**
     * 连接设备，成功后开始接收
     */
    public synchronized boolean connect(String host, int port) {
        // Closes any earlier socket, which ends its receiver. Because that receiver's check waits
        // for this lock, it sees the outcome: after a successful connect it exits quietly, and
        // after a failed one it also fires disConnect.
        disconnect();
        final Socket newSocket = new Socket();
        try {
            // Blocks for up to CONNECT_TIMEOUT ms while holding the lock, so send and disconnect
            // wait. Android rejects this call on the main thread.
            newSocket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
        } catch (IOException e) {
            MyLogger.kLog().e(e);
            for (OnTcpClientListener listener : listeners) {
                listener.onConnectFail();
            }
            return false;
        }
        // Stored only after success, so a failed connect leaves socket null and a later send
        // reports onSendFail.
        socket = newSocket;
        Thread receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread reads its own socket rather than the field, which keeps it tied to
                // the link it was started for.
                receive(newSocket);
            }
        }, "ApTcpClient");
        receiver.setDaemon(true);
        receiver.start();
        return true;
    }

    public synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                MyLogger.kLog().e(e);
            }
            // Cleared so the next send fails at once. A receiver whose socket was closed here then
            // finds no newer link and fires disConnect.
            socket = null;
        }
    }

    public synchronized void send(byte[] message) {
        try {
            // A null message, which getSendMessage returns on failure, is handled like a missing
            // link: it is logged and reported through onSendFail.
            if (socket == null || message == null) {
                throw new IOException("not connected");
            }
            OutputStream out = socket.getOutputStream();
            out.write(message);
            out.flush();
        } catch (IOException e) {
            MyLogger.kLog().e(e);
            for (OnTcpClientListener listener : listeners) {
                listener.onSendFail();
            }
        }
    }

    private void receive(Socket from) {
        try {
            DataInputStream in = new DataInputStream(from.getInputStream());
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                // Bytes 2 and 3 hold the whole packet length, big-endian and including these 4
                // head bytes. For example, 0x00 0x30 gives 48, so 44 more bytes are read.
                int len = ((head[2] & 0xff) << 8) | (head[3] & 0xff);
                // A length under 4 is raised to 4, so the copy and the remaining read stay valid
                // and such a packet has no body.
                byte[] packet = new byte[Math.max(len, 4)];
                System.arraycopy(head, 0, packet, 0, 4);
                in.readFully(packet, 4, packet.length - 4);
                // A null parse is reported as onReceiveError and the loop keeps reading. The
                // stream ending throws EOFException and goes to the disconnect path.
                JSONObject json = PacketParser.parseMessage(packet, from.getInetAddress().getHostAddress(), from.getPort());
                for (OnTcpClientListener listener : listeners) {
                    if (json == null) {
                        listener.onReceiveError();
                    } else {
                        listener.onReceive(json.toString());
                    }
                }
            }
        } catch (IOException e) {
            synchronized (this) {
                if (socket != null && socket != from) {
                    return; // closed by a newer connect: its listeners wait on the new link, which is up
                }
            }
            // Reached when the link closed on its own, with the field still pointing at this
            // socket, or when disconnect cleared the field.
            for (OnTcpClientListener listener : listeners) {
                listener.disConnect();
            }
        }
    }

    /**
     * 把json打成一个包
     *
     * @param protocol 包类型，如"pk"
     */
    public static byte[] getSendMessage(String json, String protocol) {
        try {
            byte[] payload = AesCipher.encrypt(json.getBytes(), null, true);
            // Head and body together; a 16-byte encrypted payload gives 58.
            int len = 42 + payload.length;
            byte[] message = new byte[len];
            // The head is built for the full length and the payload's CRC32, and only its first 42
            // bytes are copied.
            System.arraycopy(QueryCommandBuilder.buildHead(len, protocol, HAppTool.getCrc32(payload), null), 0, message, 0, 42);
            System.arraycopy(payload, 0, message, 42, payload.length);
            return message;
        } catch (Exception e) {
            // Any failure returns null, which send then reports as onSendFail.
            MyLogger.kLog().e(e);
            return null;
        }
    }
}

// Stand-in for a C1 door lock in AP mode: its TCP service (HomeMate packets) answers the property query (cmd 518) and set (cmd 519) from the properties it was given.
package com.zenlavex.homemate.model.lock.c1;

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
import java.util.Iterator;

public final class LockApStandIn {
    public final String uid;
    public final int port;
    private final JSONObject properties = new JSONObject();
    private final ServerSocket server;
    private int modifiedRecord;

    /** Starts a lock on a free port of 127.0.0.1; it serves one connection at a time. */
    public LockApStandIn(String uid) throws IOException {
        this.uid = uid;
        server = new ServerSocket(0, 4, InetAddress.getByName("127.0.0.1"));
        port = server.getLocalPort();
        Thread thread = new Thread(this::accept, "LockAp");
        thread.setDaemon(true);
        thread.start();
    }

    private void accept() {
        while (true) {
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
                    if (request != null) {
                        out.write(ApTcpClient.getSendMessage(answer(request).toString(), "pk"));
                        out.flush();
                    }
                }
            } catch (IOException | JSONException e) {
                // the app closed the connection: wait for the next one
            }
        }
    }

    private synchronized JSONObject answer(JSONObject request) throws JSONException {
        JSONObject reply = new JSONObject().put("cmd", request.getInt("cmd")).put("serial", request.getLong("serial")).put("uid", uid);
        if (!uid.equals(request.optString("uid"))) return reply.put("status", 1);
        switch (request.getInt("cmd")) {
            case 518: // query: every property set so far
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    reply.put(key, properties.get(key));
                }
                return reply.put("status", 0);
            case 519: // set the properties the request carries
                for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!key.equals("cmd") && !key.equals("serial") && !key.equals("uid")) properties.put(key, request.get(key));
                }
                return reply.put("status", 0);
            case 505: // remove a user's validation item: the user's unique id and the lock's modification count
                return reply.put("uniqueId", request.getInt("userId")).put("modifiedRecord", ++modifiedRecord).put("status", 0);
            default:
                return reply.put("status", 1);
        }
    }
}

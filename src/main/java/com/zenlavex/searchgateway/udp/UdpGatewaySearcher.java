/*
 * Searches the local network for gateways by broadcasting one query packet over a fresh UDP socket
 * and collecting replies until a fixed timeout. startSearch arms the timeout message first, then
 * creates the socket and starts a background receive thread, and only then sends, so replies to
 * the first packet are not missed. The receive thread copies each datagram, parses it through
 * PacketParser and hands any gateway with a uid to a main-thread Handler. That Handler caches the
 * gateway's details and reports each new uid to the listener. When the timeout message fires, the
 * listener gets every gateway collected so far; stop() ends the thread, closes the socket and
 * drops all pending messages.
 */
package com.zenlavex.searchgateway.udp;

import com.sg.ixrebex.AppSettings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenlavex.searchgateway.UdpSearchListener;
import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.core.PacketParser;
import com.zenlavex.searchgateway.core.QueryCommandBuilder;
import com.zenlavex.searchgateway.data.GatewaySocketModeCache;
import com.zenlavex.searchgateway.data.IpCache;
import com.zenlavex.searchgateway.data.ModelCache;
import com.zenlavex.searchgateway.data.WifiInfoCache;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HNetUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Udp search gateway.
 *
 */
public class UdpGatewaySearcher implements Handler.Callback {

    private static final String TAG = "e";
    private UdpSearchListener listener;
    private Context context;
    private static final int RECEIVE_DATA = 0x01;
    private DatagramSocket socket;
    private Thread receiveThread;
    /**
     * Written by startReceiving and stop on the caller's thread and read in the receive thread's
     * loop, hence volatile.
     */
    private volatile boolean running = false;
    /**
     * Keyed by gateway uid, filled from handleMessage on the main thread and cleared by
     * startSearch, so each timeout result holds only the gateways found in that search.
     */
    private ConcurrentHashMap<String, GatewayInfo> gateways;
    private Handler handler;
    private static final int SEARCH_GATEWAY_TIMEOUT = 0x02;
    /**
     * Milliseconds between startSearch and the SEARCH_GATEWAY_TIMEOUT message that delivers the
     * result list.
     */
    private static final int TIME_OUT = 1200;

    public UdpGatewaySearcher(Context context) {
        gateways = new ConcurrentHashMap<>();
        this.context = context;
        // Handler在主线程处理回调结果.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    public void setListener(UdpSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Must run after createSocket: a null socket makes the new thread log and exit at once. The
     * thread blocks in socket.receive until an I/O error, such as the one raised when stop()
     * closes the socket.
     */
    private void startReceiving() {
        running = true;
        if (receiveThread != null) {
            receiveThread.interrupt();
        }
        receiveThread = new Thread() {
            @Override
            public void run() {
                // One buffer is reused for every packet; a datagram longer than 2048 bytes is
                // truncated to fit it.
                byte[] packetBuf = new byte[2048];
                while (running) {
                    DatagramPacket datagramPacket = new DatagramPacket(
                            packetBuf, packetBuf.length);
                    try {
                        if (socket == null) {
                            HLogUtil.e(TAG, "DatagramSocket is null.");
                            break;
                        }
                        socket.receive(datagramPacket);
                        int len = datagramPacket.getLength();
                        // Copies exactly the received length, so a 120-byte reply gives a 120-byte
                        // array that later packets overwriting packetBuf cannot change.
                        byte[] data = Arrays.copyOf(packetBuf, len);
                        HLogUtil.d(TAG, "Receive udp data." + "buffer.len:" + data.length
                                + ",len:" + len);
                        String ip = null;
                        // If the sender address cannot be read, ip stays null and
                        // parseReceivedData leaves the gateway's ip unset.
                        try {
                            ip = ((InetSocketAddress) datagramPacket.getSocketAddress()).getAddress().getHostAddress().trim();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        parseReceivedData(data, ip, datagramPacket.getPort());
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                HLogUtil.d(TAG, "Receive data thread over." + this);
            }
        };
        receiveThread.start();
    }

    /**
     * Turns one reply into a GatewayInfo. Replies that PacketParser rejects, that lack a uid key,
     * or whose uid is empty are dropped. model, ip and servicePort are filled only when present
     * and otherwise keep GatewayInfo's defaults.
     */
    public void parseReceivedData(byte[] packetBuf, String hostAddress, int port) {
        JSONObject jsonObject = PacketParser.parseMessage(packetBuf, hostAddress, port);
        if (jsonObject == null) {
            return;
        }
        if (!jsonObject.isNull("uid")) {
            GatewayInfo info = new GatewayInfo();
            String uid = jsonObject.optString("uid");
            if (HStringUtil.isEmpty(uid)) {
                HLogUtil.w(TAG, "udpSearchGateway()-Data is wrong.");
                return;
            }
            info.uid = uid;
            if (!jsonObject.isNull("model")) {
                info.model = jsonObject.optString("model");
            }
            if (!HStringUtil.isEmpty(hostAddress)) {
                info.ip = hostAddress;
            }
            if (!jsonObject.isNull("servicePort")) {
                info.port = jsonObject.optInt("servicePort");
            }
            postGateway(info);
        }
    }

    /**
     * 发送Udp消息。
     * @param packetBuf packet buffer
     * @param hostAddress host address
     * @param port port
     * @return return true if send success, otherwise false.
     */
    public boolean sendPacket(byte[] packetBuf, String hostAddress, int port) {
        // Returns false without sending while there is no socket. A send failure is printed and
        // also gives false.
        try {
            if (socket != null) {
                InetSocketAddress inetSocketAddress = new InetSocketAddress(hostAddress, port);
                DatagramPacket datagramPacket = new DatagramPacket(packetBuf, 0, packetBuf.length,
                        inetSocketAddress);
                socket.send(datagramPacket);
                return true;
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 启动搜索。
     */
    public boolean startSearch() {
        // A pending timeout message means a search started less than TIME_OUT ms ago is still
        // running, so a second call is refused. The message is consumed when it fires or removed
        // by stop(), which allows a new search.
        if (handler.hasMessages(SEARCH_GATEWAY_TIMEOUT)) {
            HLogUtil.w(TAG, "正在主机");
            return false;
        }
        gateways.clear();
        // The timeout is armed before any sending, so the 1200 ms window includes the time this
        // method spends sleeping between packets.
        scheduleTimeout();
        createSocket();
        startReceiving();

        // The command is built once, so every packet in this search carries the same serial.
        long serial = QueryCommandBuilder.nextSerial();
        byte[] packetBuf = QueryCommandBuilder.queryGatewayCmd2(context, null, serial);
        List<String> broadcastIps = getBroadcastAddresses();
        HLogUtil.d(TAG, "broadcastIps:" + broadcastIps);
        try {
            // Gives the just-started receive thread a moment to reach receive() before the first
            // reply can arrive.
            Thread.sleep(80);
            // Each address gets two copies 20 ms apart. With three addresses that is six packets
            // and about 80 + 6 × 20 = 200 ms of blocking on the calling thread.
            int sendNumber = 2;
            int port = AppSettings.getInt("hub.udp.port");
            for (String broadcastIp : broadcastIps) {
                for (int i = 0; i < sendNumber; i++) {
                    boolean isSendSuccess = sendPacket(packetBuf, broadcastIp, port);
                    HLogUtil.d(TAG, "Udp data send result isSendSuccess:" + isSendSuccess);
                    Thread.sleep(20);
                }
            }
        } catch (InterruptedException e) {
            // An interrupt skips the remaining sends, but the method still returns true and the
            // armed timeout still delivers whatever replies came in.
            e.printStackTrace();
        }
        // 所有请求均已发送，下面请求超时处理将在{@link #SEARCH_GATEWAY_TIMEOUT}消息中处理。
        return true;
    }

    /**
     * 获取所有相关的广播地址。
     *
     * @return List<String>
     */
    private List<String> getBroadcastAddresses() {
        // The limited broadcast address always comes first, followed by whatever
        // HNetUtil.getClientAddresses returns, added without a duplicate check. The Wi-Fi
        // broadcast address is appended last, only if it is non-empty, not already listed and not
        // 0.0.0.0.
        List<String> broadcastIps = new ArrayList<>();
        /**
         * 默认广播地址。
         */
        broadcastIps.add(AppSettings.get("hub.udp.broadcast"));
        List<String> clientIps = HNetUtil.getClientAddresses();
        broadcastIps.addAll(clientIps);
        /**
         * 获取广播地址。
         */
        String broadcastIp = HNetUtil.getBroadcastIp(context);
        if (!TextUtils.isEmpty(broadcastIp) && !broadcastIps.contains(broadcastIp) && !"0.0.0.0".equals(broadcastIp)) {
            broadcastIps.add(broadcastIp);
        }
        return broadcastIps;
    }

    private void postGateway(GatewayInfo info) {
        // Each parsed gateway is queued as its own message, so every reply reaches handleMessage.
        Message msg = handler.obtainMessage(RECEIVE_DATA);
        msg.obj = info;
        handler.sendMessage(msg);
    }

    public void stop() {
        // Clearing running first lets the receive loop end, and closing the socket makes a blocked
        // receive fail so the loop actually exits.
        running = false;
        if (receiveThread != null) {
            receiveThread.interrupt();
        }
        // The close runs on its own thread, so stop() returns without waiting for it.
        final DatagramSocket oldSocket = socket;
        new Thread() {
            @Override
            public void run() {
                if (oldSocket != null) {
                    oldSocket.close();
                }
            }
        }.start();
        // Removing every message cancels the pending timeout, so no result list is delivered after
        // stop(), and hasMessages in startSearch no longer blocks a new search.
        handler.removeCallbacksAndMessages(null);
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                if (!socket.isClosed()) {
                    socket.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            socket.disconnect();
        }
    }

    private void createSocket() {
        closeSocket();
        try {
            // Each search gets a new socket on an ephemeral port. If creation throws, the field
            // keeps its previous value and the error is only printed.
            socket = new DatagramSocket();
            /**
             * 设置允许发送广播
             */
            socket.setBroadcast(true);
            socket.setReuseAddress(true);
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    // 设置UDP请求的超时。
    private void scheduleTimeout() {
        handler.removeMessages(SEARCH_GATEWAY_TIMEOUT);
        handler.sendEmptyMessageDelayed(SEARCH_GATEWAY_TIMEOUT, TIME_OUT);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // RECEIVE_DATA carries one parsed gateway, while SEARCH_GATEWAY_TIMEOUT closes the search
        // window.
        switch (msg.what) {
            case RECEIVE_DATA:
                try {
                    GatewayInfo info = (GatewayInfo) msg.obj;
                    if (info != null && !HStringUtil.isEmpty(info.uid)) {
                        String uid = info.uid;
                        // The caches are refreshed for every reply, including repeats of a known
                        // uid, and each one tags the gateway with the current Wi-Fi SSID.
                        ModelCache.saveGatewayModel(context, uid, info.model);
                        GatewaySocketModeCache.setLocal(context, uid);
                        IpCache.saveGatewayIp(context, uid, info.ip);
                        WifiInfoCache.saveGatewayWifiSSID(context, uid, HNetUtil.getWifiSSID(context));
                        // Only the first reply for a uid is stored and reported through
                        // onUdpSearch. Later replies update the caches but not the map entry.
                        if (!gateways.containsKey(uid)) {
                            gateways.put(uid, info);
                            if (listener != null) {
                                listener.onUdpSearch(info);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SEARCH_GATEWAY_TIMEOUT:
                if (listener != null) {
                    // When nothing answered, the listener gets an empty list, never null.
                    ArrayList<GatewayInfo> gatewayList = new ArrayList<>();
                    if (!gateways.isEmpty()) {
                        gatewayList = new ArrayList<>(gateways.values());
                    }
                    listener.onUdpSearchGatewayResult(gatewayList);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, and for this plain Handler
        // that does nothing.
        return false;
    }
}

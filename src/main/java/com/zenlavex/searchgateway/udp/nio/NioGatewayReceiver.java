/*
 * Runs a selector loop on a DatagramChannel held in a field and reads each datagram along
 * with its sender address. The bytes, IP and port go in a Bundle to a Handler owned by a separate
 * looper thread. That second thread, started from the constructor, drops packets that came from
 * the phone's own Wi-Fi address and passes the rest to processPacket. processPacket checks the
 * fixed header, verifies the CRC32 of the body, decrypts it and parses the JSON. A cmd 86 reply
 * becomes a GatewayInfo sent as a broadcast Intent, and any other cmd becomes a UdpResult for
 * UdpResultDispatcher. stopReceive ends both threads.
 */
package com.zenlavex.searchgateway.udp.nio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.core.AesCipher;
import com.zenlavex.searchgateway.udp.UdpResult;
import com.zenlavex.searchgateway.udp.UdpResultDispatcher;
import com.zenlavex.searchgateway.util.HAppTool;
import com.zenlavex.searchgateway.util.HBroadcastUtil;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HNetUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nio模式下接收UDP消息的线程。
 */
public class NioGatewayReceiver extends Thread {

    private static String TAG = "NioReceiveThread";
    /**
     * Set by run() at start and cleared by stopReceive or by any exception in the loop. It is
     * volatile because stopReceive writes it from another thread.
     */
    private volatile boolean running = true;
    /**
     * Assigned on ReceiverHandlerThread after that thread starts, so it can still be null while
     * run() is already receiving; packets that arrive then are dropped.
     */
    private volatile Handler handler;
    /**
     * The channel that this instance's run() registers.
     */
    private DatagramChannel channel;
    private Context context;

    public NioGatewayReceiver(Context context, DatagramChannel channel) {
        // Only the application context is kept, so the receiver holds no shorter-lived context.
        this.context = context.getApplicationContext();
        this.channel = channel;
        new ReceiverHandlerThread().start();
    }

    /**
     * Clears running, quits the handler thread's looper and interrupts this thread. Interrupting a
     * thread blocked in Selector.select wakes the selector, so the loop sees running == false.
     * run() sets running to true when it begins, so a stop issued before the thread starts does
     * not keep the loop from running.
     */
    public void stopReceive() {
        running = false;
        Handler handler = this.handler;
        if (handler != null) {
            try {
                handler.getLooper().quit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.handler = null;
        }
        try {
            interrupt();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        HLogUtil.d(TAG, "stopReceive()");
    }

    @Override
    public void run() {
        running = true;
        HLogUtil.d(TAG, "run()-start receive thread");
        // DatagramChannel.receive silently discards the part of a datagram that does not fit in
        // the remaining buffer, so anything beyond 5 KB is lost.
        final int bufferSize = 5 * 1024;
        Selector selector = null;
        try {
            selector = Selector.open();
            // If Selector.open fails, selector stays null and the first select in the loop throws,
            // which ends the loop.
            if (channel != null) {
                //Register
                channel.register(selector, SelectionKey.OP_READ);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        //set up receive buffer
        byte[] byuffer = new byte[bufferSize];
        // One ByteBuffer wraps the array and is reused. It is flipped after each receive and
        // cleared in the finally block so the next receive starts at position 0.
        ByteBuffer echoBuffer = ByteBuffer.wrap(byuffer);
        while (running) {
            try {
                // Wait for task
                int keysAdded = selector.select(0);
                if (keysAdded == 0 || keysAdded <= 0) continue;

                // There are datagrams waiting to be read
                // Get iterator on set of keys with i/o to process
                Set keys = selector.selectedKeys();
                Iterator i = keys.iterator();

                while (i.hasNext()) {
                    SelectionKey key = (SelectionKey) i.next();
                    // The key must be removed from the selected set; otherwise the next select
                    // would report it again.
                    i.remove();

                    if (key.isReadable()) {
                        DatagramChannel channel = (DatagramChannel) key.channel();

                        String ip = null;
                        int port = 0;

                        try {
                            // On this non-blocking channel receive returns null when no datagram
                            // is waiting. The resulting exception is swallowed, leaving ip null
                            // and port 0, and the empty buffer gives length 0 so nothing is
                            // forwarded.
                            InetSocketAddress receAddress = (InetSocketAddress)channel.receive(echoBuffer);
                            ip = receAddress.getAddress().getHostAddress().trim();
                            try{
                                port = receAddress.getPort();
                            } catch (Exception e1){
                                port = 0;
                            }
                        }catch (Exception iex) {
                        }
                        // flip sets the limit to the number of bytes received, so a 60-byte
                        // datagram gives limit 60 and position 0.
                        echoBuffer.flip();

                        int length = echoBuffer.limit();
                        byte[] received = new byte[length];
                        echoBuffer.get(received, echoBuffer.position(), echoBuffer.limit());

                        try {
                            // A zero-length read, or a handler that is not created yet or already
                            // stopped, means the datagram is discarded.
                            Handler handler = this.handler;
                            if(handler!=null&&length>0) {
                                //局域网发现 -> 网关返回数据 -> 将数据交给handler处理.
                                Message msg = handler.obtainMessage();
                                Bundle bundle = msg.getData();
                                bundle.putString("ip", ip);
                                bundle.putInt("port", port);
                                bundle.putByteArray("buf", received);
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        finally {
                            echoBuffer.clear();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure outside the per-packet receive, such as a closed channel or a null
                // selector, stops the loop instead of retrying.
                e.printStackTrace();
                running = false;
            }
        }

        running = false;

        // On exit the handler thread's looper is quit too, so both threads end together even when
        // the loop stopped on an error.
        Handler handler = this.handler;
        if (handler != null) {
            handler.getLooper().quit();
            this.handler = null;
        }
        if (selector != null) {
            try {
                selector.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HLogUtil.w(TAG, "run()-NioReceiveThread has been stop.");
    }

    /**
     * Hosts the looper that handles forwarded packets, so the self-filter, CRC check, decryption
     * and broadcasting run off the selector thread.
     */
    private class ReceiverHandlerThread extends Thread {
        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Bundle bundle = msg.getData();
                    byte[] buf = bundle.getByteArray("buf");
                    String ip = bundle.getString("ip");
                    int port = bundle.getInt("port");
                    HLogUtil.d(TAG, "handleMessage()-buf:" + HStringUtil.bytes2HexString(buf) + ",ip:" + ip + ",port:" + port);
                    if (buf != null) {
                        //解析网关返回的数据
                        try {
                            if (HNetUtil.isWifi(context)) {
                                String clientIp = HNetUtil.getPhoneIpv4(context);
                                // On Wi-Fi, a packet from the phone's own IPv4 address, or from an
                                // unknown source, is treated as the phone's own broadcast and
                                // ignored. When the phone's address is unknown or the phone is not
                                // on Wi-Fi, nothing is filtered.
                                if (clientIp != null && (ip == null || ip.equals(clientIp))) {// 过滤本机发出的数据包
                                    HLogUtil.w(TAG, "handleMessage()-Receive myself data.");
                                    return;
                                }
                            }
                            processPacket(context, buf, ip, port);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            if (!running) {
                Looper.myLooper().quit();
            }
            Looper.loop();
        }
    }


    /**
     * 解析网关返回的数据.
     *
     * @param message  接收的UDP消息
     * @param ip       消息来源Ip
     * @param port     消息来源端口
     */
    public void processPacket(Context context, byte[] message, String ip, int port)
            throws Exception {
        // Packets shorter than 4 bytes cannot hold the head and length fields and are rejected.
        if (message != null && message.length >= 4) {
            int messageLength;
            // head
            String head = HStringUtil.bytesToString(message, 2, 0);
            if (!"hd".equals(head)) {
                HLogUtil.e(TAG, "progressMessage()-head is wrong[" + head + "],"
                        + "head:" + HStringUtil.bytesToHexString(message));
                return;
            }

            // length
            messageLength = HStringUtil.byte2Int(message, 2);
            if (messageLength < 42) { // 长度不够
                boolean isNeedLog = messageLength != 18;
                if (isNeedLog) {
                    HLogUtil.e(TAG, "progressMessage()-length is wrong.len[" + messageLength + "]");
                }
                return;
            }

            try {
                // The other header fields are read at fixed offsets. The body runs from byte 42 to
                // the end of the received array, so its length is message.length - 42 whatever the
                // declared length says.
                String protocolType = HStringUtil.bytesToString(message, 2, 4);
                String crc = HStringUtil.bytesToHexString(message, 6, 4);
                String sessionId = HStringUtil.bytesToString(message, 32, 10);

                // json data.
                byte[] jsonBytes = Arrays.copyOfRange(message,
                        42, message.length);
                // 进行CRC, 检测内容对是否完整
                String crc2 = HAppTool.getCrc32(jsonBytes);

                // Packets whose protocolType is "qa" are still processed but never logged.
                boolean needLog = !"qa".equals(protocolType);
                if (needLog) {
                    HLogUtil.d("Receive", "protocolType[" + protocolType + "],crc:" + crc + ","
                            + "sessionId:" + sessionId + ",jsonLen:" + jsonBytes.length + ","
                            + "ip:" + ip + ",port:" + port + ",\n" +
                            "Before decrypt json[" + HStringUtil.bytesToHexString(jsonBytes) + "]");
                }

                // The header CRC is compared, ignoring case, with the hex CRC32 of the
                // still-encrypted body. A mismatch drops the packet before any decryption.
                if (crc != null && crc.equalsIgnoreCase(crc2)) {
                    byte[] jsonDecBuf = null;
                    // A null result from AesCipher ends processing without an exception.
                    jsonDecBuf = AesCipher.decrypt(jsonBytes, null, true);

                    if (jsonDecBuf == null) {
                        HLogUtil.e(TAG, "progressMessage()-jsonBytes is null after decrypt.");
                        return;
                    }


                    // Decoded with the platform default charset.
                    String json = new String(jsonDecBuf);
                    if (needLog) {
                        HLogUtil.i("Receive", "After decrypt json[" + json + "]");
                    }

                    JSONObject jsonObject = new JSONObject(json);
                    // A missing cmd becomes -1 and, like every cmd other than 86, is wrapped in a
                    // UdpResult; missing serial and status default to 0.
                    int cmd = jsonObject.optInt("cmd", -1);
                    if (cmd != 86) {
                        int serial = jsonObject.optInt("serial");
                        int status = jsonObject.optInt("status");
                        UdpResult result = new UdpResult();
                        result.cmd = cmd;
                        result.status = status;
                        result.serial = serial;
                        result.jsonData = jsonObject;
                        UdpResultDispatcher.getInstance().dispatch(result);
                    } else {// 局域网发现网关
                        // A cmd 86 reply without a uid key is ignored, and one with an empty uid
                        // is logged and ignored.
                        if (!jsonObject.isNull("uid")) {
                            GatewayInfo info = new GatewayInfo();
                            String uid = jsonObject.getString("uid");
                            if (HStringUtil.isEmpty(uid)) {
                                HLogUtil.w(TAG, "udpSearchGateway()-Data is wrong.");
                                return;
                            }
                            info.uid = uid;
                            if (!jsonObject.isNull("model")) {
                                info.model = jsonObject.getString("model");
                            }
                            if (!HStringUtil.isEmpty(ip)) {
                                info.ip = ip;
                            }
                            if (!jsonObject.isNull("servicePort")) {
                                // getInt throws when servicePort is not numeric, and the catch
                                // below then drops the whole packet.
                                info.port = jsonObject.getInt("servicePort");
                            }
                            // version is copied only when it is a non-empty string.
                            String version = jsonObject.optString("version");
                            if (!TextUtils.isEmpty(version)) {
                                info.setVersion(version);
                            }

                            // The gateway goes out through HBroadcastUtil as an Intent with action
                            // UDP_BROADCAST_SEARCH_GATEWAY and a gatewayInfo extra, so consumers
                            // must register for that action.
                            Intent intent = new Intent("UDP_BROADCAST_SEARCH_GATEWAY");
                            intent.putExtra("gatewayInfo", info);
                            HBroadcastUtil.sendBroadcast(context, intent);
                        }
                    }
                } else {
                    if (needLog) {
                        HLogUtil.e(TAG, "messageReceived()-crc isn't equal."
                                + "crc:" + crc + ",reCrc:" + crc2);
                    }
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            HLogUtil.w(TAG, "progressMessage()-message is null or message's length less 4.");
            return;
        }
    }
}

/*
 * Keeps one static non-blocking DatagramChannel, bound to local port 10000 with broadcast enabled,
 * and sends packets through it to port 10000 on a given host. open must run before any send. The
 * send methods return 0 on success and 258 on failure, and a channel found closed during a send is
 * reopened.
 */
package com.zenlavex.searchgateway.udp.nio;

import com.sg.ixrebex.AppSettings;

import android.content.Context;

import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.DatagramChannel;

/**
 * UDP 收发消息通道。
 *
 */

public class UdpChannelHelper {
    private static final String TAG = "b";
    private static DatagramChannel channel;

    /**
     * The context argument is unused; the call just forwards to send(data, host).
     */
    public static int send(Context context, byte[] data, String host) {
        return send(data, host);
    }

    public static int send(byte[] data, String host) {
        return sendTo(data, host, AppSettings.getInt("hub.udp.port"));
    }

    public static int sendTo(byte[] data, String host, int port) {
        try {
            if (channel != null) {
                InetSocketAddress iaSend = new InetSocketAddress(host, port);
                int sendRet = 0;
                // A non-blocking send may write 0 bytes when the socket buffer is full. sendRet is
                // only logged, and 0 is returned either way.
                sendRet = channel.send(ByteBuffer.wrap(data), iaSend);
                HLogUtil.d(TAG, "udpSend()-" + HStringUtil.bytes2HexString(data) + ",udpHost=" + host.trim() + ",udpPort=" + port + ",len:" + data.length + ",sendRet:" + sendRet);
                return 0;
            } else {
                HLogUtil.e(TAG, "udpSend()-receiveChannel is null.");
            }

        } catch (ClosedChannelException e1) {
            // A closed channel is replaced by a fresh one bound again to port 10000, but this
            // packet is not resent and 258 is returned.
            if (!isOpen()) {
                reopen();
            }
            return 258;
        } catch (IOException e1) {
            e1.printStackTrace();
            return 258;
        } catch (Exception e1) {
            return 258;
        }
        // Reached only when no channel has been created yet.
        return 258;
    }


    /**
     * setReuseAddress is applied before bind, where it takes effect. A failed bind is only printed;
     * the channel stays open and sends and receives on an ephemeral port.
     */
    public static void open() {
        try {
            channel = DatagramChannel.open();
            channel.configureBlocking(false);
            DatagramSocket socket = channel.socket();
            if (socket != null) {
                socket.setReuseAddress(true);
                socket.setBroadcast(true);
                socket.bind(new InetSocketAddress(AppSettings.getInt("hub.udp.bind.port")));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is not cleared, so after close isOpen returns false and getChannel still returns
     * the closed channel.
     */
    public static void close() {
        if (channel != null) {
            try {
                channel.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static DatagramChannel getChannel() {
        return channel;
    }

    public static boolean isOpen() {
        if (channel != null) {
            return channel.isOpen();
        }
        return false;
    }

    public static void reopen() {
        close();
        open();
    }
}

/*
 * Listens for mDNS traffic on the Wi-Fi interface and passes gateway-like answers to a
 * PhoneMdnsSearcher. requestQuery and stopListening drive the receive loop by queuing a command
 * and closing the socket. The blocked receive then throws, and the loop polls the command, rejoins
 * the group on a new socket, and either sends the query or exits. Each packet not sent from a
 * local address is parsed as a DnsMessage. It is posted to the searcher's handler only when it
 * carries both TXT and domain data.
 */
package com.zenlavex.searchgateway.mdns.phone;

import com.sg.ixrebex.AppSettings;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.zenlavex.searchgateway.mdns.phone.dns.DnsMessage;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MdnsListenerThread extends Thread {

    public final static String TAG = "b";
    public final static String SERVICE_NAME = "_smarthome._tcp.local.";

    /**
     * Static, so it is shared by all instances and by PhoneMdnsSearcher.stopSearch; the loop runs
     * only while it is true.
     */
    public volatile static boolean running = true;
    private boolean verbose = false;

    private NetUtil netUtil;
    private MulticastSocket socket;
    private NetworkInterface networkInterface;
    private InetAddress groupAddress;
    private PhoneMdnsSearcher searcher;

    private Queue<Command> commandQueue = new ConcurrentLinkedQueue<Command>();

    public MdnsListenerThread(Context context,
                              PhoneMdnsSearcher searcher) {
        super("net");
        this.searcher = searcher;
        netUtil = new NetUtil(context);

    }

    private void joinMulticastGroup() throws IOException {
        // Opens a new socket on port 5353 each time, because commands close the old one.
        socket = new MulticastSocket(AppSettings.getInt("mdns.bind.port"));
        socket.setTimeToLive(2);
        socket.setReuseAddress(true);
        socket.setNetworkInterface(networkInterface);
        // a unicast address in the settings (local runs) is queried directly, without a group
        if (groupAddress.isMulticastAddress()) {
            socket.joinGroup(groupAddress);
        }
        socket.setBroadcast(true);
    }

    private void sendQuery(String query) throws IOException {
        DnsMessage dns = new DnsMessage(query);
        byte[] data = dns.toBytes();
        DatagramPacket out = new DatagramPacket(data, data.length, InetAddress.getByName(AppSettings.get("mdns.group")), AppSettings.getInt("mdns.port"));
        socket.send(out);
    }

    private static abstract class Command {
    }

    private static class StopCommand extends Command {
    }

    private static class ServiceQuery extends Command {
        public String domain;

        public ServiceQuery(String domain) {
            this.domain = domain;
        }
    }


    public void stopListening() {

        // Clearing running first makes the loop break after the socket closes, even if the stop
        // command is not the next one polled.
        running = false;
        commandQueue.offer(new StopCommand());
        // Closing the socket wakes the receive loop, which then handles the queued command.
        if (socket != null) {
            socket.close();
        }
    }

    public void requestQuery(String domain) {
        // Resets the shared flag to true, which lets a new thread's loop run after stopSearch has
        // cleared it.
        running = true;
        commandQueue.offer(new ServiceQuery(domain));
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public void run() {
        Log.v(TAG, "starting network thread");
        // Local addresses are collected once, so the loop can skip this device's own multicast
        // packets; a null set disables that filter.
        final Set<InetAddress> localIps = NetUtil.getLocalIpAddresses();

        WifiManager.MulticastLock wifiLock = null;
        try {
            if ((networkInterface = netUtil.getWifiNetworkInterface()) == null) {
                searcher.handler.postStatus(
                        "Your WiFi is not enabled.");
                HLogUtil.e(TAG, "run()-Your WiFi is not enabled.");
                return;
            }
            groupAddress = InetAddress.getByName(AppSettings.get("mdns.group"));
            // The multicast lock lets Wi-Fi deliver multicast packets while listening; it is
            // released on the join-failure path and after the loop.
            wifiLock = netUtil.getWifiManager().createMulticastLock("zenlavex");
            wifiLock.acquire();
            joinMulticastGroup();

            // The socket is already open here, so this closes it at once. The first receive then
            // fails, and the loop sends the query on a rejoined socket.
            requestQuery(SERVICE_NAME);

        } catch (IOException e) {
            e.printStackTrace();

            if (socket != null) {
                socket.close();
            }
            if (wifiLock != null) {
                try {
                    if (wifiLock.isHeld()) {
                        wifiLock.release();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            return;
        }

        byte[] buf = new byte[4096];
        DatagramPacket packet = new DatagramPacket(buf, buf.length);

        while (running) {
            // The buffer is zeroed before each receive so that bytes from a longer earlier packet
            // do not remain.
            Arrays.fill(buf, (byte) 0);
            try {
                socket.receive(packet);
            } catch (Exception e) {
                Log.e(TAG, "run()-error:" + e.getMessage());

                // A receive failure with no queued command is treated as a real error: it is
                // reported and the loop ends.
                Command cmd = commandQueue.poll();
                if (cmd == null) {
                    searcher.handler.postError(e);
                    HLogUtil.d(TAG, "run() cmd == null");
                    break;
                }
                try {
                    if (running) {
                        // The old socket is closed, so the group is rejoined on a new socket
                        // before the command is acted on.
                        joinMulticastGroup();
                    } else {
                        break;
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    break;
                }
                if (cmd instanceof ServiceQuery) {
                    String searchString = ((ServiceQuery) cmd).domain;
                    try {
                        if (running) {
                            sendQuery(searchString);
                        } else {
                            break;
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                } else if (cmd instanceof StopCommand) {
                    break;
                }
                continue;
            }
            InetAddress sender = packet.getAddress();
            // Skip packets sent from this device
            if (sender == null || localIps == null || !localIps.contains(sender)) {
                DnsMessage msg = null;
                try {
                    msg = new DnsMessage(packet.getData(), packet.getOffset(), packet.getLength());
                } catch (Exception e) {
                    HLogUtil.d(TAG, "run()-isRunning:" + running);
                    e.printStackTrace();
                    continue;
                }
                PacketInfo pkt = new PacketInfo(packet, socket);
                pkt.description = msg.toString().trim();
                // Packets lacking either TXT data or a domain are dropped here, before they reach
                // the handler.
                if (!HStringUtil.isEmpty(msg.txt) && !HStringUtil.isEmpty(msg.domain)) {
                    pkt.txt = msg.txt;
                    pkt.domain = msg.domain;
                    searcher.handler.postPacket(pkt);
                }
                if (verbose) {
                    HLogUtil.i(TAG, "run()-message:" + msg + ",packet:" + pkt);
                }
            }
        }

        if (socket != null) {
            socket.close();
        }
        try {
            // Reached only after a successful join, so wifiLock is non-null here.
            wifiLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.v(TAG, "stopping network thread");
    }
}

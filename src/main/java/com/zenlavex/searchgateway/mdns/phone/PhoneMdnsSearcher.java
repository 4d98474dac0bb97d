/*
 * Runs a timed mDNS discovery of gateways from the phone. startSearch resets state and starts two
 * threads. An MdnsListenerThread posts packets to the main-looper SearchHandler, and a timer
 * thread stops listening after two seconds and posts message 0. The handler turns each packet into
 * a GatewayInfo keyed by uid, caches its details and reports it through message 4. Message 0 hands
 * the collected list to the listener and tears everything down. The map is concurrent because the
 * timer thread reads it while the main thread fills it.
 */
package com.zenlavex.searchgateway.mdns.phone;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.data.GatewaySocketModeCache;
import com.zenlavex.searchgateway.data.IpCache;
import com.zenlavex.searchgateway.data.ModelCache;
import com.zenlavex.searchgateway.data.WifiInfoCache;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HNetUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneMdnsSearcher {
    private final static String TAG = "a";
    /**
     * Found gateways keyed by uid; a repeated uid replaces the earlier entry. The map is cleared
     * on each start and after results are delivered.
     */
    private ConcurrentHashMap<String, GatewayInfo> gateways = new ConcurrentHashMap<>();
    private volatile int retryCount = 0;
    private Thread searchThread;
    private Context context;
    private MdnsListenerThread mdnsThread;
    private SearchListener listener;
    public SearchHandler handler;

    public interface SearchListener {
        void onGatewayFound(GatewayInfo info);

        void onMDNSFinish(List<GatewayInfo> gateways);
    }

    public PhoneMdnsSearcher(Context context) {
        this.context = context;
        handler = new SearchHandler(Looper.getMainLooper());
    }

    private void notifyGateway(GatewayInfo info) {
        if (listener != null) {
            listener.onGatewayFound(info);
        }
    }

    /**
     * The listener gets a new list copied from the map before the map is cleared, so its list is
     * not emptied afterwards.
     */
    private void finishSearch() {
        if (listener != null) {
            ArrayList list = new ArrayList(gateways.values());
            listener.onMDNSFinish(list);
        }
        gateways.clear();
        stopSearch();
    }

    private void startNetworkThread() {
        // Locked so that the timer thread's restart and the main thread's stop do not interleave
        // on the mdnsThread field.
        synchronized (this) {
            mdnsThread = new MdnsListenerThread(context, this);
            mdnsThread.start();
        }
    }

    private void stopSearchThread() {
        if (searchThread != null) {
            try {
                searchThread.interrupt();
            } catch (Exception e) {
            }
            searchThread = null;
        }
    }

    /**
     * Stops listening after a delay, optionally retries once, then reports the result.
     */
    private void startSearchThread() {
        searchThread = new Thread() {

            @Override
            public void run() {
                try {
                    Thread.sleep(2 * 1000);
                    stopMdnsSocket();
                    // A second two-second listen happens only when nothing has been found and
                    // retryCount is below 1. startSearch sets it to 1, so searches started there
                    // go straight to the finish message.
                    if (retryCount < 1 && gateways.isEmpty()) {
                        startNetworkThread();
                        Thread.sleep(2 * 1000);
                        retryCount++;
                    }
                    // The field is read once into a local, so the null check and the send use the
                    // same reference; message 0 makes the main thread call finishSearch.
                    SearchHandler handler = PhoneMdnsSearcher.this.handler;
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        searchThread.start();
    }

    private void stopMdnsSocket() {
        synchronized (this) {
            try {
                if (mdnsThread != null) {
                    HLogUtil.d(TAG, "stopMDNSSocket()-Stop mDns");
                    mdnsThread.stopListening();
                    mdnsThread.interrupt();
                    mdnsThread = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void startSearch() {
        HLogUtil.d(TAG, "startMDNSTask()-Start phone MDNS");
        // Stopping first tears down any previous listener, timer and queued messages, so a second
        // startSearch restarts rather than running two searches.
        stopSearch();
        gateways.clear();
        retryCount = 1;
        startNetworkThread();
        startSearchThread();
    }

    class SearchHandler extends Handler {
        SearchHandler(Looper looper) {
            super(looper);
        }

        public void postPacket(PacketInfo packet) {
            sendMessage(Message.obtain(handler, 2, packet));
        }

        public void postStatus(String status) {
            HLogUtil.d(TAG, "handleMessage()-status:" + status);
            sendMessage(Message.obtain(handler, 1, status));
        }

        public void postError(Throwable error) {
            error.printStackTrace();
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // 0 ends the search, 2 is a received packet, and 4 reports one found gateway; 1
            // (status text) and 3 are ignored.
            switch (message.what) {
                case 1:
                case 3:
                    break;
                case 0:
                    finishSearch();
                    break;

                case 2:
                    PacketInfo packet = (PacketInfo) message.obj;
                    if (packet != null) {

                        String txt = packet.txt;
                        if (HStringUtil.isEmpty(txt)) {
                            return;
                        }
                        String domain = packet.domain;
                        if (HStringUtil.isEmpty(domain)) {
                            return;
                        }
                        // Only packets whose domain contains "zenlavex" are treated as gateways.
                        if (!domain.contains("zenlavex")) {
                            return;
                        }

                        HLogUtil.i(TAG, "handleMessage()-packet:" + packet);
                        // TXT entries are split on "//"; for example, "uid=abc//model=xyz" yields
                        // uid abc and model xyz. An entry containing "uid" is taken as the uid
                        // even if it also contains "model".
                        String[] strArray = txt.split("//");
                        if (strArray != null && strArray.length > 0) {
                            String uid = null;
                            String model = null;

                            for (String str : strArray) {
                                if (str.contains("uid")) {
                                    uid = str.replace("uid=", "").trim();
                                } else if (str.contains("model")) {
                                    model = str.replace("model=", "").trim();
                                }
                            }
                            if (HStringUtil.isEmpty(uid)) {
                                HLogUtil.w(TAG, "handleMessage()-uid is null.");
                                return;
                            } else {

                                String ip = packet.srcAddress.getHostAddress();
                                int gatewayPort = packet.srcPort;

                                // The model, the source IP and the phone's current Wi-Fi SSID are
                                // saved under the uid before the gateway is reported.
                                ModelCache.saveGatewayModel(context, uid, model);
                                GatewaySocketModeCache.setLocal(context, uid);
                                IpCache.saveGatewayIp(context, uid, ip);

                                WifiInfoCache.saveGatewayWifiSSID(context, uid, HNetUtil.getWifiSSID(context));

                                GatewayInfo gatewayInfo = new GatewayInfo(uid, model, ip, gatewayPort);
                                gateways.put(uid, gatewayInfo);
                                // Reporting goes through message 4 rather than a direct call, so
                                // the listener is notified on a later handler pass; a stopSearch
                                // before then drops it.
                                message = this.obtainMessage(4);
                                message.obj = gatewayInfo;
                                message.arg1 = 1;
                                sendMessage(message);
                            }

                        } else {
                            return;
                        }
                    }
                    break;

                case 4:

                    GatewayInfo gatewayInfo = (GatewayInfo) message.obj;
                    if (gatewayInfo != null) {
                        notifyGateway(gatewayInfo);
                    }
                    break;
                default:
                    Log.w(TAG, "unknown activity message code: " + message);
                    break;
            }
        }
    }

    public void stopSearch() {
        // running is static and shared by every MdnsListenerThread, so clearing it stops any
        // listener loop, not just this searcher's.
        MdnsListenerThread.running = false;
        stopMdnsSocket();
        stopSearchThread();
        if (handler != null) {
            // Clearing all messages drops queued packets, pending found-gateway reports and a
            // pending finish message.
            handler.removeCallbacksAndMessages(null);
        }
        MdnsListenerThread.running = false;
    }
}

/*
 * Finds gateways by sending a query command as UDP broadcasts and collecting the replies. start3
 * reopens the shared UDP channel, starts a NioGatewayReceiver on it and hands a BroadcastReceiver
 * to HBroadcastUtil. Found gateways reach that receiver as Intents carrying a GatewayInfo; they
 * are cached, and new uids are passed to onUdpSearch. Sending runs on a new thread per round,
 * while round timing and the end of the search go through a Handler on the main looper, so the
 * final onUdpSearchGatewayResult call and stop() run on the main thread. stop() cancels pending
 * messages and releases the receiver thread, the channel and the broadcast registration.
 */
package com.zenlavex.searchgateway.udp;

import com.sg.ixrebex.AppSettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenlavex.searchgateway.UdpSearchListener;
import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.core.QueryCommandBuilder;
import com.zenlavex.searchgateway.data.GatewaySocketModeCache;
import com.zenlavex.searchgateway.data.IpCache;
import com.zenlavex.searchgateway.data.ModelCache;
import com.zenlavex.searchgateway.data.WifiInfoCache;
import com.zenlavex.searchgateway.udp.nio.NioGatewayReceiver;
import com.zenlavex.searchgateway.udp.nio.UdpChannelHelper;
import com.zenlavex.searchgateway.util.HBroadcastUtil;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HNetUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description：主要广播搜索网关的UDP封装类
 */
public class UdpSearcher {
    private static final String TAG = "d";

    private Context context;
    private NioGatewayReceiver sendThread;
    private Handler handler;
    private UdpSearchListener gatewayListener;
    /**
     * With maxRounds at 1 the flow is as follows. start3 calls startBroadcast, which raises
     * sentRounds to 1 and sends. Message 1 follows after 1200 ms, the limit is reached, and
     * message 2 then delivers the result and stops the search.
     */
    private int maxRounds = 1;
    private int sentRounds = 0;
    /**
     * Raised by stop(); a send thread started before that no longer schedules messages.
     */
    private volatile int generation = 0;
    /**
     * Gateways found in the current search, keyed by uid; resetState clears it at each start3.
     */
    private ConcurrentHashMap<String, GatewayInfo> gatewayInfos = new ConcurrentHashMap<>();
    /**
     * Passed as the third argument of queryGatewayCmd2. start3 replaces it with
     * QueryCommandBuilder.nextSerial() before each search.
     */
    private long timeout = 8;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            try {
                GatewayInfo gatewayInfo = (GatewayInfo) intent.getSerializableExtra("gatewayInfo");
                if (gatewayInfo != null && !HStringUtil.isEmpty(gatewayInfo.uid)) {
                    String uid = gatewayInfo.uid;
                    // The caches are updated for every reply, including repeats of a known uid;
                    // only the first reply per uid is reported to the listener.
                    ModelCache.saveGatewayModel(context, uid, gatewayInfo.model);
                    //UDP方式获取的型号，支持内网状态集合
                    GatewaySocketModeCache.setLocal(context, uid);
                    IpCache.saveGatewayIp(context, uid, gatewayInfo.ip);
                    //保存一下wifiInfo
                    WifiInfoCache.saveGatewayWifiSSID(context, uid, HNetUtil.getWifiSSID(context));
                    if (!gatewayInfos.containsKey(uid)) {
                        gatewayInfos.put(uid, gatewayInfo);
                        notifyGatewayFound(gatewayInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public UdpSearcher(Context context) {
        this.context = context;
        initHandler();
    }

    /**
     * 回调发现网关信息
     */
    private void notifyGatewayFound(GatewayInfo gatewayInfo) {
        if (gatewayListener != null) {
            gatewayListener.onUdpSearch(gatewayInfo);
        }
    }

    /**
     * 回调搜索网关的结果
     */
    private void notifyGatewayResult(int errorCode) {
        if (gatewayListener != null) {
            // The listener always gets a list, empty when nothing was found, never null.
            List<GatewayInfo> gatewayInfoList = new ArrayList<>();
            if (!gatewayInfos.isEmpty()) {
                gatewayInfoList = new ArrayList<>(gatewayInfos.values());
            }
            gatewayListener.onUdpSearchGatewayResult(gatewayInfoList);
        }
    }

    private synchronized void incrementRound() {
        sentRounds++;
    }

    /**
     * 处理广播搜索和广播次数
     */
    private void startBroadcast() {
        incrementRound();
        final int startGeneration = generation;

        new Thread() {
            @Override
            public void run() {
                // Built once per round on this worker thread. A null command skips sending and
                // finishes the search at once with whatever was found.
                byte[] bytes = QueryCommandBuilder.queryGatewayCmd2(context, null, timeout);
                if (bytes != null) {
                    List<String> broadcastIps = new ArrayList<>();
                    // Targets are the limited broadcast address, the addresses from
                    // HNetUtil.getClientAddresses, and the Wi-Fi broadcast address when it is set,
                    // not already listed and not 0.0.0.0.
                    broadcastIps.add(AppSettings.get("hub.udp.broadcast"));
                    broadcastIps.addAll(HNetUtil.getClientAddresses());
                    String broadcastIp = HNetUtil.getBroadcastIp(context);
                    if (!TextUtils.isEmpty(broadcastIp) && !broadcastIps.contains(broadcastIp)) {
                        if (!"0.0.0.0".equals(broadcastIp)) {
                            broadcastIps.add(broadcastIp);
                        }
                    }

                    HLogUtil.d(TAG, "doSearch()-broadcastIps:" + broadcastIps);
                    try {
                        // 每个地址发送两次
                        for (String broadcastIp1 : broadcastIps) {
                            // Example: three targets give six sends with a 20 ms pause after each,
                            // about 120 ms per round.
                            for (int i = 0; i < 2; i++) {
                                UdpChannelHelper.send(context, bytes, broadcastIp1);
                                Thread.sleep(20);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // An interrupt stops the sending early, but the round is still scheduled to
                    // end, so the result callback still comes, unless stop() ran in the meantime.
                    synchronized (UdpSearcher.this) {
                        if (startGeneration == generation) {
                            scheduleNextRound();
                        }
                    }
                } else {
                    HLogUtil.e(TAG, "doSearch()-Could't obtain command.");
                    synchronized (UdpSearcher.this) {
                        if (startGeneration == generation) {
                            scheduleFinish();
                        }
                    }
                }
            }
        }.start();
    }

    private void initHandler() {
        //结果处理 handler：1 一轮广播结束，2 搜索结束
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (isRoundLimitReached()) {
                        scheduleFinish();
                    } else {
                        //重新发广播
                        startBroadcast();
                    }
                } else if (msg.what == 2) {
                    // The result is delivered before stop(), so the listener gets the collected
                    // list; stop() then removes any remaining messages.
                    notifyGatewayResult(322);
                    stop();
                }
            }
        };
    }

    private synchronized boolean isRoundLimitReached() {
        return sentRounds >= maxRounds;
    }

    /**
     * 开始时清空网关数据并移除待处理的消息
     */
    private void resetState() {
        gatewayInfos.clear();
        // Round messages pending from an earlier start are dropped so the new search runs on its
        // own timing.
        handler.removeMessages(1);
    }

    private void scheduleFinish() {
        // Removing first keeps at most one finish message queued, so scheduling finish twice in a
        // row still delivers one result.
        handler.removeMessages(2);
        handler.sendEmptyMessage(2);
    }

    private void scheduleNextRound() {
        //重新发广播
        handler.removeMessages(1);
        // Each round waits 1200 ms after its last send for replies, then the handler decides
        // whether to send again or finish.
        handler.sendEmptyMessageDelayed(1, 1200L);
    }

    /**
     * 开启 UDP 广播搜索 网关信息
     *
     * @param listener 自定义的网关回调接口
     */
    public void start3(UdpSearchListener listener) {
        Objects.requireNonNull(listener, "OnUdpSearchGatewayListener is null");
        gatewayListener = listener;

        // A receiver left over from a previous start3 is stopped before the channel is reopened
        // for the new one.
        if (sendThread != null) {
            sendThread.stopReceive();
        }

        UdpChannelHelper.reopen();
        sendThread = new NioGatewayReceiver(context, UdpChannelHelper.getChannel());
        try {
            sendThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //添加 广播 接受 网关 uid ip
        HBroadcastUtil.recBroadcast(receiver, context, "UDP_BROADCAST_SEARCH_GATEWAY");

        //初始化数据
        resetState();

        timeout = QueryCommandBuilder.nextSerial();

        //开始广播
        startBroadcast();
    }

    public void stop() {
        synchronized (this) {
            generation++;
        }

        if (handler != null) {
            // A null token removes every message and callback, so neither a next round nor a
            // finish can fire after stop.
            handler.removeCallbacksAndMessages(null);
        }
        if (sendThread != null) {
            //停止接收数据，关闭io
            sendThread.stopReceive();
        }
        // The channel is the shared one from UdpChannelHelper, which each start3 reopens.
        UdpChannelHelper.close();
        //注销广播
        HBroadcastUtil.unregisterReceiver(context, receiver);
    }
}

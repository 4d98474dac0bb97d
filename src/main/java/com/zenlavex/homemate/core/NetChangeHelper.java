/*
 * Watches the system connectivity broadcast and tells registered listeners when the network really
 * changes. A change means the type moved between wifi, mobile and disconnected, or the wifi SSID
 * changed. Events pass through a main-looper handler with a 200 ms debounce. When that message
 * fires, the handler notifies listeners and then restarts ViCenterService if it is not running.
 * The last type and SSID live in static volatile fields that each broadcast compares against. The
 * single instance is created lazily by getInstance, which also registers the receiver.
 */
package com.zenlavex.homemate.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.service.ServiceHelper;
import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.BroadcastUtil;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.homemate.util.WifiUtil;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * APP的网络变化获取
 *
 */
public class NetChangeHelper {

    /**
     * The action is compared in onReceive and also added to the filter in initReceiver, so both
     * must use the same string.
     */
    private final static String connectivityChangeAction = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * This is the only what-code the handler handles, and scheduleNotify removes any pending copy
     * before posting another.
     */
    private final static int checkServiceMsg = 0;
    private final static int serviceRestartDelay = 3800;
    /**
     * This is the debounce window: several qualifying broadcasts within 200 ms of each other end
     * in one notification and one service check.
     */
    private final static int notifyDelayMs = 200;
    private BroadcastReceiver networkReceiver;
    private Context context;
    private static NetChangeHelper sInstance;
    private Handler handler;
    private boolean registered = true;
    /**
     * Duplicates are ignored, and notifyListeners iterates a snapshot, so a listener may add or
     * remove listeners inside onNetChanged without breaking the loop.
     */
    private final Set<NetChangeListener> listeners;
    /**
     * This is the type seen at the last reported change, or the seed from initReceiver; each
     * broadcast compares its current type with it.
     */
    private volatile static NetState sNetState;
    /**
     * A null value makes the next wifi broadcast with the same type count as a wifi switch.
     */
    private volatile static String sLastWifiSsid;

    /**
     * The handler must exist before initReceiver registers the receiver, because the receiver
     * posts to it through scheduleNotify.
     */
    private NetChangeHelper(Context context) {
        this.context = context;
        initHandler();
        initReceiver();
        listeners = new CopyOnWriteArraySet<>();
    }

    private void dispatchNetChange() {
        notifyListeners();
    }

    private void initHandler() {
        // It is bound to the main looper, so listener callbacks and the service check run on the
        // UI thread whatever thread posted the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case checkServiceMsg:
                        dispatchNetChange();
                        // Listeners are told first, and only then is the service checked. A
                        // restart is skipped when isMixPadBySource returns true.
                        if (!AppTool.isServiceRunning(context, ViCenterService.class.getName())) {
                            if (!AppTool.isMixPadBySource()) {
                                MyLogger.kLog().d("VicenterService is not work,restart it.");
                                Intent serviceIntent = new Intent(NetChangeHelper.this.context, ViCenterService.class);
                                serviceIntent.putExtra("intentSourcce", "NetChangeHelper");
                                ServiceHelper.startService(NetChangeHelper.this.context, serviceIntent);
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * 初始化网络切换广播
     */
    private void initReceiver() {
        networkReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (action == null) {
                    return;
                }

                if (action.equals(connectivityChangeAction)) {
                    // toNetState maps code 1 to WIFI, code 2 to GPRS and every other code to
                    // DISCONNECT, and the SSID is read only for code 1.
                    int netType = NetUtil.judgeNetConnect(context);
                    final NetState curNetState = toNetState(netType);
                    String curWifiSsid = null;
                    // 1-wifi
                    if (netType == 1) {
                        curWifiSsid = WifiUtil.getWifiSSID(NetChangeHelper.this.context);
                    }
                    // For example, WIFI to GPRS, or GPRS to DISCONNECT, always notifies and stores
                    // the new SSID, which is null when the new type is not wifi.
                    if (sNetState != curNetState) {//不同的网络类型切换（2g跟wifi之间的切换等）
                        sNetState = curNetState;
                        sLastWifiSsid = curWifiSsid;
                        MyLogger.commLog().d("2g/3g/4g跟wifi(或者没有网络)间切换.ssid:" + curWifiSsid + ",curNetState:" + curNetState);
                        scheduleNotify();
                    } else if (curNetState == NetState.WIFI) {//wifi间的切换
                        // Traces for wifi to wifi: last null and current "A" notifies; last "A"
                        // and current "B" notifies; last "A" and current "A", or an empty current
                        // SSID, is treated as the same wifi and ignored.
                        if (sLastWifiSsid == null || (!StringUtil.isEmpty(curWifiSsid) && !curWifiSsid.equals(sLastWifiSsid))) {//上一次ssid为空，或者当前ssid不为空，并且不相等，说明wifi切换。
                            MyLogger.commLog().d("不同wifi间切换，通知网络变化.sLastWifiSsid:" + sLastWifiSsid + ",curSsid:" + curWifiSsid);
                            sNetState = curNetState;
                            sLastWifiSsid = curWifiSsid;
                            scheduleNotify();
                        } else {//同一wifi切换
                            MyLogger.commLog().w("同一wifi间切换，不回调网络变化通知。sLastWifiSsid:" + sLastWifiSsid + ",curSsid:" + curWifiSsid);
                        }
                    }
                }
            }
        };

        // Seeding the baseline before registering means a first broadcast that reports the current
        // network causes no notification. The SSID is read here whatever the network type is.
        sNetState = toNetState(NetUtil.judgeNetConnect(context));
        sLastWifiSsid = WifiUtil.getWifiSSID(context);
        IntentFilter intentFilter = new IntentFilter();
        // 监听网络变化的广播
        intentFilter.addAction(connectivityChangeAction);
        // Each call creates and registers a new receiver object, so unregisterReceiver must run
        // before this is called again, as reRegisterReceiver does.
        context.registerReceiver(networkReceiver, intentFilter);
        MyLogger.commLog().d("initReceiver()-Register Network change broadcast receiver.");
    }

    private void scheduleNotify() {
        // Removing the pending message restarts the 200 ms window, so only the last event of a
        // burst fires.
        handler.removeMessages(checkServiceMsg);
        handler.sendEmptyMessageDelayed(checkServiceMsg, notifyDelayMs);
    }

    public void unregisterReceiver() {
        // The receiver registered most recently is the one removed, because initReceiver replaces
        // the field each time.
        BroadcastUtil.unregisterBroadcast(networkReceiver, context);
    }

    /**
     * The baseline is re-seeded, so a change that happened while no receiver was registered
     * becomes the new baseline and is not reported.
     */
    public void reRegisterReceiver() {
        unregisterReceiver();
        initReceiver();
    }

    private void notifyListeners() {
        MyLogger.commLog().d("mListeners:" + listeners);
        for (NetChangeListener listener : listeners) {
            if (listener != null) {
                listener.onNetChanged();
            }
        }
    }

    /**
     * Making this synchronized with a second null check means threads that race past getInstance's
     * check still create only one instance.
     */
    private synchronized static void createInstance(Context context) {
        if (sInstance == null) {
            // The first caller's context is kept for the life of the singleton and is used for
            // broadcast registration and service starts.
            sInstance = new NetChangeHelper(context);
        }
    }

    public void addListener(NetChangeListener netChangeListener) {
        if (netChangeListener != null) {
            listeners.add(netChangeListener);
        }
    }

    /**
     * Once an instance exists, the passed context is ignored.
     */
    public static NetChangeHelper getInstance(Context context) {
        if (sInstance == null) {
            createInstance(context);
        }
        return sInstance;
    }

    public void removeListener(NetChangeListener netChangeListener) {
        if (netChangeListener != null) {
            listeners.remove(netChangeListener);
        }
    }

    private NetState toNetState(int netType) {
        NetState curNetState = NetState.DISCONNECT;
        if (netType == 1) {
            curNetState = NetState.WIFI;
        } else if (netType == 2) {
            curNetState = NetState.GPRS;
        }
        return curNetState;
    }

    enum NetState {
        WIFI, GPRS, DISCONNECT
    }

    public interface NetChangeListener {
        /**
         * Called when network has changed.
         */
        void onNetChanged();
    }

}

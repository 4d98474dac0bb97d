/*
 * Checks whether the outside network can be reached by opening a TCP connection to a public host
 * on port 80 from a thread pool. A 20-second watchdog message runs alongside the attempt. Every
 * outcome arrives as a MSG_CHECK message on the main looper. arg1 of 0 reports connected at once;
 * a nonzero value first asks MinaSocket on a pool thread whether the server link is up, and that
 * answer returns as MSG_RESULT. A check counts as running while a MSG_CHECK message is queued.
 * State listeners get every result, but connectivity callbacks are skipped when both this result
 * and the cached last result are "no network".
 */
package com.zenlavex.homemate.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.sharedPreferences.NetworkCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.TimeConsumingHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class NetworkChecker implements Handler.Callback {
    private static final int MSG_CHECK = 1;
    /**
     * With the value 1, after the first failed attempt pingCount is 1, which is not less than 1,
     * so a failure message is posted without a retry.
     */
    private static final int MAX_PING_COUNT = 1;
    private static final int MSG_RESULT = 2;
    private static final String PING_HOST = "www.baidu.com";
    private static final int SOCKET_TIMEOUT_MS = 20000;

    /**
     * It is written on pool threads and read in pingNetwork's log line, which is why it is
     * volatile.
     */
    private volatile int pingCount = 0;

    private List<ConnectivityCallback> connectivityCallbacks = new ArrayList<>();
    private List<NetworkStateListener> stateListeners = new ArrayList<>();

    private Handler handler;

    private NetworkChecker() {
        handler = new Handler(Looper.getMainLooper(), this);
    }

    private static NetworkChecker sInstance;

    public static NetworkChecker getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkChecker();
        }
        return sInstance;
    }

    public void startCheck() {
        // The watchdog MSG_CHECK is still queued, so another check is running and this call is
        // dropped.
        if (isChecking()) {
            MyLogger.kLog().w("Checking network...");
            return;
        }
        pingCount = 0;
        // The watchdog is posted before the ping task, so isChecking is already true when the task
        // tests it after connecting.
        scheduleTimeout();
        retryPing();
    }

    public boolean isChecking() {
        return handler != null && handler.hasMessages(MSG_CHECK);
    }

    private void scheduleTimeout() {
        final Message msg = handler.obtainMessage(MSG_CHECK);
        // A nonzero arg1 sends handleMessage down the failure path, which only tells zero from
        // nonzero.
        msg.arg1 = 10319;
        handler.sendMessageDelayed(msg, SOCKET_TIMEOUT_MS);
    }

    /**
     * The message is posted at once with success, and handling it removes any queued watchdog,
     * which ends a running check early as connected.
     */
    public void triggerCheck() {
        final Message msg = handler.obtainMessage(MSG_CHECK);
        msg.arg1 = 0;
        handler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CHECK:
                // Every pending MSG_CHECK is cleared, so each check gives one result, and a ping
                // that finishes later finds isChecking false and is dropped.
                handler.removeMessages(MSG_CHECK);
                if (msg.arg1 == 0) {
                    notifyListeners(true);
                } else {
                    // Mina网络检测
                    ZenlavexThreadPool.getInstance().submitTask(new Runnable() {

                        @Override
                        public void run() {
                            boolean serverConnected = MinaSocket.getInstance().isServerConnected();
                            Message message = handler.obtainMessage(MSG_RESULT);
                            message.arg1 = serverConnected ? 0 : 1;
                            handler.sendMessage(message);
                        }
                    });
                }
                break;
            case MSG_RESULT:
                // An arg1 of 0 from the pool task means the server is connected, so it is reported
                // as true.
                notifyListeners(!(msg.arg1 != 0));
                break;
        }
        // Returning false lets the plain Handler also run its own handleMessage, which does
        // nothing here.
        return false;
    }

    /**
     * Ping网络是否通
     * @return true通网络，false不通网络
     */
    private boolean pingNetwork() {
        boolean isNetworkEnable;
        TimeConsumingHelper.startTime("checkNetworkBySocket()");
        try {
            Socket socket = new Socket();
            // Name lookup is inside the try, so a lookup failure (an IOException) also counts as
            // no network.
            InetAddress address = InetAddress.getByName(PING_HOST);
            // The connect timeout equals the watchdog delay. If the connect is slow, the watchdog
            // may fire first, and then this result is discarded.
            socket.connect(new InetSocketAddress(address, 80), SOCKET_TIMEOUT_MS);
            isNetworkEnable = true;
            socket.close();
        } catch (IOException e) {
            isNetworkEnable = false;
            MyLogger.kLog().e(e);
        } catch (Exception e) {
            isNetworkEnable = false;
            MyLogger.kLog().e(e);
        }
        MyLogger.kLog().d("isNetworkEnable:" + isNetworkEnable + ", cost " +
                TimeConsumingHelper.getConsumingTime("checkNetworkBySocket()") +
                " ms.mPingCount:" + pingCount);
        return isNetworkEnable;
    }

    private void retryPing() {
        ZenlavexThreadPool.getInstance().submitSocketTask(new Runnable() {
            @Override
            public void run() {
                // The counter is incremented before the attempt, so the log in pingNetwork shows
                // the number of the current attempt.
                pingCount++;
                boolean checkResult = pingNetwork();
                // A result is delivered only if the check is still running; it is dropped if the
                // watchdog or triggerCheck already ended it.
                if (isChecking()) {
                    if (checkResult) {
                        Message msg = handler.obtainMessage(MSG_CHECK);
                        msg.arg1 = 0;
                        handler.sendMessage(msg);
                    } else if (pingCount < MAX_PING_COUNT) {
                        // A retry submits a new pool task rather than looping on this thread.
                        retryPing();
                    } else {
                        final Message msg = handler.obtainMessage(MSG_CHECK);
                        msg.arg1 = 10319;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * 网络结果回调顺序
     * 首先回调NetworkStateListener，然后在回调ConnectivityCallback
     *
     * @param result boolean true通网络，false不通
     */
    private void notifyListeners(boolean result) {
        //回调NetworkStateListener
        for (NetworkStateListener listener : stateListeners) {
            if (listener != null) {
                listener.onNetworkStateChanged(result);
            }
        }

        // For example, if the cache says the last result was no network and the current one is
        // false, state listeners hear it but connectivity callbacks do not. The cache is not
        // updated here.
        if (!result && !NetworkCache.isNetworkNormalLastTime()) {//上一次无外网，当前页无外网，不回调网络事件。
            MyLogger.kLog().w("上一次网络状态：无外网，当前页无外网，不回调网络状态。");
            return;
        }
        //回调ConnectivityCallback
        for (ConnectivityCallback callback : connectivityCallbacks) {
            if (callback != null) {
                callback.onConnectivityChanged(result);
            }
        }
    }

    public void removeCallback(ConnectivityCallback callback) {
        if (callback != null) {
            connectivityCallbacks.remove(callback);
        }
    }

    public void removeStateListener(NetworkStateListener stateListener) {
        if (stateListeners != null) {
            stateListeners.remove(stateListener);
        }
    }

    public void addCallback(ConnectivityCallback callback) {
        // The contains check keeps each callback registered only once, so a repeated add causes no
        // duplicate notifications.
        if (callback != null && !connectivityCallbacks.contains(callback)) {
            connectivityCallbacks.add(callback);
        }
    }

    public void addStateListener(NetworkStateListener stateListener) {
        // The same duplicate check applies, so each state listener is notified once per result.
        if (stateListener != null && !stateListeners.contains(stateListener)) {
            stateListeners.add(stateListener);
        }
    }

    public interface ConnectivityCallback {
        void onConnectivityChanged(boolean connected);
    }

    public interface NetworkStateListener {
        /**
         * 网络状态变化
         * @param isConnect true连接网络，false网络断开
         */
        void onNetworkStateChanged(boolean isConnect);
    }
}

/*
 * Wraps PhoneMdnsSearcher so that several MDNSListener callers can share one mDNS search. start2
 * registers the listener and starts a new PhoneMdnsSearcher only when none is running. Finds are
 * forwarded to every registered listener, and the first finish report goes to all of them before
 * the listener set is emptied. All listener and searching-flag changes happen under a lock on the
 * string literal "mDNSLock"; because string literals are interned, this is one monitor shared by
 * every instance in the process.
 */
package com.zenlavex.searchgateway.mdns;

import android.content.Context;

import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.mdns.phone.PhoneMdnsSearcher;
import com.zenlavex.searchgateway.util.HLogUtil;

import java.util.List;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description:android mdns search
 * <br></br>
 */
public class MDNSSearcher {

    private static final String TAG = "a";
    /**
     * Used as a set: key and value are the same listener, so adding one listener twice keeps a
     * single entry.
     */
    private volatile ConcurrentHashMap<MDNSListener, MDNSListener> listeners = new ConcurrentHashMap<>();
    /**
     * True from start2 until the first finish or stopSearch. It stops a second start and makes
     * repeated finish reports get dropped.
     */
    private volatile boolean searching = false;
    private volatile int retryCount = 0;
    private Context context;
    private PhoneMdnsSearcher phoneSearcher;

    private void addListener(MDNSListener listener) {
        synchronized ("mDNSLock") {
            listeners.put(listener, listener);
        }
    }

    private void notifyMDNSFound(GatewayInfo gatewayInfo) {
        synchronized ("mDNSLock") {
            // Runs on whatever thread PhoneMdnsSearcher reports from, and holds the lock while
            // each listener runs.
            Set<Entry<MDNSListener, MDNSListener>> entrySet = listeners.entrySet();
            for (Entry<MDNSListener, MDNSListener> entry : entrySet) {
                MDNSListener value = entry.getValue();
                if (value != null) {
                    value.onMDNSFound(gatewayInfo);
                }
            }
        }
    }

    private void notifyMDNSFinish(List<GatewayInfo> gatewayInfos) {
        synchronized ("mDNSLock") {
            HLogUtil.i(TAG, "callBacks()-MDNS finish.onMDNSListeners:" + listeners);
            searching = false;
            // Listeners run while the lock is held. SearchGateway.onMDNSFinish can reach
            // stopSearch on this same thread, which re-enters the same monitor and clears this map
            // mid-iteration; ConcurrentHashMap iteration tolerates that.
            Set<Entry<MDNSListener, MDNSListener>> entrySet = listeners.entrySet();
            for (Entry<MDNSListener, MDNSListener> entry : entrySet) {
                MDNSListener value = entry.getValue();
                if (value != null) {
                    value.onMDNSFinish(gatewayInfos);
                }
            }
            // Each registration gets exactly one finish, so a caller must call start2 again to
            // hear about a later search.
            listeners.clear();
        }
    }

    /**
     * android mdns search
     */
    private void startSearch() {
        retryCount++;
        createPhoneSearcher();
        phoneSearcher.startSearch();
    }

    private void createPhoneSearcher() {
        // A fresh PhoneMdnsSearcher is built for every search, so no listener from an earlier one
        // is reused.
        phoneSearcher = new PhoneMdnsSearcher(context);
        phoneSearcher.setListener(new PhoneMdnsSearcher.SearchListener() {

            @Override
            public void onGatewayFound(GatewayInfo info) {
                notifyMDNSFound(info);
            }

            @Override
            public void onMDNSFinish(List<GatewayInfo> gatewayInfos) {
                HLogUtil.i(TAG, "onMDNSFinish(phone)-gatewayInfos:" + gatewayInfos + ",isMDNSSearching:" + searching);
                // onMDNSFinish可能会被调用多次，判断一下，防止多次接收处理结果。
                if (searching) {
                    notifyMDNSFinish(gatewayInfos);
                } else {
                    HLogUtil.w(TAG, "onMDNSFinish(phone)-MDNS has been finish.");
                }
            }
        });
    }

    /**
     * android mdns search
     *
     * @param context  context
     * @param listener {@link MDNSListener}
     */
    public void start2(Context context, MDNSListener listener) {
        HLogUtil.d(TAG, "start()-Start MDNS.onMDNSListener:" + listener);
        Objects.requireNonNull(listener, "onMDNSListener is null");
        // The listener is added before the running check, so a caller arriving while a search runs
        // still joins it and receives its finish.
        addListener(listener);
        synchronized ("mDNSLock") {
            if (searching) {
                HLogUtil.w(TAG, "start()-已经有mDNS在运行");
                return;
            }
            searching = true;
        }
        retryCount = 0;
        this.context = context;
        startSearch();
    }

    public void stopSearch() {
        if (phoneSearcher != null) {
            phoneSearcher.stopSearch();
        }
        synchronized ("mDNSLock") {
            // Clearing searching makes createPhoneSearcher's listener log and drop a late finish
            // report from the stopped phone searcher.
            searching = false;
            if (listeners != null) {
                listeners.clear();
            }
        }
    }

    public interface MDNSListener {

        /**
         * 已发现网关时回调。
         *
         * @param gatewayInfo 网关信息对象。
         */
        void onMDNSFound(GatewayInfo gatewayInfo);

        /**
         * 直到mdns搜索结束之后，才回调。返回搜索结果。
         */
        void onMDNSFinish(List<GatewayInfo> gatewayInfos);
    }
}

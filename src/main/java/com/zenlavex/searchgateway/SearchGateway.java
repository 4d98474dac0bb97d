/*
 * Runs a gateway search over UDP and mDNS at the same time and merges the results into one answer
 * per gateway uid. search() starts a background thread that launches the chosen UDP searcher and
 * then, 50 ms later, MDNSSearcher; both report back through the listener methods on this object.
 * Each single find goes through processGatewayInfo, so onSearch(GatewayInfo) fires at most once
 * per uid per search, whichever source sees it first. Each source's finish callback sets its own
 * flag and, when the other flag is already set, delivers the merged list to onSearch(List) and
 * stops everything. The final list therefore comes only after both sources are done.
 */
package com.zenlavex.searchgateway;

import android.content.Context;

import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.mdns.MDNSSearcher;
import com.zenlavex.searchgateway.udp.UdpGatewaySearcher;
import com.zenlavex.searchgateway.udp.UdpSearcher;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description:Search Gateways include MDNS and UDP.
 * <br></br>
 */
public abstract class SearchGateway implements UdpSearchListener, MDNSSearcher.MDNSListener {

    private static final String TAG = SearchGateway.class.getSimpleName();
    /*** UDP搜索是否已结束。*/
    private volatile boolean isUdpSearchFinish = true;
    /*** MDNS搜索是否已结束。*/
    private volatile boolean isMDNSFinish = true;
    private Context mContext;
    private MDNSSearcher mMDNS;
    private UdpSearcher mUdpSearchGateway;
    private UdpGatewaySearcher mUdpSearchGatewayNew;

    /**
     * Merged results keyed by uid. It is filled by single finds and by both finish lists, copied
     * into the final callback, then cleared by stopSearch.
     */
    private ConcurrentHashMap<String, GatewayInfo> mGatewayInfos = new ConcurrentHashMap<>();
    /**
     * Uids already passed to onSearch(GatewayInfo) in the current search; processGatewayInfo reads
     * and writes it under this object's monitor.
     */
    private HashSet<String> mCallbackedUids = new HashSet<>();
    /**
     * Fixed at construction; decides which of the two UDP searcher fields is non-null and used.
     */
    private boolean isUdpAnyPort = false;

    /**
     * Uses the UDP broadcast search.
     *
     * @param context context
     */
    public SearchGateway(Context context) {
        this(context, false);
    }

    /**
     * @param context   context
     * @param useNewUdp true to use the any-port UDP search, false to use the UDP broadcast search
     */
    public SearchGateway(Context context, boolean useNewUdp) {
        mContext = context;
        mMDNS = new MDNSSearcher();
        isUdpAnyPort = useNewUdp;
        // Only one UDP searcher is ever built. The any-port one gets this object as listener here,
        // while the broadcast one gets it later, when search() calls start3.
        if (isUdpAnyPort) {
            mUdpSearchGatewayNew = new UdpGatewaySearcher(context);
            mUdpSearchGatewayNew.setListener(this);
        } else {
            // Using the UDP broadcast mode
            mUdpSearchGateway = new UdpSearcher(context);
        }
    }

    /**
     * Stores the gateway; an entry without a model does not replace an existing one.
     *
     * @param gatewayInfo gatewayInfo
     */
    private void addGateway(GatewayInfo gatewayInfo) {
        if (gatewayInfo == null || HStringUtil.isEmpty(gatewayInfo.uid)) {
            return;
        }
        String uid = gatewayInfo.uid;
        // Example: an mDNS entry for uid A with no model is stored; a later UDP entry for A with a
        // model replaces it; a later model-less entry for A is then ignored. Entries that carry a
        // model always overwrite.
        if (!HStringUtil.isEmpty(gatewayInfo.model) || !mGatewayInfos.containsKey(uid)) {
            mGatewayInfos.put(uid, gatewayInfo);
        }
    }

    private void addGateways(List<GatewayInfo> gatewayInfos) {
        if (gatewayInfos == null || gatewayInfos.isEmpty()) {
            return;
        }
        for (GatewayInfo gatewayInfo : gatewayInfos) {
            addGateway(gatewayInfo);
        }
    }

    /**
     * This method can be called multiple times.
     *
     * @param gatewayInfo gatewayInfo
     */
    private void callback(GatewayInfo gatewayInfo) {
        onSearch(gatewayInfo);
    }

    /**
     * Delivers all found gateways and stops the search.
     *
     * @param status status
     */
    private void callbacks(int status) {
        // The list is a copy, so stopSearch clearing mGatewayInfos right after does not empty what
        // the subclass received.
        onSearch(new ArrayList<>(mGatewayInfos.values()));
        stopSearch();
    }

    /**
     * Deduplication processing, add to the stored data, and callback.
     *
     * @param gatewayInfo gatewayInfo
     */
    private void processGatewayInfo(GatewayInfo gatewayInfo) {
        synchronized (this) {
            if (gatewayInfo == null || HStringUtil.isEmpty(gatewayInfo.uid)) {
                return;
            }
            String uid = gatewayInfo.uid;
            // The uid set makes the per-gateway callback fire once per uid, even when both UDP and
            // mDNS report the gateway or one source reports it twice.
            if (!mCallbackedUids.contains(uid)) {
                mCallbackedUids.add(uid);
                addGateway(gatewayInfo);
                callback(gatewayInfo);
            }
        }
    }

    private synchronized void setMDNSFinish(boolean mdnsFinish) {
        this.isMDNSFinish = mdnsFinish;
    }

    /**
     * 停止mdns搜索，并清除网关信息。
     */
    private void stopMDNSAndClearData() {
        mMDNS.stopSearch();
        synchronized (this) {
            mGatewayInfos.clear();
            mCallbackedUids.clear();
        }
    }

    public synchronized boolean isMDNSFinish() {
        return isMDNSFinish;
    }

    /**
     * UDP和MDNS均已搜索结束。
     *
     * @return false:搜索未结束。true:搜索已结束。
     */
    public boolean isSearchFinish() {
        return isMDNSFinish() && isUdpSearchFinish();
    }

    public synchronized boolean isUdpSearchFinish() {
        return isUdpSearchFinish;
    }

    /**
     * This method is only called when MDNS search finished.
     *
     * @param gatewayInfos gatewayInfos
     */
    @Override
    public final synchronized void onMDNSFinish(List<GatewayInfo> gatewayInfos) {
        // The own flag is set before the other is checked, so whichever of the two finish
        // callbacks runs second sees both flags true and delivers the merged result.
        setMDNSFinish(true);
        HLogUtil.i(TAG, "onMDNSFinish()-gatewayInfos:" + gatewayInfos);
        addGateways(gatewayInfos);
        if (isUdpSearchFinish()) {
            callbacks(0);
        }
    }

    /**
     * This method may be called multiple times，if gateway information found, there will be result callback.
     *
     * @param gatewayInfo gatewayInfo
     */
    @Override
    public final void onMDNSFound(GatewayInfo gatewayInfo) {
        HLogUtil.d(TAG, "onMDNSFound()-gatewayInfo:" + gatewayInfo);
        processGatewayInfo(gatewayInfo);
    }

    /**
     * Called for each gateway found by the UDP search.
     *
     * @param udpResult udpResult
     */
    @Override
    public final void onUdpSearch(GatewayInfo udpResult) {
        HLogUtil.d(TAG, "onUdpSearch()-gatewayInfo:" + udpResult);
        processGatewayInfo(udpResult);
    }

    /**
     * This method is called when UDP searching gateway information ends.
     *
     * @param udpResults udpResults
     */
    @Override
    public final synchronized void onUdpSearchGatewayResult(List<GatewayInfo> udpResults) {
        setUdpSearchFinish(true);
        String methodTag = "onUdpSearchGatewayResult()-";
        HLogUtil.i(TAG, methodTag + "gatewayInfos:" + udpResults);
        addGateways(udpResults);
        // Mirrors onMDNSFinish: merge the UDP list, then deliver only if mDNS is already done;
        // otherwise the later mDNS finish delivers everything.
        if (isMDNSFinish()) {
            callbacks(0);
        } else {
            HLogUtil.w(TAG, methodTag + "Waitting for mdns finish.");
        }
    }

    /**
     * Starts the UDP and MDNS search in a background thread.
     */
    public void search() {
        HLogUtil.d(TAG, "search()-Start to search gateways.");
        // Both flags are cleared on the caller's thread before the worker starts, so
        // isSearchFinish() reports false as soon as search() returns.
        setUdpSearchFinish(false);
        setMDNSFinish(false);
        new Thread() {
            @Override
            public void run() {
                // Stops any running mDNS search and drops the results and delivered uids of the
                // previous search before new results can arrive.
                stopMDNSAndClearData();
                try {
                    if (isUdpAnyPort) {
                        mUdpSearchGatewayNew.startSearch();
                    } else {
                        // 停止上次的UDP搜索网关。
                        if (mUdpSearchGateway != null) {
                            mUdpSearchGateway.stop();
                        }
                        // 开始UDP搜索网关
                        mUdpSearchGateway.start3(SearchGateway.this);
                    }
                    // UDP is started first; mDNS follows after a 50 ms pause on this same worker
                    // thread.
                    Thread.sleep(50);
                    mMDNS.start2(mContext, SearchGateway.this);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public synchronized void setUdpSearchFinish(boolean udpSearchFinish) {
        this.isUdpSearchFinish = udpSearchFinish;
    }

    /**
     * Called once for each newly found gateway.
     *
     * @param gatewayInfo {@link GatewayInfo}
     */
    protected void onSearch(GatewayInfo gatewayInfo) {
    }

    /**
     * Called with all found gateways when the search ends.
     *
     * @param gatewayInfos result
     */
    public abstract void onSearch(List<GatewayInfo> gatewayInfos);

    /**
     * 该方法可以在都没有搜索到网关的时候，也能被调用。
     */
    public void stopSearch() {
        HLogUtil.d(TAG, "stopSearch()-Stop search gateways.");
        // Both UDP fields are checked because only the one chosen in the constructor exists. This
        // method is also reached from callbacks when a search completes.
        mMDNS.stopSearch();
        // 停止UDP搜索网关
        if (mUdpSearchGateway != null) {
            mUdpSearchGateway.stop();
        }
        if (mUdpSearchGatewayNew != null) {
            mUdpSearchGatewayNew.stop();
        }
        // Clearing the uid set means the next search reports every gateway again through
        // onSearch(GatewayInfo).
        synchronized (this) {
            mGatewayInfos.clear();
            mCallbackedUids.clear();
        }
    }
}

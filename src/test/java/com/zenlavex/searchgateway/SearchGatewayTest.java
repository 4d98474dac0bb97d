/*
 * Robolectric tests that find a hub started on HomeMateServer, first by UDP search and then by
 * mDNS. The UDP test goes on to connect to the hub, request its key and log in, giving only the
 * hub's uid each time. These steps therefore depend on the address the search stored. Each
 * asynchronous result is caught in an atomic holder that starts empty or at -1, and the test polls
 * until it is set. The mDNS test also checks the port and address the answer carries and what
 * IpCache keeps afterwards.
 */
package com.zenlavex.searchgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.sg.ixrebex.AppSettings;
import com.zenlavex.homemate.api.SessionTest;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.model.RequestKey;
import com.zenlavex.homemate.model.login.ClientLogin;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MD5;
import com.zenlavex.homemate.core.reconnect.ReconnectTest;
import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.data.IpCache;
import com.zenlavex.searchgateway.mdns.MDNSSearcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class SearchGatewayTest {

    @Test
    public void udpSearchFindsTheHubAndItsSessionRunsOnTheFoundAddress() throws Exception {
        // The account password is stored as its MD5. Later, the hub login passes
        // MD5.encryptMD5("pw") the same way.
        HomeMateServer server = HomeMateServer.ensureStarted();
        server.addAccount("dora@example.org", MD5.encryptMD5("pw"));
        server.startHub("hub7788", "HUB-mini");

        AtomicReference<GatewayInfo> found = new AtomicReference<>();
        // compareAndSet keeps only the first gateway reported, so a repeated answer cannot replace
        // it. The list overload is not needed here.
        SearchGateway searchGateway = new SearchGateway(ViHomeApplication.getAppContext()) {
            @Override
            public void onSearch(GatewayInfo gatewayInfo) {
                found.compareAndSet(null, gatewayInfo);
            }

            @Override
            public void onSearch(List<GatewayInfo> gatewayInfos) {
            }
        };
        searchGateway.search();
        // The search is stopped only after a result arrives, so it cannot report again during the
        // session steps below.
        SessionTest.idleUntil(() -> found.get() != null);
        searchGateway.stopSearch();
        assertNotNull(found.get());
        assertEquals("hub7788", found.get().uid);
        assertEquals("HUB-mini", found.get().model);
        assertEquals("127.0.0.1", found.get().ip);

        // hub key and hub login on the address the search left in the caches
        assertEquals(0, MinaSocket.getInstance().connectGateway("hub7788"));
        // -1 means no answer yet; the wait ends on any result of 0 or more, and 0 is success.
        AtomicInteger keyResult = new AtomicInteger(-1);
        new RequestKey(ViHomeApplication.getAppContext()) {
            @Override
            public void onRequestResult(String targetUid, int result, String data) {
                keyResult.set(result);
            }
        }.requestHubKey("hub7788");
        SessionTest.idleUntil(() -> keyResult.get() >= 0);
        assertEquals(0, keyResult.get());

        AtomicInteger loginResult = new AtomicInteger(-1);
        AtomicBoolean onMainThread = new AtomicBoolean();
        new ClientLogin(ViHomeApplication.getAppContext()) {
            @Override
            public void onLoginHubResult(String uid, int result) {
                // super runs first so ClientLogin's own handling still takes place. The override
                // only records the thread and the result.
                super.onLoginHubResult(uid, result);
                onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
                loginResult.set(result);
            }
        }.login(LoginParam.getLoginHubParam("hub7788", "dora@example.org", MD5.encryptMD5("pw"), null));
        SessionTest.idleUntil(() -> loginResult.get() >= 0);
        assertEquals(0, loginResult.get());
        // The login result must be delivered on the main looper.
        assertTrue(onMainThread.get());
        assertTrue(MinaSocket.getInstance().isGatewayConnected("hub7788"));
        // 0 is the logged-in status, the same value GatewayTool.isHubLogined treats as logged in.
        assertEquals(0, UserCache.getLoginStatus(null, "hub7788"));
    }

    @Test
    public void mdnsSearchFindsTheHubWithItsUidModelAndPort() throws Exception {
        HomeMateServer.ensureStarted().startHub("hub7788", "HUB-mini");
        // the phone's Wi-Fi address names the interface the query goes out on
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) ViHomeApplication.getAppContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

        AtomicReference<GatewayInfo> found = new AtomicReference<>();
        AtomicReference<List<GatewayInfo>> finished = new AtomicReference<>();
        // found keeps the first gateway announced. finished is set once the search reports its
        // full list, and the wait below ends on that.
        new MDNSSearcher().start2(ViHomeApplication.getAppContext(), new MDNSSearcher.MDNSListener() {
            @Override
            public void onMDNSFound(GatewayInfo gatewayInfo) {
                found.compareAndSet(null, gatewayInfo);
            }

            @Override
            public void onMDNSFinish(List<GatewayInfo> gatewayInfos) {
                finished.set(gatewayInfos);
            }
        });
        ReconnectTest.waitFor(() -> finished.get() != null);
        assertNotNull(found.get());
        assertEquals("hub7788", found.get().uid);
        assertEquals("HUB-mini", found.get().model);
        // The port and address must be the ones AppSettings gives the hub. Exactly one gateway
        // answers, and IpCache is left holding that address for hub7788.
        assertEquals(AppSettings.getInt("hub.tcp.port"), found.get().port);
        assertEquals(AppSettings.get("standin.hub.address"), found.get().ip);
        assertEquals(1, finished.get().size());
        assertEquals(AppSettings.get("standin.hub.address"), IpCache.getGatewayIp(ViHomeApplication.getAppContext(), "hub7788"));
    }
}

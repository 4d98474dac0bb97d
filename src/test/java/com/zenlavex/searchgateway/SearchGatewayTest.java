package com.zenlavex.searchgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenlavex.homemate.api.SessionTest;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.model.RequestKey;
import com.zenlavex.homemate.model.login.ClientLogin;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MD5;
import com.zenlavex.searchgateway.bo.GatewayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class SearchGatewayTest {

    @Test
    public void udpSearchFindsTheHubAndItsSessionRunsOnTheFoundAddress() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        server.addAccount("dora@example.org", MD5.encryptMD5("pw"));
        server.startHub("hub7788", "HUB-mini");

        AtomicReference<GatewayInfo> found = new AtomicReference<>();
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
        SessionTest.idleUntil(() -> found.get() != null);
        searchGateway.stopSearch();
        assertNotNull(found.get());
        assertEquals("hub7788", found.get().uid);
        assertEquals("HUB-mini", found.get().model);
        assertEquals("127.0.0.1", found.get().ip);

        // hub key and hub login on the address the search left in the caches
        assertEquals(0, MinaSocket.getInstance().connectGateway("hub7788"));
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
        new ClientLogin(ViHomeApplication.getAppContext()) {
            @Override
            public void onLoginHubResult(String uid, int result) {
                super.onLoginHubResult(uid, result);
                loginResult.set(result);
            }
        }.login(LoginParam.getLoginHubParam("hub7788", "dora@example.org", MD5.encryptMD5("pw"), null));
        SessionTest.idleUntil(() -> loginResult.get() >= 0);
        assertEquals(0, loginResult.get());
        assertTrue(MinaSocket.getInstance().isGatewayConnected("hub7788"));
        assertEquals(0, UserCache.getLoginStatus(null, "hub7788"));
    }
}

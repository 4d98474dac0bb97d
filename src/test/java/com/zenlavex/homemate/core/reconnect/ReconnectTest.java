/*
 * Checks that a server session or a hub session lost without the app's knowledge is restored by
 * the reconnect code alone, with a new session id, a fresh login and a heartbeat that the restored
 * session answers with 0. The first test drops every session on HomeMateServer and waits. The
 * second cuts the hub socket while Wi-Fi is reported, runs a ReconnectAction built for the hub
 * through Reconnect, and then drops the hub's session as well. Every wait goes through waitFor,
 * which advances the Robolectric main looper so that messages posted by the socket threads get
 * handled.
 */
package com.zenlavex.homemate.core.reconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zenlavex.homemate.api.SessionTest;
import com.zenlavex.homemate.api.UserApi;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.UserManager;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.base.RequestKeyX;
import com.zenlavex.homemate.model.heartbeat.Heartbeat;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {

    /**
     * Runs the main looper, its clock going with the real one, until the condition holds, for at most 15 s (a LAN
     * search takes some seconds and waits on delayed messages).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // If the condition never holds, the loop ends after 600 rounds without failing, so every
        // caller asserts the outcome itself. The condition is checked before each round, so a
        // condition that already holds costs no idling.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            // Each round moves the looper clock 25 ms and sleeps 25 ms, which keeps delayed
            // messages in step with real socket traffic; 600 rounds give 15 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    @Before
    public void freshSingletons() {
        // Reconnect and RequestKeyX keep the application context of the test that made them
        ReflectionHelpers.setStaticField(Reconnect.class, "sReconnect", null);
        ReflectionHelpers.setStaticField(RequestKeyX.class, "sInstance", null);
    }

    @Test
    public void droppedServerSessionComesBackByItself() throws Exception {
        Context context = ViHomeApplication.getAppContext();
        HomeMateServer server = HomeMateServer.ensureStarted();
        server.addAccount("rita@example.org", MD5.encryptMD5("pw1"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("rita@example.org", "pw1").getResult());
        // The id is taken before the drop so the wait can tell when a new session has replaced it.
        String sessionId = SessionIdCache.getServerSessionId(context);

        // The server forgets its sessions but the client is not told, so the reconnect has to
        // start by itself.
        server.dropSessions();
        // a new key (new session) and login, with no call from the app
        waitFor(() -> !sessionId.equals(SessionIdCache.getServerSessionId(context)) && UserManager.getInstance(context).isLoginSuccess());
        assertNotEquals(sessionId, SessionIdCache.getServerSessionId(context));
        assertTrue(MinaSocket.getInstance().isServerConnected());
        assertEquals(0, UserCache.getLoginStatus(context, "rita@example.org"));

        // -1 means "no answer yet", because every heartbeat result the test accepts is 0 or
        // higher; the same sentinel is used for each AtomicInteger below.
        AtomicInteger heartbeat = new AtomicInteger(-1);
        // A 0 heartbeat shows the server accepts the new session, not only that the client cached
        // a new id.
        new Heartbeat(context) {
            @Override
            public void onServerHeartbeatResult(int result) {
                heartbeat.set(result);
            }
        }.startServerHeartbeat(null);
        waitFor(() -> heartbeat.get() >= 0);
        assertEquals(0, heartbeat.get());
    }

    @Test
    public void hubReconnectOnWifiSearchesTheLanRequestsTheHubKeyAndLogsInAlsoAfterTheHubDropsItsSession() throws Exception {
        Context context = ViHomeApplication.getAppContext();
        HomeMateServer server = HomeMateServer.ensureStarted();
        server.addAccount("hugo@example.org", MD5.encryptMD5("pw2"));
        server.startHub("hub7788", "HUB-mini");
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("hugo@example.org", "pw2").getResult());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active Wi-Fi network is needed for the reconnect to search the LAN for the hub before
        // it asks for the hub key.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With the hub socket closed, the action below has to open it again.
        MinaSocket.getInstance().disconnect("hub7788");

        AtomicInteger result = new AtomicInteger(-1);
        AtomicInteger local = new AtomicInteger(-1);
        ReconnectAction action = ReconnectActionFactory.create("hub7788");
        // Only the final result matters here, so the key re-request callback is left empty.
        action.reconnectListener = new ReconnectListener() {
            @Override
            public void onReRequestKeyResult(ReconnectAction reconnectAction, int r) {
            }

            @Override
            public void onReconnectResult(ReconnectAction reconnectAction, int r, boolean isHub) {
                // isHub is stored as 1 or 0 so that -1 still means "not called"; the test expects
                // 1, a reconnect that reached the hub itself.
                local.set(isHub ? 1 : 0);
                result.set(r);
            }
        };
        Reconnect.getInstance().reconnect(action);
        waitFor(() -> result.get() >= 0);
        assertEquals(0, result.get());
        assertEquals(1, local.get());
        assertTrue(MinaSocket.getInstance().isGatewayConnected("hub7788"));
        assertEquals(0, UserCache.getLoginStatus(context, "hub7788"));

        // the hub restarts: its session comes back by itself, over the LAN again
        String hubSessionId = SessionIdCache.getGatewaySessionId(context, "hub7788");
        // This time only the hub's sessions are dropped, so the second recovery has to happen on
        // the hub link.
        server.dropHubSessions();
        // The wait needs all three conditions: the hub socket is open, its session id differs from
        // the one saved before the drop, and its login status is 0.
        waitFor(() -> MinaSocket.getInstance().isGatewayConnected("hub7788") && !hubSessionId.equals(SessionIdCache.getGatewaySessionId(context, "hub7788"))
                && UserCache.getLoginStatus(context, "hub7788") == 0);
        assertNotEquals(hubSessionId, SessionIdCache.getGatewaySessionId(context, "hub7788"));
        assertTrue(MinaSocket.getInstance().isGatewayConnected("hub7788"));
        AtomicInteger heartbeat = new AtomicInteger(-1);
        // A 0 result while using RequestConfig.getOnlyLocalConfig() shows that the restored hub
        // session itself answers.
        new Heartbeat(context) {
            @Override
            public void onHubHeartbeatResult(int r, String uid) {
                heartbeat.set(r);
            }
        }.startHubHeartbeat("hub7788", RequestConfig.getOnlyLocalConfig());
        waitFor(() -> heartbeat.get() >= 0);
        assertEquals(0, heartbeat.get());
    }
}

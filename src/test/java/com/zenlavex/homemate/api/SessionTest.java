/*
 * Drives the login flow against HomeMateServer and provides the helpers other Robolectric tests
 * share. await and idleUntil poll a condition while running the main looper, and login turns
 * UserApi.login into a blocking call. The test checks a refused login, then a good one: the
 * socket, session key, user id and login status. It then checks a server heartbeat and the
 * keep-alive broadcast that starts ViCenterService.
 */
package com.zenlavex.homemate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.heartbeat.Heartbeat;
import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.sharedPreferences.KeyCache;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** Idles the main looper until the listener was called (the socket answers on its own thread). */
    static BaseEvent await(AtomicReference<BaseEvent> result) throws InterruptedException {
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /** Idles the main looper until the condition holds, for at most 5 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times with a 25 ms sleep, about 5 s in all. On timeout it just
        // returns, so await can hand back null and the caller's assert or getResult fails there.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Idling runs the callbacks that the socket thread posted to the main looper, and the
            // sleep gives that thread time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    public static BaseEvent login(String user, String password) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        UserApi.login(user, password, result::set);
        return await(result);
    }

    @Test
    public void loginRunsKeyRequestAndClientLogin() throws Exception {
        JSONObject account = HomeMateServer.ensureStarted().addAccount("ann@example.org", MD5.encryptMD5("secret1"));
        UserApi.initSource("elrazo");

        BaseEvent refused = login("ann@example.org", "wrong");
        assertNotNull(refused);
        assertNotEquals(0, refused.getResult());
        // UserCache records the refusal too: the status for this user is non-zero, against the 0
        // checked after the good login.
        assertNotEquals(0, UserCache.getLoginStatus(null, "ann@example.org"));

        BaseEvent event = login("ann@example.org", "secret1");
        assertNotNull(event);
        assertEquals(0, event.getResult());
        assertTrue(MinaSocket.getInstance().isServerConnected());
        String sessionId = SessionIdCache.getServerSessionId(ViHomeApplication.getAppContext());
        // The secret key filed under the current session id equals the server key, so this session
        // uses the key that the key request returned.
        assertEquals(KeyCache.getServerKey(ViHomeApplication.getAppContext()), KeyCache.getSecretKey(ViHomeApplication.getAppContext(), sessionId));
        assertEquals(account.getString("userId"), UserCache.getCurrentUserId(null));
        assertEquals(0, UserCache.getLoginStatus(null, "ann@example.org"));

        AtomicInteger heartbeat = new AtomicInteger(-1);
        // The counter starts at -1 so idleUntil can tell "no result yet" from any real result, and
        // 0 is the result expected here.
        new Heartbeat(ViHomeApplication.getAppContext()) {
            @Override
            public void onServerHeartbeatResult(int result) {
                heartbeat.set(result);
            }
        }.startServerHeartbeat(null);
        idleUntil(() -> heartbeat.get() >= 0);
        assertEquals(0, heartbeat.get());

        // the keep-alive alarm finds ViCenterService stopped and starts it
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("HOMEMATE_REPEATE_ALARM"));
        // One idle delivers the broadcast to its receiver, and the started service is then read
        // from the shadow application's queue of started-service intents.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(ViCenterService.class.getName(), started.getComponent().getClassName());
    }
}

/*
 * Logs in a new account, logs out through the callback overload and checks that a later device
 * control is answered with 26. A second logout through the one-argument overload follows, and the
 * test idles until UserCache holds no current user id, then checks the user name too.
 */
package com.zenlavex.homemate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutIsAnsweredAndClearsTheSession() throws Exception {
        HomeMateServer.ensureStarted().addAccount("lou@example.org", MD5.encryptMD5("pw"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("lou@example.org", "pw").getResult());

        AtomicReference<BaseEvent> result = new AtomicReference<>();
        UserApi.logout("lou@example.org", null, 0, result::set);
        assertEquals(0, SessionTest.await(result).getResult());
        AtomicReference<BaseEvent> control = new AtomicReference<>();
        // These ids were never joined; the test needs only the result code 26 for a control sent
        // after logout.
        DeviceApi.controlDevice("f", "hub01", "plug01", 0, 0, "on", 1, 0, 0, 0, 0, control::set);
        assertEquals(26, SessionTest.await(control).getResult());

        // The cached id and name are not cleared at once after this call, so the test idles until
        // the id is empty before asserting.
        UserApi.logout("lou@example.org");
        SessionTest.idleUntil(() -> TextUtils.isEmpty(UserCache.getCurrentUserId(RuntimeEnvironment.getApplication())));
        assertTrue(TextUtils.isEmpty(UserCache.getCurrentUserId(RuntimeEnvironment.getApplication())));
        assertTrue(TextUtils.isEmpty(UserCache.getCurrentUserName(RuntimeEnvironment.getApplication())));
    }
}

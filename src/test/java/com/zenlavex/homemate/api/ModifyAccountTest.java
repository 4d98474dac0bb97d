/*
 * Logs an account into the local HomeMateServer, then changes its nickname and password through
 * UserApi. It checks the results against the server's account record and the password hash cached
 * on the device. Each call passes an AtomicReference setter as its listener, and SessionTest.await
 * idles the main looper until that listener fires.
 */
package com.zenlavex.homemate.api;

import static org.junit.Assert.assertEquals;

import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class ModifyAccountTest {

    @Test
    public void nicknameAndPasswordChangeOnTheServer() throws Exception {
        // addAccount returns the server's own record, so the later getString calls read what the
        // server stored. The server keeps passwords as MD5 hashes, which is why the final asserts
        // compare hashes.
        JSONObject account = HomeMateServer.ensureStarted().addAccount("max@example.org", MD5.encryptMD5("oldpass1"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("max@example.org", "oldpass1").getResult());

        AtomicReference<BaseEvent> nickname = new AtomicReference<>();
        UserApi.modifyNickname("Max", nickname::set);
        assertEquals(0, SessionTest.await(nickname).getResult());
        assertEquals("Max", account.getString("nickname"));

        AtomicReference<BaseEvent> wrong = new AtomicReference<>();
        UserApi.modifyPassword("notmine1", "newpass2", wrong::set);
        // The wrong old password is refused with result 12 before the correct change is tried.
        assertEquals(12, SessionTest.await(wrong).getResult());
        AtomicReference<BaseEvent> password = new AtomicReference<>();
        UserApi.modifyPassword("oldpass1", "newpass2", password::set);
        assertEquals(0, SessionTest.await(password).getResult());
        assertEquals(MD5.encryptMD5("newpass2"), account.getString("password"));
        assertEquals(MD5.encryptMD5("newpass2"), UserCache.getMd5Password(RuntimeEnvironment.getApplication(), "max@example.org"));
    }
}

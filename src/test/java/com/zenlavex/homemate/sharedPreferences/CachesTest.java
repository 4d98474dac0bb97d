/*
 * Robolectric tests that save values through UserCache, HostCache and KeyCache on the application
 * context and read them back. They also check that GatewayTool.isHubLogined follows the login
 * status UserCache keeps for each hub.
 */
package com.zenlavex.homemate.sharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenlavex.homemate.util.GatewayTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CachesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cachesKeepWhatWasSaved() {
        UserCache.saveCurrentUserId(context, "u1");
        UserCache.saveCurrentUserName(context, "a@b.c");
        UserCache.saveMd5Password(context, "a@b.c", "md5");
        assertEquals("u1", UserCache.getCurrentUserId(context));
        // The password is stored under the account name, so this read also checks that the saved
        // user name came back unchanged.
        assertEquals("md5", UserCache.getMd5Password(context, UserCache.getCurrentUserName(context)));

        HostCache.saveUserServerHost(context, "hub1", "127.0.0.1");
        assertEquals("127.0.0.1", HostCache.getUserServerHost(context, "hub1"));

        KeyCache.saveSecretKey(context, "hub1", "0123456789abcdef");
        assertEquals("0123456789abcdef", KeyCache.getSecretKey(context, "hub1"));

        UserCache.removeCurrentUserId(context);
        assertNull(UserCache.getCurrentUserId(context));
    }

    @Test
    public void hubLoginStatusFollowsTheCache() {
        // hub2 has no stored status yet, so it reads as not logged in. After that, status 0 reads
        // as logged in and status 3 as not.
        assertFalse(GatewayTool.isHubLogined(context, "hub2"));
        UserCache.setLoginStatus(context, "hub2", 0);
        assertTrue(GatewayTool.isHubLogined(context, "hub2"));
        UserCache.setLoginStatus(context, "hub2", 3);
        assertFalse(GatewayTool.isHubLogined(context, "hub2"));
    }
}

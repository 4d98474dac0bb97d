/*
 * Checks the app's HTTP calls against HomeMateServer's http part. Host allocation through
 * HostManager must replace a previously saved host and must be the host that login then reaches.
 * The family access token from ServerUrls is compared with the one the server recorded.
 */
package com.zenlavex.homemate.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlavex.homemate.api.SessionTest;
import com.zenlavex.homemate.api.UserApi;
import com.zenlavex.homemate.data.HostManager;
import com.zenlavex.homemate.util.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class ServerHttpTest {

    @Test
    public void allocatedHostIsTheServerLoginConnectsTo() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        JSONObject account = server.addAccount("hal@example.org", MD5.encryptMD5("pw"));
        UserApi.initSource("elrazo");
        // Saving a different host first lets the test show that obtainServerHost overwrites it
        // with the allocated 127.0.0.1.
        HostManager.saveCurrentServerHost("127.0.0.2");

        assertEquals("127.0.0.1", HostManager.obtainServerHost("hal@example.org", account.getString("familyId")));
        assertEquals("127.0.0.1", HostManager.getCurrentServerHost());
        assertEquals("127.0.0.1", server.http.allocatedHosts.get("hal@example.org"));
        assertEquals(0, SessionTest.login("hal@example.org", "pw").getResult());
    }

    @Test
    public void familyTokenComesFromTheServer() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        String familyId = server.addAccount("tom@example.org", MD5.encryptMD5("pw")).getString("familyId");

        String token = ServerUrls.getAccessToken(familyId);
        assertEquals(server.http.familyTokens.get(familyId), token);
        assertEquals(32, token.length());
        // An unknown family yields null, not a token or an exception.
        assertNull(ServerUrls.getAccessToken("no-such-family"));
    }
}

/*
 * Logs an account in on HomeMateServer and pushes three notices to its family: m1 once and m2
 * twice, all with msgKey fw. Each distinct messageId gets one row in the message table, so 2 rows.
 * PushMessageCache keeps one entry per msgKey, so only the latest notice, m2, remains, and it is
 * parsed as a SystemNotificationMessage with the title taken from the nested data.
 */
package com.zenlavex.homemate.model.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlavex.homemate.api.SessionTest;
import com.zenlavex.homemate.api.UserApi;
import com.zenlavex.homemate.dao.MessageCommonDao;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cybebex.PushMessageCache;
import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class InfoPushTest {

    /**
     * data is put as a JSON string, not a nested object. Its msgKey is the same for every notice,
     * which is what makes the cache keep a single entry.
     */
    private static JSONObject notice(String messageId) throws Exception {
        return new JSONObject().put("cmd", 47).put("serial", 0).put("infoType", 47).put("messageId", messageId)
                .put("text", "Firmware ready").put("data", new JSONObject().put("msgKey", "fw").put("title", "Update").put("url", "https://youzan.example/").toString());
    }

    @Test
    public void serverPushLandsInMessageTableAndCacheKeepsOnePerMsgKey() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        // addAccount returns the account's JSON, which carries the familyId the pushes are
        // addressed to.
        String familyId = server.addAccount("pia@example.org", MD5.encryptMD5("pw")).getString("familyId");
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("pia@example.org", "pw").getResult());
        String userId = UserCache.getCurrentUserId(RuntimeEnvironment.getApplication());

        server.push(familyId, notice("m1"));
        server.push(familyId, notice("m2"));
        // The repeated m2 adds no third table row; the size check below expects exactly 2.
        server.push(familyId, notice("m2"));
        SessionTest.idleUntil(() -> PushMessageCache.getInstance().getMessages().containsKey("m2"));
        // The cache wait comes first because m2 reaches it last; the table wait then covers both
        // rows.
        SessionTest.idleUntil(() -> MessageCommonDao.getInstance().selMessageCommonsByUserId(userId, familyId).size() >= 2);

        assertEquals(2, MessageCommonDao.getInstance().selMessageCommonsByUserId(userId, familyId).size());
        // m1 and m2 share msgKey fw, so m2 replaces m1 and the map holds 1 entry, keyed by m2.
        assertEquals(1, PushMessageCache.getInstance().getMessages().size());
        InfoPushMsg cached = PushMessageCache.getInstance().getMessages().get("m2");
        assertTrue(cached instanceof SystemNotificationMessage);
        assertEquals("Update", ((SystemNotificationMessage) cached).getTitle());
    }
}

/*
 * Drives the plugin on the android_unique channel through AppHost, which starts MainActivity
 * before each test and sends each call as Dart would, here always with null arguments. The tests
 * check three things: the login record kept in the ElrazoCache preferences, the state of the SIP
 * incoming-call notification channel, and which settings intents the app starts, read from
 * host.external in call order.
 */
package com.sg.ixrebex.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.sg.ixrebex.console.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AndroidUniquePluginTest {
    /**
     * Must equal the channel name the plugin registers, otherwise call answers with kind
     * noHandler.
     */
    private static final String CHANNEL = "com.sg.elraZo.android_unique_channel";
    private final AppHost host = new AppHost();

    @Before
    public void start() {
        host.start();
    }

    /**
     * Same preferences file the plugin reads the login record from, so writes here are what
     * getHiLife2LoginInfo sees.
     */
    private SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ElrazoCache", Context.MODE_PRIVATE);
    }

    @Test
    public void loginRecordIsReadThenCleared() {
        // commit writes synchronously, so the record is there before the call; the extra key shows
        // that clearing empties the whole file.
        cache().edit().putString("User-Info", "{\"id\":\"42\",\"contact\":\"a@b.c\"}").putString("other", "x").commit();

        Map<?, ?> info = (Map<?, ?>) host.call(CHANNEL, "getHiLife2LoginInfo", null).value;
        assertEquals("42", info.get("id"));
        // The stored contact field comes back under the key userName.
        assertEquals("a@b.c", info.get("userName"));

        assertEquals("success", host.call(CHANNEL, "clearHiLife2LoginInfo", null).kind);
        assertTrue(cache().getAll().isEmpty());
        AppHost.Reply none = host.call(CHANNEL, "getHiLife2LoginInfo", null);
        assertEquals("success", none.kind);
        // After clearing, the read still succeeds but with a null value instead of an error.
        assertNull(none.value);
    }

    @Test
    public void brokenLoginRecordAnswersNull() {
        // A record with an id but no contact counts as no login: success with a null value.
        cache().edit().putString("User-Info", "{\"id\":\"42\"}").commit();
        AppHost.Reply reply = host.call(CHANNEL, "getHiLife2LoginInfo", null);
        assertEquals("success", reply.kind);
        assertNull(reply.value);
    }

    @Test
    public void incomingChannelStateFollowsTheChannelMyApplicationMade() {
        assertEquals(true, host.call(CHANNEL, "checkSipIncomingChannelEnabled", null).value);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With the channel deleted the check answers null, not false.
        manager.deleteNotificationChannel("CHANNEL_sip_incoming_v2");
        AppHost.Reply gone = host.call(CHANNEL, "checkSipIncomingChannelEnabled", null);
        assertEquals("success", gone.kind);
        assertNull(gone.value);
        assertEquals(true, host.call(CHANNEL, "checkNotificationPermission", null).value);
    }

    @Test
    public void settingsScreensAreStarted() {
        host.call(CHANNEL, "jumpWifiSetting", null);
        host.call(CHANNEL, "jumpNotificationSetting", null);
        host.call(CHANNEL, "jumpSipIncomingChannelSetting", null);
        // nothing handles the Wi-Fi screen here, so the main settings screen is the fallback
        assertEquals(Settings.ACTION_SETTINGS, host.external.get(0).getAction());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, host.external.get(1).getAction());
        assertEquals("CHANNEL_sip_incoming_v2", host.external.get(2).getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }
}

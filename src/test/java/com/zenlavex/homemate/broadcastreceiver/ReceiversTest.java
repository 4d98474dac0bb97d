/*
 * Sends broadcasts to the app's receivers and checks what they start or schedule. The three cases
 * are the keep-alive alarm after the server socket dropped, screen-on once MoonService is running,
 * and energy-remind at the start of its window. Before each test, the Reconnect and RequestKeyX
 * singletons are cleared through reflection and ViCenterServiceManager releases its service, so no
 * state carries over from other tests. Started services and scheduled alarms are read back from
 * Robolectric's shadows.
 */
package com.zenlavex.homemate.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zenlavex.homemate.api.SessionTest;
import com.zenlavex.homemate.api.UserApi;
import com.zenlavex.homemate.core.reconnect.OnReconnectListener;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.core.reconnect.ReconnectNotifier;
import com.zenlavex.homemate.core.reconnect.ReconnectTest;
import com.zenlavex.homemate.model.base.RequestKeyX;
import com.zenlavex.homemate.service.MoonService;
import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.service.ViCenterServiceManager;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Before
    public void freshSingletons() {
        // Reconnect and RequestKeyX keep the context of the test that made them; no ViCenterService runs yet
        ReflectionHelpers.setStaticField(Reconnect.class, "sReconnect", null);
        ReflectionHelpers.setStaticField(RequestKeyX.class, "sInstance", null);
        ViCenterServiceManager.getInstance().releaseService();
    }

    @Test
    public void keepAliveAlarmWithTheServiceStoppedBeatsTheServerReconnectsAndStartsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeMateServer.ensureStarted().addAccount("alma@example.org", MD5.encryptMD5("pw4"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("alma@example.org", "pw4").getResult());
        AtomicBoolean reconnected = new AtomicBoolean();
        // The listener only sets a flag. It is removed again before the asserts, so it is not left
        // registered with the shared notifier.
        OnReconnectListener listener = action -> reconnected.set(true);
        ReconnectNotifier.getInstance().addListener(listener);

        // Dropping the server link first gives the alarm something to repair. The test then
        // expects a reconnect notice, a connected socket and a start request for ViCenterService.
        MinaSocket.getInstance().disconnect("server");
        app.sendBroadcast(new Intent("HOMEMATE_REPEATE_ALARM"));
        ReconnectTest.waitFor(reconnected::get);
        ReconnectNotifier.getInstance().removeListener(listener);
        assertTrue(reconnected.get());
        assertTrue(MinaSocket.getInstance().isServerConnected());
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(ViCenterService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void moonServiceHasMoonReceiverStartTheStoppedServiceOnScreenOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Only onCreate is run. The screen-on broadcast is then expected to reach a receiver set
        // up by the service and to start ViCenterService.
        Robolectric.buildService(MoonService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(ViCenterService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void energyRemindAtTheStartOfItsWindowSchedulesTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        // Both extras are strings, not a boolean and a long. The timestamp is one second in the
        // past, so the start of the window has just passed.
        app.sendBroadcast(new Intent("com.zenlavex.homemate.energy.remind").setPackage(app.getPackageName())
                .putExtra("isStart", "true").putExtra("timeStamp", String.valueOf(System.currentTimeMillis() - 1000)));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent next = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("false", next.getStringExtra("isStart"));
        // The follow-up alarm carries isStart "false" and its own trigger time as timeStamp, so
        // when it fires the receiver handles the end of the window.
        assertEquals(String.valueOf(alarm.triggerAtTime), next.getStringExtra("timeStamp"));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // no energy-remind setting for the family: the window is 10:00 to 16:00
        assertEquals(16, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
    }
}

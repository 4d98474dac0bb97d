/*
 * Tests SipCallingService end to end against SipServer under Robolectric. ringing() brings the
 * service from a push-style start intent through registration to an incoming call. The tests then
 * answer on the call screen, answer or decline from the notification's actions, or leave the call
 * unanswered. Afterwards they read back from SipServer whether the door call was answered and
 * opened. Every wait goes through waitFor, which pumps the host until a condition holds.
 */
package com.sg.dalvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.sg.ixrebex.console.AppHost;

import net.obrarel.ghtalk.service.LinphoneService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.SipServer;

@RunWith(RobolectricTestRunner.class)
public class SipCallingServiceTest {
    /**
     * Everything the host prints; it is shown when a wait fails.
     */
    private final List<String> printed = new ArrayList<>();
    private final AppHost host = new AppHost().print(printed::add);
    /**
     * Eight characters of a random UUID, so each test rings its own unit and doorCalls(...).get(0)
     * finds that test's call rather than one left on the shared server by another test.
     */
    private final String unit = UUID.randomUUID().toString().substring(0, 8);

    @Before
    public void start() {
        SipServer.ensureStarted();
        host.start();
    }

    @After
    public void stop() {
        // Stops any service still running and waits until both it and LinphoneService are down, so
        // the next test registers afresh.
        SipCallingService service = host.service(SipCallingService.class);
        if (service != null) {
            service.stopSelf();
        }
        waitFor(() -> !LinphoneService.isReady() && host.service(SipCallingService.class) == null);
    }

    private void waitFor(BooleanSupplier condition) {
        // Polls for at most 120000 ms, two minutes of wall time, idling the host each round; if
        // time runs out, the final assert fails with the printed output.
        long end = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            host.idle();
        }
        assertTrue(printed.toString(), condition.getAsBoolean());
    }

    /** The door of condo Sunrise calls the unit; the service, started as the push starts it, registers and rings. */
    private SipCallingService ringing() {
        Intent intent = SipIntentUtils.createIntent("u-" + unit, unit, "B1", "Sunrise");
        intent.setClass(RuntimeEnvironment.getApplication(), SipCallingService.class);
        RuntimeEnvironment.getApplication().startForegroundService(intent);
        // The door is rung only once registration has succeeded.
        waitFor(() -> host.service(SipCallingService.class) != null && host.service(SipCallingService.class).getRegisterStatus() == SipCallingService.REGISTER_SUCCESS);
        SipServer.ring("Sunrise", "B1", unit);
        SipCallingService service = host.service(SipCallingService.class);
        waitFor(() -> service.getRegisterStatus() == SipCallingService.CALLING_INCOMING);
        return service;
    }

    @Test
    public void doorCallRingsIsAcceptedOnTheCallScreenAndOpensTheDoor() throws Exception {
        SipCallingService service = ringing();
        Notification incoming = shadowOf(service).getLastForegroundNotification();
        // While the call rings, the foreground notification has id 121 on the incoming channel;
        // once the call is connected it is replaced by id 122.
        assertEquals(121, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("CHANNEL_sip_incoming_v2", incoming.getChannelId());

        // the host opens the full-screen intent, as the system does for a call
        waitFor(() -> host.top() instanceof ActivitySipCall);
        assertTrue(host.click("acceptButton"));
        // the call screen asks for camera and microphone first
        assertTrue(host.allowPermissions());
        waitFor(() -> service.getRegisterStatus() == SipCallingService.CALLING_CONNECTED);
        assertEquals(122, shadowOf(service).getLastForegroundNotificationId());

        assertTrue(host.click("openDoor"));
        waitFor(() -> !(host.top() instanceof ActivitySipCall) && host.service(SipCallingService.class) == null);
        // SipServer records each door call by condo, block and unit, and the first record is this
        // test's call.
        Map<String, Object> doorCall = SipServer.doorCalls("Sunrise", "B1", unit).get(0);
        assertEquals(true, doorCall.get("answered"));
        assertEquals(true, doorCall.get("opened"));
    }

    @Test
    public void acceptFromTheNotificationAnswersAtOnce() throws Exception {
        SipCallingService service = ringing();
        Notification incoming = shadowOf(service).getLastForegroundNotification();
        // The first notification action is Accept and the second is Decline.
        assertEquals("Accept", incoming.actions[0].title.toString());
        incoming.actions[0].actionIntent.send();
        // Accepting from the notification also asks for permissions, so the test grants them once
        // the request shows up.
        waitFor(() -> host.allowPermissions());
        waitFor(() -> service.getRegisterStatus() == SipCallingService.CALLING_CONNECTED);
        assertTrue(host.click("hangupButton"));
        waitFor(() -> host.service(SipCallingService.class) == null);
        // Hanging up ends the call without opening the door.
        assertEquals(false, SipServer.doorCalls("Sunrise", "B1", unit).get(0).get("opened"));
    }

    @Test
    public void declineFromTheNotificationHangsUpAndStops() throws Exception {
        SipCallingService service = ringing();
        PendingIntent decline = shadowOf(service).getLastForegroundNotification().actions[1].actionIntent;
        decline.send();
        waitFor(() -> host.service(SipCallingService.class) == null);
        Map<String, Object> doorCall = SipServer.doorCalls("Sunrise", "B1", unit).get(0);
        assertEquals(false, doorCall.get("answered"));
    }

    @Test
    public void unansweredServiceStopsItselfAfterThirtySeconds() {
        Intent intent = SipIntentUtils.createIntent("u-" + unit, unit, "B1", "Sunrise");
        intent.setClass(RuntimeEnvironment.getApplication(), SipCallingService.class);
        RuntimeEnvironment.getApplication().startForegroundService(intent);
        waitFor(() -> host.service(SipCallingService.class) != null && host.service(SipCallingService.class).getRegisterStatus() == SipCallingService.REGISTER_SUCCESS);
        // A service left unanswered stops itself: it is still running at 29 simulated seconds and
        // gone at 31, so the limit lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        host.idle();
        assertNotNull(host.service(SipCallingService.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        host.idle();
        assertNull(host.service(SipCallingService.class));
    }
}

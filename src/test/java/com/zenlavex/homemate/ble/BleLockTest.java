/*
 * Runs app-side lock requests against a LockStandIn that UartManager connects to over
 * Robolectric's Bluetooth shadows. Each request reports through a listener that fills an
 * AtomicReference. SessionTest.idleUntil runs the main looper until that reference is set, because
 * the lock answers from posted callbacks. The tests add a user and a password, have the lock
 * report its battery and check the app's ack. They also check that listeners which unregister
 * themselves during delivery all still get the report.
 */
package com.zenlavex.homemate.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.zenlavex.homemate.api.SessionTest;
import com.zenlavex.homemate.ble.listener.OnPropertyReportListener;
import com.zenlavex.homemate.bo.lock.response.PropertyReport;
import com.zenlavex.homemate.uart.UartManager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BleLockTest {

    private static LockStandIn connectLock() throws InterruptedException {
        LockStandIn lock = new LockStandIn("C8:47:8C:00:00:01");
        UartManager.getInstance().connect(lock.device);
        // Idling runs the connection notification that LockStandIn.attach posts, so the link is up
        // before any request is sent.
        shadowOf(Looper.getMainLooper()).idle();
        return lock;
    }

    @Test
    public void passwordIsAddedToALockUserAndRefusedForAnUnknownOne() throws Exception {
        LockStandIn lock = connectLock();

        AtomicReference<int[]> added = new AtomicReference<>();
        BleRequest addUser = new BleRequest();
        addUser.setListener((result, userId, timestamp) -> added.set(new int[]{result, userId}));
        addUser.sendRequest();
        SessionTest.idleUntil(() -> added.get() != null);
        assertNotNull(added.get());
        assertEquals(0, added.get()[0]);
        // The lock hands out the lowest free id, so the first user on a fresh lock is 1.
        assertEquals(1, added.get()[1]);

        AtomicReference<int[]> identified = new AtomicReference<>();
        AddIdentifyInfoRequest addPassword = new AddIdentifyInfoRequest();
        addPassword.setListener((result, validNumber, timestamp) -> identified.set(new int[]{result, validNumber}));
        addPassword.addIdentifyInfoDirect(1, "pwd1", "135790");
        SessionTest.idleUntil(() -> identified.get() != null);
        assertNotNull(identified.get());
        assertEquals(0, identified.get()[0]);
        // validNumber is the count of identify items this user now holds, here the one password.
        assertEquals(1, identified.get()[1]);
        // The lock stored the value under the item name, which shows that the password travelled
        // in the request body.
        assertEquals("135790", lock.users.get(1).getString("pwd1"));

        AtomicReference<int[]> refused = new AtomicReference<>();
        AddIdentifyInfoRequest unknownUser = new AddIdentifyInfoRequest();
        unknownUser.setListener((result, validNumber, timestamp) -> refused.set(new int[]{result, validNumber}));
        // User 9 does not exist on this lock, so the lock replies with status 1 and the app's
        // result must be non-zero.
        unknownUser.addIdentifyInfoDirect(9, "pwd1", "000000");
        SessionTest.idleUntil(() -> refused.get() != null);
        assertNotNull(refused.get());
        assertNotEquals(0, refused.get()[0]);
    }

    @Test
    public void lockReportsItsBatteryAndTheAppAcknowledges() throws Exception {
        LockStandIn lock = connectLock();
        AtomicReference<PropertyReport> reported = new AtomicReference<>();
        OnPropertyReportListener<PropertyReport> listener = reported::set;
        BlePropertyReport.getInstance().registerPropertyReport(listener);
        try {
            lock.setBattery(35);
            // Waits for two things: the listener call, and the ack frame that the lock records
            // once the app replies.
            SessionTest.idleUntil(() -> reported.get() != null && !lock.acks.isEmpty());
            assertNotNull(reported.get());
            assertEquals(35, reported.get().getBattery());
            // The ack is recorded as "cmd,serial": cmd 164 with serial 1, the lock's first report.
            assertEquals("164,1", lock.acks.get(0));
        } finally {
            BlePropertyReport.getInstance().unregisterPropertyReport(listener);
        }
    }

    @Test
    public void twoListenersThatUnregisterOnTheirReportBothGetIt() throws Exception {
        LockStandIn lock = connectLock();
        AtomicReference<PropertyReport> first = new AtomicReference<>(), second = new AtomicReference<>();
        for (AtomicReference<PropertyReport> reported : Arrays.asList(first, second)) {
            BlePropertyReport.getInstance().registerPropertyReport(new OnPropertyReportListener<PropertyReport>() {
                @Override
                public void onPropertyReport(PropertyReport report) {
                    reported.set(report);
                    // Unregistering inside the callback changes the listener set while
                    // BlePropertyReport delivers the report. Both references being set shows that
                    // the other listener was still called.
                    BlePropertyReport.getInstance().unregisterPropertyReport(this);
                }
            });
        }
        lock.setBattery(35);
        SessionTest.idleUntil(() -> first.get() != null && second.get() != null);
        assertNotNull(first.get());
        assertNotNull(second.get());
        assertEquals(35, first.get().getBattery());
        assertEquals(35, second.get().getBattery());
    }
}

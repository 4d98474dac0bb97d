/*
 * Tests device reports and usage statistics against a HomeMateServer account. Each test registers
 * an account, joins devices to its family on the server and logs in through SessionTest. It then
 * drives DeviceApi calls or feeds command results straight into CmdCallbackManager. Results are
 * read from the local DAOs (DeviceDao, StatisticsDao, DeviceStatusDao) and from listeners
 * registered before the server acts. Every test uses its own account, hub and device ids, so
 * records from one test never satisfy another's checks. The last test sets a filter on the shared
 * PropertyReportCache and resets it in finally.
 */
package com.zenlavex.homemate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.report.status.PropertyReportCache;

import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.core.cmd.CmdCallbackManager;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.StatisticsDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.api.listener.OnNewDeviceListener;
import com.zenlavex.homemate.model.PropertyReport;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceReportTest {

    /**
     * Registers the account on the server with the MD5 of "pw", which login is later given in
     * plain, and returns the family id the server created for it; it does not log in.
     */
    private static String familyOf(String user) throws Exception {
        JSONObject account = HomeMateServer.ensureStarted().addAccount(user, MD5.encryptMD5("pw"));
        return account.getString("familyId");
    }

    /**
     * Reads the integral of the current user's usage record for the hub uid and device id. With no
     * record, getDeviceUseStatistics returns null and getIntegral throws NullPointerException, so
     * the tests check absence with getDeviceUseStatistics directly.
     */
    private static int points(Device device) {
        return StatisticsDao.getInstance().getDeviceUseStatistics(UserCache.getCurrentUserId(null), device.getUid(), device.getDeviceId()).getIntegral();
    }

    @Test
    public void joinModeSearchBringsTheNewDeviceReport() throws Exception {
        String familyId = familyOf("dora@example.org");
        HomeMateServer.ensureStarted().joinDevice(familyId, "hub11", "lamp11", 1, "Lamp");
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("dora@example.org", "pw").getResult());

        AtomicReference<Device> reported = new AtomicReference<>();
        // The listener is registered before searchDevice so it catches the report that the search
        // triggers. Only onNewDevice records anything; camera reports are ignored.
        DeviceApi.newDeviceReport(true, new OnNewDeviceListener() {
            @Override
            public void onNewCamera(CameraInfo newCamera) {
            }

            @Override
            public void onNewDevice(Device newDevice) {
                reported.set(newDevice);
            }
        });
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        // Join-mode search (true) on the family's hub with the list holding "1". The result
        // callback only confirms the request; the device report arrives separately, hence the
        // second wait on reported.
        DeviceApi.searchDevice(familyId, "hub11", true, Collections.singletonList("1"), result::set);

        assertEquals(0, SessionTest.await(result).getResult());
        SessionTest.idleUntil(() -> reported.get() != null);
        assertNotNull(reported.get());
        assertEquals("hub11", reported.get().getUid());
        assertEquals(1, reported.get().getDeviceType());
        assertNotNull(DeviceDao.getInstance().getDevice(reported.get().getDeviceId()));
        // the statistics count the joined device once
        assertEquals(1, points(reported.get()));

        result.set(null);
        // Leaving join mode uses the overload without the list.
        DeviceApi.searchDevice(familyId, "hub11", false, result::set);
        assertEquals(0, SessionTest.await(result).getResult());
        // a hub that isn't the family's can't be put into join mode
        result.set(null);
        DeviceApi.searchDevice(familyId, "hub-elsewhere", true, result::set);
        assertEquals(30, SessionTest.await(result).getResult());
    }

    @Test
    public void deviceDeletedReportRemovesTheDevice() throws Exception {
        String familyId = familyOf("emil@example.org");
        HomeMateServer server = HomeMateServer.ensureStarted();
        server.joinDevice(familyId, "hub12", "plug12", 1, "Plug");
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("emil@example.org", "pw").getResult());
        // Login loads the family's devices, so waiting for plug12 in DeviceDao means the sync is
        // done before the deletion listener is set.
        SessionTest.idleUntil(() -> DeviceDao.getInstance().getDevice("plug12") != null);

        List<String> deleted = new CopyOnWriteArrayList<>();
        // The listener gets hub uid and device id; joining them with a slash lets one string check
        // both values and their order.
        DeviceApi.deviceDeletedReport((uid, deviceId) -> deleted.add(uid + "/" + deviceId));
        // The leave happens on the server side, which pushes a deletion report to the logged-in
        // client.
        server.leaveDevice(familyId, "hub12", "plug12");

        SessionTest.idleUntil(() -> !deleted.isEmpty());
        assertEquals(Collections.singletonList("hub12/plug12"), deleted);
        // Besides notifying the listener, handling the report removed the local device record.
        assertNull(DeviceDao.getInstance().getDevice("plug12"));
    }

    @Test
    public void statisticsTakeOnlySuccessfulAddAndDeleteResults() throws Exception {
        String familyId = familyOf("fay@example.org");
        HomeMateServer server = HomeMateServer.ensureStarted();
        server.joinDevice(familyId, "hub13", "lamp13", 1, "Lamp");
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("fay@example.org", "pw").getResult());
        SessionTest.idleUntil(() -> DeviceDao.getInstance().getDevice("lamp13") != null);
        // Fetched only so points() has the uid and device id to key on.
        Device device = DeviceDao.getInstance().getDevice("lamp13");

        // an add result (cmd 54) scores the device in its "device" field; a failed one does not
        JSONObject added = new JSONObject().put("uid", "hub13").put("device", new JSONObject().put("deviceId", "lamp13").put("deviceType", 1));
        CmdCallbackManager.getInstance().onCmdCallback(54, 0, 1L, added);
        // Same payload with code 3 and a new serial 2L; had the failed result counted, points
        // would read 2.
        CmdCallbackManager.getInstance().onCmdCallback(54, 3, 2L, added);
        assertEquals(1, points(device));

        // a failed unbind (cmd 72) keeps the record, a successful one removes all of the hub's records
        CmdCallbackManager.getInstance().onCmdCallback(72, 3, 3L, new JSONObject().put("uid", "hub13"));
        assertEquals(1, points(device));
        // The unbind payload carries only the hub uid, which is enough to drop every record under
        // that hub.
        CmdCallbackManager.getInstance().onCmdCallback(72, 0, 4L, new JSONObject().put("uid", "hub13"));
        assertNull(StatisticsDao.getInstance().getDeviceUseStatistics(UserCache.getCurrentUserId(null), "hub13", "lamp13"));

        // deleting the family (cmd 175) removes the records of that family
        CmdCallbackManager.getInstance().onCmdCallback(48, 0, 5L, added);
        assertEquals(1, points(device));
        // The payload carries only familyId, and the record keyed by this family's hub is gone
        // afterwards.
        CmdCallbackManager.getInstance().onCmdCallback(175, 0, 6L, new JSONObject().put("familyId", familyId));
        assertNull(StatisticsDao.getInstance().getDeviceUseStatistics(UserCache.getCurrentUserId(null), "hub13", "lamp13"));
    }

    @Test
    public void deletingADeviceRemovesItsStatisticsAndDeletingTheHubRemovesAllOfTheHubs() throws Exception {
        String familyId = familyOf("hal@example.org");
        HomeMateServer server = HomeMateServer.ensureStarted();
        server.joinDevice(familyId, "hub15", "lamp15", 1, "Lamp");
        server.joinDevice(familyId, "hub15", "plug15", 1, "Plug");
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("hal@example.org", "pw").getResult());
        SessionTest.idleUntil(() -> DeviceDao.getInstance().getDevice("plug15") != null);
        Device lamp = DeviceDao.getInstance().getDevice("lamp15");
        Device plug = DeviceDao.getInstance().getDevice("plug15");
        // Scores both devices with one successful cmd 54 result each, reusing serial 1L for both.
        for (Device device : new Device[]{lamp, plug}) {
            CmdCallbackManager.getInstance().onCmdCallback(54, 0, 1L, new JSONObject().put("uid", "hub15").put("device", new JSONObject().put("deviceId", device.getDeviceId()).put("deviceType", 1)));
        }
        // Only the lamp's score is checked here; the plug's is checked after the lamp is deleted.
        assertEquals(1, points(lamp));

        // deleting one device removes only its record, deleting the hub removes all of the hub's records
        StatisticsDao stats = StatisticsDao.getInstance();
        String userId = UserCache.getCurrentUserId(null);
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        // Deleting one device passes its extAddr and type along with the ids. The statistics
        // removal may land after the result callback, so the test idles until the lamp's record is
        // gone.
        DeviceApi.deleteDevice(familyId, "hub15", "lamp15", lamp.getExtAddr(), 1, result::set);
        assertEquals(0, SessionTest.await(result).getResult());
        SessionTest.idleUntil(() -> stats.getDeviceUseStatistics(userId, "hub15", "lamp15") == null);
        assertNull(stats.getDeviceUseStatistics(userId, "hub15", "lamp15"));
        // The plug's record under the same hub survives at 1.
        assertEquals(1, points(plug));

        result.set(null);
        // The overload with only family and hub deletes the hub itself, which also takes the
        // plug's record.
        DeviceApi.deleteDevice(familyId, "hub15", result::set);
        assertEquals(0, SessionTest.await(result).getResult());
        SessionTest.idleUntil(() -> stats.getDeviceUseStatistics(userId, "hub15", "plug15") == null);
        assertNull(stats.getDeviceUseStatistics(userId, "hub15", "plug15"));
    }

    @Test
    public void reportsOutsideTheFilterWaitAndOnlyTheLatestIsApplied() throws Exception {
        String familyId = familyOf("gus@example.org");
        HomeMateServer server = HomeMateServer.ensureStarted();
        server.joinDevice(familyId, "hub14", "shown14", 1, "Shown");
        server.joinDevice(familyId, "hub14", "other14", 1, "Other");
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login("gus@example.org", "pw").getResult());
        SessionTest.idleUntil(() -> DeviceDao.getInstance().getDevice("other14") != null);
        Device other = DeviceDao.getInstance().getDevice("other14");

        List<DeviceStatus> reported = new CopyOnWriteArrayList<>();
        // Collects the status of every property report delivered, in arrival order.
        PropertyReport.getInstance(RuntimeEnvironment.getApplication()).registerNewPropertyReport((d, status, payload) -> reported.add(status));
        // Only shown14 passes the filter for this family; reports for its other devices are held
        // instead of delivered.
        PropertyReportCache.getInstance().setFilter(familyId, Arrays.asList("shown14"));
        try {
            // Two controls with values 1 then 2 go to the filtered-out device; each is confirmed,
            // but its status reports are held.
            for (int value : new int[]{1, 2}) {
                AtomicReference<BaseEvent> result = new AtomicReference<>();
                DeviceApi.controlDevice(familyId, "hub14", "other14", 0, 0, "on", value, 0, 0, 0, 0, result::set);
                assertEquals(0, SessionTest.await(result).getResult());
            }
            AtomicReference<BaseEvent> result = new AtomicReference<>();
            DeviceApi.controlDevice(familyId, "hub14", "shown14", 0, 0, "on", 5, 0, 0, 0, 0, result::set);
            assertEquals(0, SessionTest.await(result).getResult());
            // The wait ends on the first delivered report, which has to be the shown device's
            // value 5.
            SessionTest.idleUntil(() -> !reported.isEmpty());
            // the shown device's report came at once, the other device's two are held
            assertEquals(1, reported.size());
            assertEquals(5, reported.get(0).getValue1());
            // The held value 2 has not reached DeviceStatusDao yet.
            assertNotEquals(2, DeviceStatusDao.getInstance().selDeviceStatus(other).getValue1());

            // Advancing the main looper by three seconds releases the held reports. Of the two for
            // other14 only the latest (value 2) is delivered, so the list grows to exactly 2 and
            // the stored status becomes 2.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            SessionTest.idleUntil(() -> reported.size() > 1);
            assertEquals(2, reported.size());
            assertEquals(2, reported.get(1).getValue1());
            assertEquals(2, DeviceStatusDao.getInstance().selDeviceStatus(other).getValue1());
        } finally {
            // PropertyReportCache is a singleton that later tests also go through, so it is reset
            // whether or not an assertion failed.
            PropertyReportCache.getInstance().reset();
        }
    }
}

/*
 * Logs in to an account whose family already holds a type-1 device joined under a hub, and waits
 * until that device appears in DeviceDao. It then switches the device on with
 * DeviceApi.controlDevice. The control result comes to its own listener, while the new state
 * arrives through the PropertyReport listener and is also written to DeviceStatusDao, so the test
 * waits for both and checks value1 in each.
 */
package com.zenlavex.homemate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.PropertyReport;
import com.zenlavex.homemate.util.MD5;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceControlTest {

    @Test
    public void loginLoadsTheFamilyAndControlComesBackAsPropertyReport() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        JSONObject account = server.addAccount("carl@example.org", MD5.encryptMD5("pw"));
        String familyId = account.getString("familyId");
        server.joinDevice(familyId, "hub01", "plug01", 1, "Desk lamp");
        UserApi.initSource("elrazo");

        assertEquals(0, SessionTest.login("carl@example.org", "pw").getResult());
        // The device row may not be there yet when login returns, so the test idles until it
        // appears.
        SessionTest.idleUntil(() -> DeviceDao.getInstance().getDevice("plug01") != null);
        Device device = DeviceDao.getInstance().getDevice("plug01");
        assertNotNull(device);
        assertEquals("Desk lamp", device.getDeviceName());

        AtomicReference<DeviceStatus> reported = new AtomicReference<>();
        // The listener is registered before the control, so the report for this change can't be
        // missed.
        PropertyReport.getInstance(RuntimeEnvironment.getApplication()).registerNewPropertyReport((d, status, payload) -> reported.set(status));
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        // The order "on" goes with value1 1, so the reported status and the stored DeviceStatus
        // must both read 1 afterwards.
        DeviceApi.controlDevice(familyId, "hub01", "plug01", 0, 0, "on", 1, 0, 0, 0, 0, result::set);

        assertEquals(0, SessionTest.await(result).getResult());
        SessionTest.idleUntil(() -> reported.get() != null);
        assertNotNull(reported.get());
        assertEquals(1, reported.get().getValue1());
        assertEquals(1, DeviceStatusDao.getInstance().selDeviceStatus(device).getValue1());
    }
}

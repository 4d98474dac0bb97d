/*
 * Tests hub binding, hub and device firmware checks, the family device version query and security
 * arming against the HomeMateServer. loginNew registers and logs in a fresh account and returns
 * its family id. hubStates, newVersions and update wrap asynchronous requests so a test can read
 * their results in line, waiting through SessionTest. Firmware published with publishFirmware is
 * what the upgrade and version queries report. A successful FirmwareUpdate request for it makes
 * later checks stop offering it.
 */
package com.zenlavex.homemate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenlavex.homemate.dao.SecurityDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeState;
import com.zenlavex.homemate.model.device.firmwareupdate.FirmwareUpdate;
import com.zenlavex.homemate.model.device.queryDeviceVersion.DeviceNewVersionInfo;
import com.zenlavex.homemate.model.device.queryDeviceVersion.DeviceVersion;
import com.zenlavex.homemate.model.device.queryDeviceVersion.QueryFamilyDeviceVersion;
import com.zenlavex.homemate.model.gateway.upgrade.CheckHubUpgrade;
import com.zenlavex.homemate.util.MD5;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateServer;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    /**
     * After it returns, the new account is the current session, and the family id it returns is
     * that account's.
     */
    private static String loginNew(String user) throws Exception {
        JSONObject account = HomeMateServer.ensureStarted().addAccount(user, MD5.encryptMD5("pw"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login(user, "pw").getResult());
        return account.getString("familyId");
    }

    /**
     * Checks one hub and casts the result, so the callback must deliver a HubUpgradeEvent.
     */
    private static HubUpgradeEvent hubStates(String uid) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        DeviceApi.checkHubUpgrade(uid, result::set);
        return (HubUpgradeEvent) SessionTest.await(result);
    }

    /** The family query's records (null until it answered); the result code goes into result. */
    private static List<DeviceNewVersionInfo> newVersions(String familyId, List<DeviceVersion> devices, AtomicInteger result) throws InterruptedException {
        AtomicReference<List<DeviceNewVersionInfo>> found = new AtomicReference<>();
        // Captures both the code and the list; every call queries through the fixed hub hub21.
        new QueryFamilyDeviceVersion() {
            @Override
            public void onQueryResult(int code, List<DeviceNewVersionInfo> list) {
                result.set(code);
                found.set(list);
            }
        }.request(familyId, "hub21", devices);
        SessionTest.idleUntil(() -> found.get() != null);
        return found.get();
    }

    /**
     * Sends an update with a fixed user name, download URL, md5 string and size 1024, and returns
     * the result code. The result starts at -1, so the wait ends on any code the callback reports,
     * failures included.
     */
    private static int update(String uid, String extAddr, int type, String version) throws InterruptedException {
        AtomicInteger result = new AtomicInteger(-1);
        new FirmwareUpdate() {
            @Override
            public void onQueryResult(int code, String uid, String extAddr, int type, String version) {
                result.set(code);
            }
        }.request("ivy@example.org", uid, extAddr, version, type, "http://127.0.0.1:1/fw.bin", "md5", 1024, "");
        SessionTest.idleUntil(() -> result.get() >= 0);
        return result.get();
    }

    @Test
    public void bindHubBindsItToTheFamilyOnly() throws Exception {
        String familyId = loginNew("hal@example.org");
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        DeviceApi.bindHub(familyId, "hub20", result::set);
        assertEquals(0, SessionTest.await(result).getResult());
        assertEquals("hub20", result.get().getUid());
        // A successful bind also stores a user-gateway bind record for this family and hub.
        assertNotNull(UserGatewayBindDao.getInstance().selUserGatewayBind(familyId, "hub20"));

        // another family can't take the hub; an empty uid is refused before sending
        String otherFamily = loginNew("hil@example.org");
        result.set(null);
        DeviceApi.bindHub(otherFamily, "hub20", result::set);
        assertEquals(31, SessionTest.await(result).getResult());
        try {
            // No callback is given because the call has to throw before sending. If it returns,
            // the AssertionError fails the test; that error is not a NullPointerException, so the
            // catch does not swallow it.
            DeviceApi.bindHub(otherFamily, "", null);
            throw new AssertionError("bindHub took an empty uid");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void hubUpgradeCheckFollowsPublishedAndInstalledFirmware() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        String familyId = loginNew("ida@example.org");
        server.joinDevice(familyId, "hub22", "plug22", 1, "Plug");

        // Before anything is published, a single-hub check returns exactly one state, with
        // upgradeStatus 1.
        HubUpgradeEvent event = hubStates("hub22");
        assertEquals(0, event.getResult());
        assertEquals(1, event.getHubUpgradeStates().size());
        assertEquals(1, event.getHubUpgradeStates().get(0).upgradeStatus);

        // new hub firmware: the family check finds the hub due, until the hub runs it
        server.publishFirmware(new JSONObject().put("type", 0).put("newVersion", "hub-9.0").put("downloadUrl", "http://127.0.0.1:1/hub.bin"));
        AtomicReference<BaseEvent> family = new AtomicReference<>();
        DeviceApi.checkFamilyHubUpgrade(familyId, family::set);
        List<HubUpgradeState> states = ((HubUpgradeEvent) SessionTest.await(family)).getHubUpgradeStates();
        assertEquals(1, states.size());
        assertEquals("hub22", states.get(0).uid);
        // Status 0 now against 1 before publishing marks the hub as due.
        assertEquals(0, states.get(0).upgradeStatus);
        // An update with no extAddr and type 0 targets the hub itself; once it succeeds, the hub's
        // status is back to 1.
        assertEquals(0, update("hub22", null, 0, "hub-9.0"));
        assertEquals(1, hubStates("hub22").getHubUpgradeStates().get(0).upgradeStatus);

        // a hub of no family of this account, and a family check without a family
        HubUpgradeEvent unknown = hubStates("hub-elsewhere");
        assertEquals(30, unknown.getResult());
        assertEquals(null, unknown.getHubUpgradeStates());
        // Returns false for an empty family id.
        assertFalse(new CheckHubUpgrade().checkFamilyHubUpgrade(""));
    }

    @Test
    public void familyDeviceVersionsOfferFirmwareUntilTheUpdateIsInstalled() throws Exception {
        HomeMateServer server = HomeMateServer.ensureStarted();
        String familyId = loginNew("ivy@example.org");
        server.joinDevice(familyId, "hub21", "sensor21", 1, "Sensor");
        // Two publishes for type 7; the query reports the later s-2.0 with its size 2048, not
        // s-1.0.
        server.publishFirmware(new JSONObject().put("type", 7).put("newVersion", "s-1.0"));
        server.publishFirmware(new JSONObject().put("type", 7).put("newVersion", "s-2.0").put("md5", "abc").put("size", 2048));

        // 31 devices go out in two pages; the records of both come back, targetType 0 ones with the hub's uid
        List<DeviceVersion> devices = new ArrayList<>();
        // Devices other0 to other29, then sensor21 at index 30, all with targetType 0 and type 7.
        for (int i = 0; i < 31; i++) {
            devices.add(new DeviceVersion("hub21", 0, i == 30 ? "sensor21" : "other" + i, new JSONArray().put(7)));
        }
        AtomicInteger result = new AtomicInteger(-1);
        List<DeviceNewVersionInfo> found = newVersions(familyId, devices, result);
        assertEquals(0, result.get());
        // Every one of the 31 devices gets a record, not just the joined sensor.
        assertEquals(31, found.size());
        // Index 30 holding the sensor shows the records come back in request order across both
        // pages.
        DeviceNewVersionInfo sensor = found.get(30);
        assertEquals("sensor21", sensor.getTarget());
        assertEquals("hub21", sensor.getUid());
        assertEquals("s-2.0", sensor.getNewVersion());
        assertEquals(2048, sensor.getSize());

        // the update (cmd 76) installs it, so the sensor is no longer offered; an unknown device can't be updated
        assertEquals(0, update("hub21", "sensor21", 7, "s-2.0"));
        List<DeviceVersion> one = new ArrayList<>();
        one.add(new DeviceVersion("hub21", 0, "sensor21", new JSONArray().put(7)));
        // Reuses result and checks only the list, which is now empty for the updated sensor.
        assertTrue(newVersions(familyId, one, result).isEmpty());
        assertEquals(30, update("hub21", "nothing21", 7, "s-2.0"));
    }

    @Test
    public void armingOneSecurityTypeDisarmsTheOther() throws Exception {
        String familyId = loginNew("jon@example.org");
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        // As the DAO checks show, the third argument is the arm state and the fourth the security
        // type: (0, 0) stores isArm 0 for type 0.
        DeviceApi.securityRequest(familyId, "", 0, 0, 0, result::set);
        assertEquals(0, SessionTest.await(result).getResult());
        assertEquals(0, SecurityDao.getInstance().selSecurity(familyId, 0).getIsArm());

        // family security "at home" (2): the zone security becomes disarmed (1), here and on the server
        result.set(null);
        DeviceApi.securityRequest(familyId, "", 2, 1, 0, result::set);
        assertEquals(0, SessionTest.await(result).getResult());
        assertEquals(2, SecurityDao.getInstance().selSecurity(familyId, 1).getIsArm());
        assertEquals(1, SecurityDao.getInstance().selSecurity(familyId, 0).getIsArm());

        result.set(null);
        DeviceApi.securityRequest(familyId, "", 5, 1, 0, result::set);
        // Arm state 5 is answered with 1, and type 1 keeps its earlier state 2.
        assertEquals(1, SessionTest.await(result).getResult());
        assertEquals(2, SecurityDao.getInstance().selSecurity(familyId, 1).getIsArm());
    }
}

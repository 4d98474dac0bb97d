/*
 * Tests the Tuya-backed HLFotileManager using TuyaDevices to power devices on and off and to enter
 * lock passwords. Before each test, TuyaDevices is cleared, VendorSdk signs in with a house and
 * room, and the vendor SDK is initialised through SdkCtrlManager; after each test the SDK signs
 * out. Device tests call pair first, which readies a device for pairing and returns the id that
 * Wi-Fi pairing reports.
 */
package com.elrazo.tuya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrazo.VendorSdk;
import com.elrazo.VendorSdk.Result;
import com.elrazo.homelifesdk.HLIotSdk;
import com.elrazo.homelifesdk.bean.HLDevice;
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager;
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager;
import com.elrazo.tuya.fotilecmd.LogsInfoBeanCompat;
import com.tuya.smart.TuyaDevices;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.tuyalock.videolock.bean.OfflineTempPasswordBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TuyaTest {
    private VendorSdk sdk;

    @Before
    public void signIn() {
        // Clearing first keeps devices paired by an earlier test out of this one.
        TuyaDevices.clear();
        sdk = VendorSdk.signedInWithRoom();
        Result<Object> init = new Result<>();
        // Setup fails here unless init succeeds, so every test starts with the vendor SDK
        // initialised.
        SdkCtrlManager.INSTANCE.initSDKDynamic(3, init);
        init.ok();
    }

    @After
    public void signOut() {
        HLIotSdk.INSTANCE.exitLogin();
    }

    /** EZ pairing of a device waiting for it; the new device's id. */
    private String pair(String devId) {
        // The device must be ready for pairing before configStartWithWifi is called.
        TuyaDevices.powerOnForPairing(devId);
        Result<String> paired = new Result<>();
        HLFotileManager.INSTANCE.configStartWithWifi(RuntimeEnvironment.getApplication(), "HomeWifi", "secret", paired);
        return paired.ok();
    }

    @Test
    public void initLogsInWithTheBackendAccountAndKeepsTheHome() {
        // The Tuya session must use the backend's Tuya account and the home id that
        // HLFotileManager keeps.
        assertNotNull(HLFotileManager.INSTANCE.getHomeId());
        assertEquals(TuYaSdkInitImpl.INSTANCE.getTuYaAccount(), TuyaHomeSdk.session().uid);
        assertEquals((long) HLFotileManager.INSTANCE.getHomeId(), TuyaHomeSdk.session().homeId);
    }

    @Test
    public void dishwasherIsPairedAddedCommandedAndDeleted() {
        assertEquals("dw1", pair("dw1"));
        Result<Object> added = new Result<>();
        // Registers the paired device in the backend house and room.
        HLFotileManager.INSTANCE.addFotileDevice("dw1", sdk.houseId, "53", sdk.roomId, added);
        added.ok();

        Result<Object> sent = new Result<>();
        HLFotileManager.INSTANCE.sendCmd("dw1", "{\"1\":true,\"4\":\"eco\"}", sent);
        sent.ok();
        // The detail string read back must equal the JSON command just sent.
        assertEquals("{\"1\":true,\"4\":\"eco\"}", HLFotileManager.INSTANCE.getFotileDeviceDetail("dw1"));

        // The device list carries the dishwasher's online state from the Tuya home.
        TuyaDevices.get("dw1").powerOff();
        // Listing devices refreshes their online state, so checkDeviceExistBySn sees the
        // power-off, and a command to the offline device then fails with 1103.
        Result<List<HLDevice>> devices = new Result<>();
        HLDeviceManager.INSTANCE.getDeviceLists(sdk.houseId, null, "1", "20", devices);
        devices.ok();
        HLDevice device = HLDeviceManager.INSTANCE.checkDeviceExistBySn("dw1");
        assertEquals(Boolean.FALSE, device.isOnlineOffline());
        Result<Object> offline = new Result<>();
        HLFotileManager.INSTANCE.sendCmd("dw1", "{\"1\":false}", offline);
        assertEquals("1103", offline.error());

        Result<Object> deleted = new Result<>();
        // Deletion completes on the Tuya side later, so the test waits until the device leaves its
        // home before checking that no detail remains.
        HLFotileManager.INSTANCE.deleteDevice("dw1", deleted);
        deleted.ok();
        VendorSdk.until(() -> TuyaDevices.get("dw1").homeId == null);
        assertNull(HLFotileManager.INSTANCE.getFotileDeviceDetail("dw1"));
    }

    @Test
    public void lockPasswordsAndRecords() {
        pair("lock1");
        TuyaDevices.Device lock = TuyaDevices.get("lock1");
        // The password is valid from one minute ago until one hour from now, so it can be used at
        // once.
        long now = System.currentTimeMillis();
        Result<OfflineTempPasswordBean> created = new Result<>();
        HLFotileManager.INSTANCE.createTuYaDoorLockOfflinePassword("lock1", true, now - 60_000, now + 3_600_000, created);
        String pwd = created.ok().getPwd();

        Result<List<OfflinePasswordListBeanCompat>> listed = new Result<>();
        HLFotileManager.INSTANCE.getOfflinePasswordList("lock1", true, listed);
        assertEquals(pwd, listed.ok().get(0).getPwd());
        // The listed password must carry type "1".
        assertEquals("1", listed.value.get(0).getPwdType());

        // A single password opens once; a wrong one raises an alarm.
        assertTrue(lock.enterPassword(pwd));
        // After one use the password no longer opens the lock and is gone from the list.
        assertFalse(lock.enterPassword(pwd));
        Result<List<OfflinePasswordListBeanCompat>> after = new Result<>();
        HLFotileManager.INSTANCE.getOfflinePasswordList("lock1", true, after);
        assertTrue(after.ok().isEmpty());

        // The successful entry is the only open record, while the failed second entry appears as
        // an alarm.
        Result<List<TuyaDoorLockRecordBean>> opened = new Result<>();
        HLFotileManager.INSTANCE.getTuYaDoorLockOpenRecordLists("lock1", 1, 10, opened);
        assertEquals("unlock_offline_pd", opened.ok().get(0).getUnlockType());
        assertEquals(1, opened.value.size());

        Result<List<TuyaDoorLockRecordBean>> alarms = new Result<>();
        HLFotileManager.INSTANCE.getTuYaDoorLockAlarmLists("lock1", 1, 10, alarms);
        assertEquals("alarm_lock", alarms.ok().get(0).getUnlockType());

        Result<List<LogsInfoBeanCompat>> firstPage = new Result<>();
        // This overload pages by row key: the cast selects the String variant, null starts at the
        // first page of size 1, and the first alarm's last row key gives an empty next page
        // because only one alarm exists.
        HLFotileManager.INSTANCE.getTuYaDoorLockAlarmLists("lock1", (String) null, 1, firstPage);
        LogsInfoBeanCompat alarm = firstPage.ok().get(0);
        assertEquals("alarm_lock", alarm.getLogType());
        Result<List<LogsInfoBeanCompat>> nextPage = new Result<>();
        HLFotileManager.INSTANCE.getTuYaDoorLockAlarmLists("lock1", alarm.getLastRowKey(), 1, nextPage);
        assertTrue(nextPage.ok().isEmpty());
    }
}

/*
 * Drives the Ezviz manager through doorbell pairing, device lookup, doorbell settings, chime
 * binding, calls and SD card handling. Simulated Ezviz devices are powered on through EZDevices,
 * and the tests then check both the callback answers and the devices' own fields. Each test signs
 * in first with an initialised SDK and signs out afterwards. Callbacks are waited on through
 * Result.ok(), which returns the success value, or Result.error(), which returns the error code.
 */
package com.elrazo.ezviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrazo.VendorSdk;
import com.elrazo.VendorSdk.Result;
import com.elrazo.homelifesdk.HLIotSdk;
import com.elrazo.homelifesdk.bean.CallLogModel;
import com.elrazo.homelifesdk.bean.HLDevice;
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager;
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager;
import com.videogo.openapi.EZDevices;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import standin.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class EzvizTest {
    private static final HLEzvizManager EZ = HLEzvizManager.INSTANCE;
    /**
     * Signed-in vendor session; the tests use its houseId and roomId as the place where devices
     * are added.
     */
    private VendorSdk sdk;

    @Before
    public void signIn() {
        // Runs before sign-in on every test; EZ2 is powered on in two tests, so the device
        // registry is emptied first.
        EZDevices.clear();
        sdk = VendorSdk.signedInWithRoom();
        Result<Object> init = new Result<>();
        SdkCtrlManager.INSTANCE.initSDKDynamic(1, init);
        // Blocks until dynamic initialisation answers, so no test starts against a half-set-up
        // SDK.
        init.ok();
    }

    @After
    public void signOut() {
        // Ends the session after every test, so the next test's signIn starts without a logged-in
        // account.
        HLIotSdk.INSTANCE.exitLogin();
    }

    /**
     * Asks the manager for the bind status of a serial, always with the "DB1" argument, and
     * returns the integer the callback reports.
     */
    private int bindStatus(String sn) {
        Result<Integer> status = new Result<>();
        EZ.checkDeviceBindStatus(sn, "DB1", status);
        return status.ok();
    }

    /**
     * Wraps epoch milliseconds in a Calendar, the form querySDRecord takes for the two ends of its
     * time range.
     */
    private static Calendar at(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    @Test
    public void doorbellIsConfiguredInApModeAndAdded() {
        // The app's Ezviz account token; at the end of the test it must equal the doorbell's
        // owner.
        String token = EZGlobalSDK.getInstance().getAccessToken();
        assertNotNull(token);
        EZDevices.Device bell = EZDevices.powerOn("EZ1", "ABCDEF");
        // A freshly powered-on doorbell reports HLPermissionResult.BIND; after configuration the
        // same query must return 1.
        assertEquals(HLPermissionResult.BIND, bindStatus("EZ1"));

        Result<Object> configured = new Result<>();
        // The serial and verify code match those given to powerOn, and "DB1" matches the argument
        // bindStatus passes.
        EZ.configStartWithWifi("HomeWifi", "secret", "EZ1", "ABCDEF", "DB1", configured);
        configured.ok();
        assertEquals("HomeWifi", bell.wifiSsid);
        assertEquals(1, bindStatus("EZ1"));
        // A doorbell already on a Wi-Fi shows no hotspot: the config times out.
        Result<Object> again = new Result<>();
        EZ.configStartWithWifi("HomeWifi", "secret", "EZ1", "ABCDEF", "DB1", again);
        assertEquals("1001002", again.error());

        // A second doorbell added with a wrong verify code: Ezviz refuses it, so the cloud adds nothing.
        EZDevices.Device other = EZDevices.powerOn("EZ2", "QWERTY");
        Result<Object> refused = new Result<>();
        // Both add calls are issued before either result is awaited; the refused callback is read
        // only after the good add has finished.
        EZ.addEZVIZDevice("EZ2", "WRONG", sdk.houseId, "56", sdk.roomId, refused);
        Result<Object> added = new Result<>();
        EZ.addEZVIZDevice("EZ1", "ABCDEF", sdk.houseId, "56", sdk.roomId, added);
        added.ok();
        assertEquals("2002002003", refused.error());
        assertNull(other.owner);
        Result<List<HLDevice>> devices = new Result<>();
        // The first page holds up to 20 devices; exactly one is expected because the EZ2 add was
        // refused.
        HLDeviceManager.INSTANCE.getDeviceLists(sdk.houseId, null, "1", "20", devices);
        assertEquals(1, devices.ok().size());
        // The backend adds the doorbell to the app's Ezviz account; the SDK then finds it there.
        assertEquals(token, bell.owner);
        Result<EZDeviceInfo> detail = new Result<>();
        // The detail lookup goes through the SDK rather than the device registry, so it shows the
        // doorbell is visible on the account.
        EZ.getDeviceDetail("EZ1", detail);
        assertEquals("EZ1", detail.ok().getDeviceSerial());
    }

    @Test
    public void aDeviceBeyondTheFirstPageOfTwentyIsFound() {
        // The loop runs 21 times (i = 0 to 20), giving EZP00 through EZP20; EZP20 is the 21st
        // device, one past a page of 20.
        for (int i = 0; i <= 20; i++) {
            String serial = String.format("EZP%02d", i);
            // Each device is put on a Wi-Fi network before it is added straight to the account,
            // without the configuration flow.
            EZDevices.powerOn(serial, "CODE12").wifiSsid = "HomeWifi";
            assertTrue(EZDevices.add(EZGlobalSDK.getInstance().getAccessToken(), serial, "CODE12"));
        }
        Result<EZDeviceInfo> detail = new Result<>();
        EZ.getDeviceDetail("EZP20", detail);
        assertEquals("EZP20", detail.ok().getDeviceSerial());
    }

    @Test
    public void doorbellSettingsChimeAndCalls() {
        Result<Object> bellAdded = new Result<>(), chimeAdded = new Result<>();
        // The doorbell is added with type "56", the same type addEZVIZDevice uses, and the chime
        // is added with type "71".
        HLDeviceManager.INSTANCE.addThirdPartDevice("EZ3", sdk.houseId, "56", sdk.roomId, bellAdded);
        bellAdded.ok();
        HLDeviceManager.INSTANCE.addThirdPartDevice("CH1", sdk.houseId, "71", sdk.roomId, chimeAdded);
        chimeAdded.ok();

        Result<Object> mode = new Result<>();
        EZ.setEzvizSoundMode("EZ3", "2", mode);
        mode.ok();
        Result<Integer> readMode = new Result<>();
        EZ.getEzvizSoundMode("EZ3", readMode);
        // The mode is written as the string "2" and read back as the Integer 2.
        assertEquals(Integer.valueOf(2), readMode.ok());
        Result<Object> sensitive = new Result<>();
        EZ.ezvizSensitiveSet("EZ3", "4", sensitive);
        sensitive.ok();
        Result<String> readSensitive = new Result<>();
        EZ.ezvizSensitiveGet("EZ3", readSensitive);
        assertEquals("4", readSensitive.ok());

        Result<Object> bound = new Result<>(), unbound = new Result<>(), unboundAgain = new Result<>();
        EZ.bindEzvizChimeWithDoorBellID("EZ3", "CH1", bound);
        bound.ok();
        EZ.unbindEzvizChimeWithDoorBellID("EZ3", unbound);
        unbound.ok();
        EZ.unbindEzvizChimeWithDoorBellID("EZ3", unboundAgain);
        // No chime remains bound after the first unbind, so a second unbind must fail.
        unboundAgain.error();

        Result<List<HLDevice>> devices = new Result<>();
        // The list is fetched before the serial lookup below, so the SDK holds the doorbell's
        // cloud device id.
        HLDeviceManager.INSTANCE.getDeviceLists(sdk.houseId, null, "1", "20", devices);
        devices.ok();
        String bellId = HLDeviceManager.INSTANCE.checkDeviceExistBySn("EZ3").getDeviceId();
        // Makes the server raise a call from this doorbell and returns the call log id that answer
        // and hang-up act on.
        String callLogId = CloudServer.ensureStarted().doorbellCall(bellId);
        Result<Object> answered = new Result<>(), hungUp = new Result<>();
        EZ.ezvizCallAnswer(callLogId, answered);
        answered.ok();
        EZ.ezvizCallHangUp(callLogId, hungUp);
        hungUp.ok();
        Result<List<CallLogModel>> log = new Result<>();
        EZ.ezvizCallLog(bellId, "1", "10", null, log);
        // The newest log entry, fetched with page "1" and size "10", records the call as answered
        // ("1").
        assertEquals("1", log.ok().get(0).getAnswer());
    }

    @Test
    public void sdCardStatusRecordsAndFormat() {
        EZDevices.Device cam = EZDevices.powerOn("EZ2", "CODE12");
        cam.wifiSsid = "HomeWifi";
        assertTrue(EZDevices.add(EZGlobalSDK.getInstance().getAccessToken(), "EZ2", "CODE12"));
        long now = System.currentTimeMillis();
        // Records one clip running from 60 s to 30 s ago.
        cam.record(now - 60_000, now - 30_000);

        Result<Integer> status = new Result<>();
        EZ.checkDeviceSDStatus("EZ2", status);
        assertEquals(Integer.valueOf(0), status.ok());
        Result<List<EZDeviceRecordFile>> records = new Result<>();
        // The window runs from one hour ago (now − 3,600,000 ms) to now, so it contains the clip
        // at [now − 60,000, now − 30,000]: one record.
        EZ.querySDRecord("EZ2", at(now - 3_600_000), at(now), records);
        assertEquals(1, records.ok().size());

        Result<Object> formatted = new Result<>();
        EZ.formatSDCard("EZ2", formatted);
        formatted.ok();
        Result<List<EZDeviceRecordFile>> after = new Result<>();
        // The same one-hour window is queried again after the format and must now be empty.
        EZ.querySDRecord("EZ2", at(now - 3_600_000), at(now), after);
        assertTrue(after.ok().isEmpty());

        // Another account's camera is not this account's to read.
        Result<Integer> foreign = new Result<>();
        // EZ9 is on another network and is never added to this account's token.
        EZDevices.powerOn("EZ9", "X").wifiSsid = "Elsewhere";
        EZ.checkDeviceSDStatus("EZ9", foreign);
        assertEquals("20018", foreign.error());
    }
}

/*
 * Robolectric tests of HLDHManager against cameras brought up through LCDevices. Before each test
 * the camera set is emptied, a new user signs in with one house and one room, and the SDK is
 * initialised; after each test the user signs out. Each call reports through a Result, and ok or
 * error runs the main looper until the answer arrives, so every assertion follows its answer. The
 * tests cover adding a camera in AP mode, Wi-Fi queries and changes, the SD card and recordings,
 * alarm settings, picture, firmware, time and PTZ, and live view, snapshot and playback.
 */
package com.elrazo.dahuacamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.elrazo.VendorSdk;
import com.elrazo.VendorSdk.Result;
import com.elrazo.dahuacamera.dahua.DhSdkInitImpl;
import com.elrazo.dahuacamera.dahua.HLDHManager;
import com.elrazo.dahuacamera.dahua.devadd.DHDevPlayManager;
import com.elrazo.homelifesdk.HLIotSdk;
import com.elrazo.homelifesdk.bean.Cloud;
import com.elrazo.homelifesdk.bean.DHAlarmParams;
import com.elrazo.homelifesdk.bean.DHScanWifiModel;
import com.elrazo.homelifesdk.bean.DHSdRecordModel;
import com.elrazo.homelifesdk.bean.DHTimePeroidModel;
import com.elrazo.homelifesdk.bean.DHUpgradeStatus;
import com.elrazo.homelifesdk.bean.HLDeviceDetail;
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager;
import com.google.gson.Gson;
import com.lechange.opensdk.LCDevices;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DahuaTest {
    private static final HLDHManager DH = HLDHManager.INSTANCE;
    private VendorSdk sdk;

    @Before
    public void signIn() {
        // Removes cameras powered on by an earlier test, so an id such as DH1 starts out absent in
        // each test.
        LCDevices.clear();
        sdk = VendorSdk.signedInWithRoom();
        Result<Object> init = new Result<>();
        // Initialises the device SDK with argument 0 and waits for success before any test body
        // runs.
        SdkCtrlManager.INSTANCE.initSDKDynamic(0, init);
        init.ok();
    }

    @After
    public void signOut() {
        // Signs out so the next test's new user does not inherit this session.
        HLIotSdk.INSTANCE.exitLogin();
    }

    @Test
    public void newCameraIsConfiguredInApModeAndAdded() {
        assertNotNull(DhSdkInitImpl.INSTANCE.getAccessToken());
        // The returned camera object records what configuration writes to it, which the assertions
        // below read.
        LCDevices.Camera camera = LCDevices.powerOn("DH1", "a0:bc:de:00:00:01", "10.0.0.9", 37777);
        Result<String> configured = new Result<>();
        // AP-mode configuration answers with the device id and must leave the camera holding the
        // expected password and the home SSID.
        DH.getDHDevAddingManager().configAPDeviceWithDeviceID("DH1", "HomeWifi", "secret", configured);
        assertEquals("DH1", configured.ok());
        assertEquals("admin123", camera.password);
        assertEquals("HomeWifi", camera.wifiSsid);

        Result<String> free = new Result<>();
        DH.checkDeviceBindOrNot("DH1", free);
        // Before the camera is added, the bind check answers 200.
        assertEquals("200", free.ok());
        Result<Object> added = new Result<>();
        DH.addDHDevice("DH1", sdk.houseId, "62", sdk.roomId, added);
        added.ok();
        Result<String> mine = new Result<>();
        DH.checkDeviceBindOrNot("DH1", mine);
        // After addDHDevice the same check answers -1004 instead of 200.
        assertEquals("-1004", mine.ok());
        Result<Integer> online = new Result<>();
        DH.checkDeviceOnline("DH1", online);
        // A powered-on camera reads as online, value 1.
        assertEquals(Integer.valueOf(1), online.ok());

        // A camera nobody powered on is not found.
        Result<String> missing = new Result<>();
        DH.getDHDevAddingManager().configAPDeviceWithDeviceID("DH2", "HomeWifi", "secret", missing);
        assertEquals("1008004", missing.error());
    }

    @Test
    public void cameraWifiIsAskedOfTheCameraAndChanged() {
        // Target network for the move: only the SSID is set, the other fields are empty or null.
        DHScanWifiModel office = new DHScanWifiModel("Office", "", null, null, null);
        // A camera never switched on reads offline, on no network, and can't be moved.
        Result<Integer> offline = new Result<>();
        DH.checkDeviceOnline("DH1", offline);
        // A camera that was never powered on reads 0, where a powered one reads 1.
        assertEquals(Integer.valueOf(0), offline.ok());
        Result<String> none = new Result<>();
        DH.currentDeviceWifiInfo("DH1", none);
        // For a camera on no network the answer is an empty string, not an error.
        assertEquals("", none.ok());
        Result<Object> refused = new Result<>();
        DH.changeWifiConnect("DH1", office, "pw", refused);
        assertEquals("2002002004", refused.error());

        LCDevices.Camera camera = LCDevices.powerOn("DH1", "a0:bc:de:00:00:01", "10.0.0.9", 37777);
        // Joins HomeWifi first, so the move below goes from one known network to another.
        camera.joinWifi("HomeWifi", "secret");
        Result<Object> changed = new Result<>();
        DH.changeWifiConnect("DH1", office, "pw", changed);
        changed.ok();
        // The change is checked both on the camera object and through the query that follows.
        assertEquals("Office", camera.wifiSsid);
        Result<String> current = new Result<>();
        DH.currentDeviceWifiInfo("DH1", current);
        assertEquals("Office", current.ok());
        Result<List<DHScanWifiModel>> around = new Result<>();
        DH.wifiAround("DH1", around);
        // The scan lists HomeWifi then Office in that order; around.value can be read directly
        // because ok() has already waited and the Result keeps the value.
        assertEquals(Arrays.asList("HomeWifi", "Office"), Arrays.asList(around.ok().get(0).getSsid(), around.value.get(1).getSsid()));
        // The network just joined reports its link status as connected.
        assertEquals("connected", around.value.get(1).getLinkStatus());
    }

    @Test
    public void sdCardAndRecords() {
        // No camera is powered on in this test, yet the SD card and record queries for DH1 are
        // still expected to succeed.
        Result<String> status = new Result<>();
        DH.getDeviceSDCardStatus("DH1", status);
        assertNotNull(status.ok());
        Calendar now = Calendar.getInstance();
        Result<List<Boolean>> month = new Result<>();
        DH.getMonthRecords("DH1", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR), month);
        // One flag per day of the current month, so a 30-day month gives 30 entries;
        // Calendar.MONTH is zero-based, hence the + 1.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), month.ok().size());
        // Today's flag sits at index day-of-month minus one and must be true.
        assertTrue(month.value.get(now.get(Calendar.DAY_OF_MONTH) - 1));

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The window runs from one hour ago to one minute ahead, in yyyy-MM-dd HH:mm:ss; at
        // 10:00:00 it spans 09:00:00 to 10:01:00.
        String start = f.format(System.currentTimeMillis() - 3_600_000), end = f.format(System.currentTimeMillis() + 60_000);
        Result<Integer> count = new Result<>();
        DH.queryLocalRecordNum("DH1", start, end, count);
        assertTrue(count.ok() > 0);
        Result<List<DHSdRecordModel>> records = new Result<>();
        DH.queryRecordListsRange("DH1", start, end, "1-100", records);
        assertFalse(records.ok().isEmpty());

        Result<String> recovered = new Result<>();
        DH.recoverSDCard("DH1", recovered);
        assertNotNull(recovered.ok());
    }

    @Test
    public void alarmSettings() {
        Result<Object> on = new Result<>();
        // Turning the alarm on reads back as 1.
        DH.modifyDeviceAlarm("DH1", true, on);
        on.ok();
        Result<Integer> alarm = new Result<>();
        DH.queryDeviceAlarm("DH1", alarm);
        assertEquals(Integer.valueOf(1), alarm.ok());

        Result<Object> sensitivity = new Result<>(), region = new Result<>(), plan = new Result<>();
        DH.setDeviceAlarmSensitivity("DH1", "3", sensitivity);
        sensitivity.ok();
        DH.setDeviceAlarmRegion("DH1", "ff00ff", region);
        region.ok();
        Result<DHAlarmParams> params = new Result<>();
        DH.queryDeviceAlarmParam("DH1", params);
        // Sensitivity and region read back as the same strings they were set with.
        assertEquals("3", params.ok().getSensitive());
        assertEquals("ff00ff", params.value.getRegion());

        // A single Monday period from 08:00 to 18:00; the read-back checks only the period name of
        // the first rule.
        DH.setAlarmPlanConfig("DH1", Collections.singletonList(new DHTimePeroidModel("Monday", "08:00:00", "18:00:00")), plan);
        plan.ok();
        Result<List<DHTimePeroidModel>> rules = new Result<>();
        DH.deviceAlarmPlan("DH1", rules);
        assertEquals("Monday", rules.ok().get(0).getPeriod());
    }

    @Test
    public void pictureFirmwareTimeAndPtz() {
        Result<Object> reversed = new Result<>();
        DH.modifyReversStatus("DH1", true, reversed);
        reversed.ok();
        Result<Integer> reverse = new Result<>();
        DH.frameReverseStatus("DH1", reverse);
        // Turning frame reversal on reads back as 1.
        assertEquals(Integer.valueOf(1), reverse.ok());

        Result<Object> upgrade = new Result<>();
        DH.upgradeDevice("DH1", upgrade);
        upgrade.ok();
        Result<DHUpgradeStatus> progress = new Result<>();
        DH.queryUpgradeStatus("DH1", progress);
        // Right after upgradeDevice the status reads upgrading.
        assertEquals("upgrading", progress.ok().getStatus());
        Result<com.elrazo.homelifesdk.bean.DHDevVersion> info = new Result<>();
        DH.queryDeviceInfo("DH1", info);
        assertEquals("DH1", info.ok().getDeviceId());

        Result<String> time = new Result<>();
        DH.queryTime("DH1", time);
        assertNotNull(time.ok());
        Result<Object> corrected = new Result<>();
        DH.correctionTime("DH1", corrected);
        corrected.ok();
        // timeZoneLists answers directly, without a callback.
        assertFalse(DH.timeZoneLists().isEmpty());

        Result<Object> moved = new Result<>();
        DH.ctrlPtz("DH1", Cloud.left, "500", moved);
        moved.ok();
    }

    @Test
    public void liveViewSnapshotAndPlayback() {
        // Uses its own id, DH3, and its own address, apart from the DH1 used elsewhere.
        LCDevices.Camera camera = LCDevices.powerOn("DH3", "a0:bc:de:00:00:03", "10.0.0.11", 37777);
        camera.joinWifi("HomeWifi", "secret");
        // end is rounded down to a whole second and begin is 3 s earlier: 12345 ms gives end 12000
        // and begin 9000.
        long end = System.currentTimeMillis() / 1000 * 1000, begin = end - 3000;
        // Stores recording rec1 on the camera from begin to end, which the playback below replays.
        camera.record("rec1", begin, end);
        // A device detail with only the serial and a play token set, parsed from JSON.
        HLDeviceDetail detail = new Gson().fromJson("{\"deviceSn\":\"DH3\",\"playToken\":\"pt\"}", HLDeviceDetail.class);
        DHDevPlayManager play = DH.getDHDevPlayManager();
        play.initPlayer(detail, new FrameLayout(RuntimeEnvironment.getApplication()));
        // Events are kept in arrival order, so the last assertion can check positions as well as
        // presence.
        List<String> events = new ArrayList<>();
        play.setPlayCallBack(new LCOpenSDK_EventListener() {
            @Override
            public void onPlayBegan(int index) {
                events.add("began");
            }

            @Override
            public void onPlayerTime(int index, long time) {
                events.add("time " + time);
            }

            @Override
            public void onPlayFinished(int index) {
                events.add("finished");
            }
        });
        play.startRealPlay();
        // Runs the main looper until live view reports that it began.
        VendorSdk.until(() -> events.contains("began"));
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // While live view runs, captureImg returns 0 and writes a non-empty file.
        assertEquals(0, play.captureImg(shot.getPath()));
        assertTrue(shot.length() > 0);
        play.stopRealPlay();
        // Once live view has stopped, the same capture returns a non-zero result.
        assertNotEquals(0, play.captureImg(shot.getPath()));

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The record model gets the id, then end, then begin, each formatted to whole seconds in
        // the default locale.
        play.startPlayBack(new DHSdRecordModel("rec1", f.format(end), f.format(begin)));
        // The record plays one second at a time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of looper time are more than the three-second record, so playback has
        // finished by now.
        assertTrue(events.contains("finished"));
        // events[0] is began from live view; the next two are the first two playback times in
        // seconds, so begin 9000 ms gives time 9, then time 10.
        assertEquals(Arrays.asList("time " + begin / 1000, "time " + (begin / 1000 + 1)), events.subList(1, 3));
    }
}

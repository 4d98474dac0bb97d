package com.sg.ixvenex;

import com.elrazo.VendorSdk;
import com.elrazo.VendorSdk.Result;
import com.elrazo.dahuacamera.dahua.HLDHManager;
import com.elrazo.homelifesdk.bean.DHSdRecordModel;
import com.elrazo.homelifesdk.bean.HLDevice;
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager;
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager;
import com.lechange.opensdk.LCDevices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Test helper for the camera screens: signed in with the Dahua SDK started, and a camera on the
 * Wi-Fi added to the house as the app adds it; its cloud device id is what Dart hands the screens.
 */
final class Cameras {
    static final String CHANNEL = "com.sg.elraZo.screen";

    private Cameras() {
    }

    /** The cloud device id of camera sn, added with the given device type. */
    static String added(String sn, String deviceTypeId) {
        LCDevices.clear();
        VendorSdk sdk = VendorSdk.signedInWithRoom();
        Result<Object> init = new Result<>();
        SdkCtrlManager.INSTANCE.initSDKDynamic(0, init);
        init.ok();
        LCDevices.Camera camera = LCDevices.powerOn(sn, "a0:bc:de:00:00:07", "10.0.0.7", 37777);
        camera.joinWifi("HomeWifi", "secret");
        Result<Object> added = new Result<>();
        HLDHManager.INSTANCE.addDHDevice(sn, sdk.houseId, deviceTypeId, sdk.roomId, added);
        added.ok();
        // the SD card holds the record the cloud lists from the camera's first call on, for ten minutes
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Result<Integer> online = new Result<>();
        HLDHManager.INSTANCE.checkDeviceOnline(sn, online); // the camera cloud knows it from here
        online.ok();
        Result<List<DHSdRecordModel>> records = new Result<>();
        try {
            Thread.sleep(1100); // a second of recording
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        long now = System.currentTimeMillis();
        HLDHManager.INSTANCE.queryRecordListsRange(sn, f.format(now - 3_600_000), f.format(now + 60_000), "1-10", records);
        DHSdRecordModel record = records.ok().get(0);
        try {
            long begin = f.parse(record.getBeginTime()).getTime();
            camera.record(record.getRecordId(), begin, begin + 600_000);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        Result<List<HLDevice>> devices = new Result<>();
        HLDeviceManager.INSTANCE.getDeviceListsV2(sdk.houseId, sdk.roomId, null, null, devices);
        return devices.ok().get(0).getDeviceId();
    }
}

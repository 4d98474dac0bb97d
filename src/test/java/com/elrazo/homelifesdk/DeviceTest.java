/*
 * Covers device management against the cloud: finding a device in the cache by serial and by id,
 * device types, details, rename and move, bulk update, and delete. It also covers switch and
 * status control, meter readings, alarms, firmware upgrade, and stored device configuration. Each
 * test signs in and builds its own house, room and device through CloudSdk, with a serial made
 * unique by nanoTime.
 */
package com.elrazo.homelifesdk;

import static com.elrazo.homelifesdk.CloudSdk.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elrazo.homelifesdk.bean.DeviceAlarmModel;
import com.elrazo.homelifesdk.bean.HLDevDelete;
import com.elrazo.homelifesdk.bean.HLDevice;
import com.elrazo.homelifesdk.bean.HLDeviceDetail;
import com.elrazo.homelifesdk.bean.HLDeviceType;
import com.elrazo.homelifesdk.bean.HLFirmwareModel;
import com.elrazo.homelifesdk.bean.HLViVoConfigBean;
import com.elrazo.homelifesdk.bean.VioSaveData;
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private final HLDeviceManager devices = HLDeviceManager.INSTANCE;

    @Test
    public void deviceIsListedFoundRenamedMovedAndDeleted() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Devices");
        String roomId = CloudSdk.room(houseId, "Bath");
        String otherRoom = CloudSdk.room(houseId, "Porch");
        String sn = "fan" + System.nanoTime();
        HLDevice fan = CloudSdk.device(houseId, roomId, "7002", sn);

        // assertSame requires both lookups to return the very object the device list returned, not
        // a copy.
        assertSame(fan, devices.checkDeviceExistBySn(sn));
        assertSame(fan, devices.checkDeviceExistById(fan.getDeviceId()));
        List<HLDeviceType> types = CloudSdk.ok(cb -> devices.getDeviceTypes(1, 50, cb));
        // Types are read as page 1 of up to 50 entries, and the fan's type "7002" must be among
        // them.
        assertTrue(types.stream().anyMatch(t -> "7002".equals(t.getId())));
        assertEquals(sn, CloudSdk.<HLDeviceDetail>ok(cb -> devices.getDeviceDetailById(fan.getDeviceId(), cb)).getDeviceSn());

        // One call moves the fan to otherRoom and renames it; the V2 detail shows both changes.
        ok(cb -> devices.modifyDeviceInfoV2(fan.getDeviceId(), houseId, otherRoom, "Ceiling fan", null, null, null, cb));
        HLDeviceDetail moved = CloudSdk.ok(cb -> devices.getDeviceDetailByIdV2(fan.getDeviceId(), cb));
        assertEquals("Ceiling fan", moved.getDeviceName());
        assertEquals(otherRoom, moved.getRoomId());
        // The bulk update names the device by its device number and passes the original room id;
        // only the new name is checked.
        VioSaveData renamed = new VioSaveData("Fan", fan.getDeviceNo(), "fan.png", roomId, "7002");
        ok(cb -> devices.updateDeviceInfoV2(houseId, new VioSaveData[]{renamed}, cb));
        assertEquals("Fan", CloudSdk.<HLDeviceDetail>ok(cb -> devices.getDeviceDetailByIdV2(fan.getDeviceId(), cb)).getDeviceName());

        CloudSdk.<HLDevDelete>ok(cb -> devices.deleteDeviceV2(fan.getDeviceId(), houseId, roomId, cb));
        // The list for roomId must be empty once the delete has succeeded.
        assertTrue(CloudSdk.<List<HLDevice>>ok(cb -> devices.getDeviceListsV2(houseId, roomId, null, null, cb)).isEmpty());
        // The cloud's removal event drops the cached device.
        CloudSdk.until(() -> devices.checkDeviceExistById(fan.getDeviceId()) == null);
    }

    @Test
    public void switchAlarmsMeterAndFirmwareFollowTheDevice() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Meters");
        HLDevice meter = CloudSdk.device(houseId, CloudSdk.room(houseId, "Cellar"), "7003", "meter" + System.nanoTime());
        String id = meter.getDeviceId();

        ok(cb -> devices.ctrlDeviceSwitch(id, "power", "1", cb));
        ok(cb -> devices.ctrlDeviceStatus(id, "power", "0", cb));
        // The later write, status "0", must win over the earlier switch to "1".
        assertEquals("0", SceneTest.attr(id, "power"));
        List<String> readings = CloudSdk.ok(cb -> devices.electricityWaterMeterData("7003", "day", id, cb));
        // The "day" query for a type "7003" meter returns two readings.
        assertEquals(2, readings.size());
        // Queried with "-1" for both of these filters, the meter's alarm list must not be empty.
        List<DeviceAlarmModel> alarms = CloudSdk.ok(cb -> devices.getDeviceAlarmList(id, null, "-1", "-1", null, null, cb));
        assertFalse(alarms.isEmpty());

        ok(cb -> devices.executeUpgrade(id, "2.0.1", cb));
        // The upgrade finishes asynchronously, so the test waits for the version attribute to
        // change before querying the firmware.
        CloudSdk.until(() -> "2.0.1".equals(SceneTest.attr(id, "version")));
        assertEquals("2.0.1", CloudSdk.<HLFirmwareModel>ok(cb -> devices.queryFirmwareVersion(id, cb)).getVersion());
    }

    @Test
    public void deviceConfigAndGuidelineAreKept() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Configs");
        String roomId = CloudSdk.room(houseId, "Lobby");
        HLDevice panel = CloudSdk.device(houseId, roomId, "7004", "panel" + System.nanoTime());

        ok(cb -> devices.addDeviceConfigV2(houseId, roomId, panel.getDeviceId(), "voice", "{\"volume\":3}", cb));
        List<HLViVoConfigBean> configs = CloudSdk.ok(cb -> devices.getDeviceConfigV2(houseId, roomId, panel.getDeviceId(), "voice", cb));
        // The JSON value is stored as a string and read back unchanged.
        assertEquals("{\"volume\":3}", configs.get(0).getValue());
        // readNewbieGuideline(1) must answer with the Integer 1.
        assertEquals(Integer.valueOf(1), CloudSdk.<Integer>ok(cb -> devices.readNewbieGuideline(1, cb)));
    }
}

/*
 * Exercises vendor-specific calls in HLDeviceManager: door-lock share links and open records,
 * curtain account binding and position control, QR-code setup and Wi-Fi configuration of one
 * device, and Wi-Fi setup and filter data of a purifier. Devices are created with CloudSdk.device
 * in a fresh house and room. Values written through the generic switch control are read back
 * through the vendor detail calls.
 */
package com.elrazo.homelifesdk;

import static com.elrazo.homelifesdk.CloudSdk.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrazo.homelifesdk.bean.DooYaDevDetailModel;
import com.elrazo.homelifesdk.bean.DooYaDevModel;
import com.elrazo.homelifesdk.bean.HLDevice;
import com.elrazo.homelifesdk.bean.HLMitsubishiConfig;
import com.elrazo.homelifesdk.bean.SamsungDoorLockShareRecord;
import com.elrazo.homelifesdk.bean.SamsungDoorLockShareResult;
import com.elrazo.homelifesdk.bean.SamsungDoorOTPBean;
import com.elrazo.homelifesdk.bean.SuporDataModel;
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VendorDeviceTest {
    private final HLDeviceManager devices = HLDeviceManager.INSTANCE;

    @Test
    public void samsungLockSharesAndOpenRecords() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Lock");
        HLDevice lock = CloudSdk.device(houseId, CloudSdk.room(houseId, "Door"), "7200", "lock" + System.nanoTime());
        String id = lock.getDeviceId();

        // Creating a share returns its password, which must match the first listed share; deleting
        // that share empties the list.
        SamsungDoorLockShareResult share = CloudSdk.ok(cb -> devices.addSamsungDoorLinkShare(id, "2026-12-16 10:00", "2026-12-17 10:00", cb));
        List<SamsungDoorLockShareRecord> shares = CloudSdk.ok(cb -> devices.listSamsungDoorLinkShare(id, null, null, cb));
        assertEquals(share.getPassword(), shares.get(0).getSharePwd());
        ok(cb -> devices.delSamsungDoorLinkShare(share.getId(), cb));
        assertTrue(CloudSdk.<List<SamsungDoorLockShareRecord>>ok(cb -> devices.listSamsungDoorLinkShare(id, null, null, cb)).isEmpty());

        // A lock switch command must appear as the newest open record, with its action written as
        // attribute=value.
        ok(cb -> devices.ctrlDeviceSwitch(id, "lock", "0", cb));
        List<SamsungDoorOTPBean> records = CloudSdk.ok(cb -> devices.recordOpenSamsungDoorRecord(id, "1", "10", cb));
        assertEquals("lock=0", records.get(0).getAction());
    }

    @Test
    public void dooyaCurtainIsBoundAddedListedAndMoved() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Curtains");
        String roomId = CloudSdk.room(houseId, "Salon");
        // The vendor account must be bound before curtains can be added or listed; after
        // unbinding, listing fails.
        ok(cb -> devices.bindDooYaAccount("dooya-alice", "secret", cb));
        String mac = "curtain" + System.nanoTime();
        ok(cb -> devices.addDooYaDevice(mac, "7300", "roller", houseId, roomId, cb));
        List<DooYaDevModel> curtains = CloudSdk.ok(devices::getDooYaDeviceLists);
        assertTrue(curtains.stream().anyMatch(c -> mac.equals(c.getMac())));

        // Takes the curtain's id from the generic device list; it is the first device in a room
        // that holds only this one.
        String id = CloudSdk.<List<HLDevice>>ok(cb -> devices.getDeviceListsV2(houseId, roomId, null, null, cb)).get(0).getDeviceId();
        // Position 40 sent through the control call must be read back as the current position.
        ok(cb -> devices.ctrlDooYaDevice(id, "40", null, null, cb));
        DooYaDevDetailModel detail = CloudSdk.ok(cb -> devices.getDooYaDeviceDetail(id, cb));
        assertEquals(Integer.valueOf(40), detail.getDeviceData().getCurrentPosition());

        ok(devices::unBindDooYaAccount);
        CloudSdk.error(devices::getDooYaDeviceLists);
    }

    @Test
    public void mitsubishiIsConfiguredThroughItsAccessPointAndComesOnline() {
        CloudSdk.signedIn();
        String uuid = "ac" + System.nanoTime();
        // Before setup the device is not online, so this check errors.
        CloudSdk.error(cb -> devices.mitsubishiCheckOnLine(uuid, cb));
        HLMitsubishiConfig config = CloudSdk.ok(cb -> devices.mitsubishiQRCodeCheck(uuid, cb));
        // The returned config carries the uuid as its client id. It is passed unchanged to the
        // Wi-Fi step, and the online check succeeds afterwards.
        assertEquals(uuid, config.getClientId());
        ok(cb -> devices.configMitsubishiWifiStart("Home", "wifi-pw", config, cb));
        ok(cb -> devices.mitsubishiCheckOnLine(uuid, cb));
    }

    @Test
    public void suporJoinsTheWifiGivenAtItsAccessPoint() {
        CloudSdk.signedIn();
        CloudSdk.Result<Object> joined = new CloudSdk.Result<>();
        devices.configSuporWifiStart("Home", "wifi-pw", joined);
        // The device is given 30 seconds to join before it is asked.
        joined.ok(45_000);
    }

    @Test
    public void suporPurifierReportsItsFilters() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Air");
        HLDevice purifier = CloudSdk.device(houseId, CloudSdk.room(houseId, "Nursery"), "7400", "air" + System.nanoTime());
        // Attribute pp set to 80 must appear in the detail model, and the history must then hold
        // exactly one entry.
        ok(cb -> devices.ctrlDeviceSwitch(purifier.getDeviceId(), "pp", "80", cb));
        SuporDataModel data = CloudSdk.ok(cb -> devices.getSuporDeviceDetail(purifier.getDeviceId(), cb));
        assertEquals(Integer.valueOf(80), data.getPp());
        assertEquals(1, data.getHistory().size());
    }
}

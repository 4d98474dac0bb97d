/*
 * Exercises gateways: adding one, scanning for and adding a sub-device under it, finding the
 * gateway on the LAN by its MAC, and a sub-device add that times out. Every test builds a gateway
 * with the gateway helper, which adds the hub, waits out its own arrival push and then reads it
 * back from the room's device list.
 */
package com.elrazo.homelifesdk;

import static com.elrazo.homelifesdk.CloudSdk.ok;
import static org.junit.Assert.assertEquals;

import com.elrazo.homelifesdk.bean.HLDevice;
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GatewayTest {
    private final HLDeviceManager devices = HLDeviceManager.INSTANCE;

    /**
     * Adds a type "7100" hub with a unique udid and a fixed MAC, and returns it as listed in the
     * room.
     */
    private HLDevice gateway(String houseId, String roomId) {
        String udid = "hub" + System.nanoTime();
        ok(cb -> devices.addGateWayDevice(houseId, "7100", udid, "AA:BB:CC:00:11:22", roomId, cb));
        // The gateway announces itself when added; a wait started once that has passed hears only its sub-devices.
        long quiet = System.currentTimeMillis() + 800;
        CloudSdk.until(() -> System.currentTimeMillis() > quiet);
        // The hub is found by matching its udid against the device serial numbers in the list.
        for (HLDevice d : CloudSdk.<List<HLDevice>>ok(cb -> devices.getDeviceListsV2(houseId, roomId, null, null, cb))) {
            if (udid.equals(d.getDeviceSn())) return d;
        }
        throw new AssertionError("no gateway " + udid);
    }

    @Test
    public void subDeviceAddedUnderGatewayArrivesByPush() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Hub");
        String roomId = CloudSdk.room(houseId, "Garage");
        HLDevice hub = gateway(houseId, roomId);

        ok(cb -> devices.startGateWayScanV2(hub.getDeviceId(), "7101", cb));
        // This overload waits up to 10,000 ms for the cloud to push the new sub-device and returns
        // it; the device must name the hub as its parent.
        HLDevice sensor = CloudSdk.ok(cb -> devices.addGateWayDevice(houseId, "7101", hub.getDeviceId(), roomId, 10_000L, cb));
        assertEquals(hub.getDeviceId(), sensor.getParentId());
        assertEquals("7101", sensor.getDeviceTypeId());
        ok(cb -> devices.cancelGateWayScan(hub.getDeviceId(), cb));
        // Both calls must succeed once the sub-device has been added.
        ok(cb -> devices.enableZWaveDelete(hub.getDeviceId(), cb));
    }

    @Test
    public void hubOfTheHouseIsFoundOnTheLan() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Lan");
        gateway(houseId, CloudSdk.room(houseId, "Loft"));
        // Searched for by the MAC the gateway helper gives every hub, the LAN search answers TRUE.
        assertEquals(Boolean.TRUE, CloudSdk.<Boolean>ok(cb -> devices.searchHubInLan("AA:BB:CC:00:11:22", cb)));
    }

    @Test
    public void subDeviceThatDoesNotArriveInTimeTimesOut() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Slow hub");
        String roomId = CloudSdk.room(houseId, "Shed");
        HLDevice hub = gateway(houseId, roomId);
        // The cloud announces the new device after 300 ms, too late for a 50 ms wait.
        assertEquals("1001001", CloudSdk.<HLDevice>error(cb -> devices.addGateWayDevice(houseId, "7101", hub.getDeviceId(), roomId, 50L, cb)));
    }
}

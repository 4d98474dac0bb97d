/*
 * Drives the Zenlavex device flows through AppHost calls on the elvoza channel, against local
 * cloud, HomeMate, IR cloud and device-AP servers. start logs in a fresh user, logs in on the
 * HomeMate side, then adds a house and a room and keeps their ids. boundDevice adds a device in AP
 * mode and binds it into that room. Checks compare two sides: the HomeMate local store through
 * local, and the backend device list through backendDevice. endAdd resets the add and logs out, so
 * each test begins without a running add or login.
 */
package com.elrazo.zenlavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.elrazo.homelifesdk.HLIotSdk;
import com.elrazo.homelifesdk.callback.ILuckRequest;
import com.elrazo.homelifesdk.callback.LuckSuccess;
import com.sg.ixrebex.console.AppHost;
import com.zenlavex.homemate.api.LocalDataApi;
import com.zenlavex.homemate.api.SessionTest;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.model.family.FamilyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import standin.CloudServer;
import standin.HomeMateServer;
import standin.IrCloud;
import standin.ZenlavexAp;

/** The Zenlavex adapter's device jobs through the elvoza channel, against the HomeMate server, the device AP and the cloud. */
@RunWith(RobolectricTestRunner.class)
public class ZenlavexDevicesTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own host.
     */
    private final AppHost host = new AppHost();
    /**
     * Filled in start from the first house and room listed after adding them. Every add and
     * backend query below is scoped to these ids.
     */
    private String houseId;
    private String roomId;

    @Before
    public void start() {
        CloudServer.ensureStarted();
        HomeMateServer.ensureStarted();
        IrCloud.ensureStarted();
        host.start();
        // Logging out right after initSDK clears any login an earlier test left, before the new
        // user logs in.
        host.call("elvoza", "initSDK", null);
        host.call("elvoza", "logout", null);
        // nanoTime gives each test a user name no other test uses, so accounts never collide.
        String user = "z" + System.nanoTime();
        data("login", "{\"userName\":\"" + user + "\",\"nickname\":\"" + user + "\",\"mobile\":\"" + user + "\"}");
        // The HomeMate-side login uses the same device type 52 that startBindHMDevice later sends
        // as deviceTypeId.
        data("thirdSDKLoginDynamic", "{\"deviceType\":\"52\"}");
        data("addHouse", "{\"houseName\":\"Home\"}");
        // queryHouse answers a list of maps. The new user's only house is the first entry.
        houseId = (String) ((Map<?, ?>) ((List<?>) data("queryHouse", null)).get(0)).get("id");
        data("addRoom", "{\"houseId\":\"" + houseId + "\",\"roomName\":\"Hall\",\"roomType\":\"1\"}");
        roomId = (String) ((Map<?, ?>) ((List<?>) data("queryRoom", "{\"houseId\":\"" + houseId + "\"}")).get(0)).get("id");
    }

    /** The add's unbind and bind retry loops check every 2 s whether they are done; a next add must not find them running. */
    @After
    public void endAdd() throws InterruptedException {
        ZenlavexDevAdd.INSTANCE.initStatus();
        // 2100 ms outlasts one 2 s check, so each loop has seen the reset status and stopped
        // before logout.
        Thread.sleep(2100);
        HLIotSdk.INSTANCE.exitLogin();
    }

    /**
     * Fails unless the channel reply kind is success. Returns the whole answer map, so refused
     * calls can still be inspected.
     */
    private Map<?, ?> answer(String method, String json) {
        AppHost.Reply reply = host.call("elvoza", method, json);
        assertEquals(method + ": " + reply, "success", reply.kind);
        return (Map<?, ?>) reply.value;
    }

    /**
     * Also requires status 1 and unwraps data. Calls expected to be refused go through answer
     * instead.
     */
    private Object data(String method, String json) {
        Map<?, ?> answer = answer(method, json);
        assertEquals(method + ": " + answer, 1, answer.get("status"));
        return answer.get("data");
    }

    /** A device added in AP mode and bound: configHMAPDeviceWithDeviceID, then startBindHMDevice. Returns its HomeMate deviceId. */
    private String boundDevice(String mac) {
        // Each test passes its own MAC, which becomes the device's uid, so devices from different
        // tests never share one.
        ZenlavexAp.start("Mini Hub", "a1b2c3", mac, "HomeNet");
        data("configHMAPDeviceWithDeviceID", "{\"wifiSSid\":\"HomeNet\",\"wifiPassword\":\"secret\"}");
        data("startBindHMDevice", "{\"deviceTypeId\":\"52\",\"houseId\":\"" + houseId + "\",\"roomId\":\"" + roomId + "\"}");
        // The bound device is found by its MAC as uid and type 30. Its deviceId is the serial that
        // later elvoza calls pass as devSn.
        return local(mac, 30).getDeviceId();
    }

    /** The device of this uid and type in the local store of the current family, or null. */
    private static Device local(String uid, int deviceType) {
        // A linear scan of the current family's devices; the first match is returned.
        for (Device d : LocalDataApi.getDevicesByFamily(FamilyManager.getCurrentFamilyId())) {
            if (d.getUid().equals(uid) && d.getDeviceType() == deviceType) return d;
        }
        return null;
    }

    private Map<?, ?> backendDevice(String sn) {
        // The device is matched on deviceSn against the serial that boundDevice returned.
        for (Object o : (List<?>) data("getDeviceLists", "{\"houseid\":\"" + houseId + "\",\"roomid\":\"" + roomId + "\"}")) {
            if (sn.equals(((Map<?, ?>) o).get("deviceSn"))) return (Map<?, ?>) o;
        }
        return null;
    }

    @Test
    public void apAddedDeviceIsBoundAtHomeMateAndAddedToTheHouse() {
        String sn = boundDevice("a0b1c2d3e4f5");
        assertNotNull(backendDevice(sn));
    }

    @Test
    public void irControllerIsCreatedUnderTheHub() {
        String sn = boundDevice("a0b1c2d3e4f6");
        data("addIRController", "{\"irtype\":5,\"irDeviceId\":\"5001\",\"devSn\":\"" + sn + "\",\"deviceName\":\"Living AC\"}");
        Device ac = local("a0b1c2d3e4f6", 5);
        assertEquals("Living AC", ac.getDeviceName());
        assertEquals("5001", ac.getIrDeviceId());
    }

    @Test
    public void deviceIsRenamedAndDeletedBySerial() throws InterruptedException {
        String sn = boundDevice("a0b1c2d3e4f7");
        data("modifyZenlavexDeviceInfo", "{\"devSn\":\"" + sn + "\",\"newName\":\"Bedroom Hub\"}");
        assertEquals("Bedroom Hub", local("a0b1c2d3e4f7", 30).getDeviceName());

        AtomicReference<ILuckRequest> renamed = new AtomicReference<>();
        // A Kotlin function type called from Java must return Unit.INSTANCE.
        ZenlavexSdkCtrlImpl.INSTANCE.updateDeviceNameBySn(sn, "Hall Hub", answer -> {
            renamed.set(answer);
            return Unit.INSTANCE;
        });
        SessionTest.idleUntil(() -> renamed.get() != null);
        // Success here means code 0 with no object attached.
        assertEquals(new LuckSuccess(0, null), renamed.get());
        assertEquals("Hall Hub", local("a0b1c2d3e4f7", 30).getDeviceName());

        assertNotNull(backendDevice(sn)); // listed before it is deleted, as in the app
        AtomicReference<ILuckRequest> deleted = new AtomicReference<>();
        ZenlavexSdkCtrlImpl.INSTANCE.deleteDeviceBySn(sn, answer -> {
            deleted.set(answer);
            return Unit.INSTANCE;
        });
        SessionTest.idleUntil(() -> deleted.get() != null);
        assertEquals(new LuckSuccess(0, null), deleted.get());
        assertNull(local("a0b1c2d3e4f7", 30));
    }

    @Test
    public void hubIsDeletedWithItsIrControllersFromHomeMateAndTheBackend() {
        String sn = boundDevice("a0b1c2d3e4f8");
        data("addIRController", "{\"irtype\":6,\"irDeviceId\":\"6001\",\"devSn\":\"" + sn + "\",\"deviceName\":\"TV\"}");
        assertNotNull(backendDevice(sn)); // the app lists the house's devices before it offers to delete one
        // Deleting the hub also removes its type 6 IR controller on the same uid from the local
        // store, and removes the serial from the backend list.
        data("deleteZenlavexDevice", "{\"devSn\":\"" + sn + "\"}");
        assertNull(local("a0b1c2d3e4f8", 30));
        assertNull(local("a0b1c2d3e4f8", 6));
        assertNull(backendDevice(sn));
    }

    @Test
    public void aSerialNotInTheFamilyIsRefusedBeforeAnyRequest() {
        // Each of these serial-taking calls must answer status 0, code 1001002 and the message
        // "device not find." when the serial is not in the family.
        String[][] calls = {
                {"addIRController", "{\"irtype\":5,\"irDeviceId\":\"5001\",\"devSn\":\"nosuch\",\"deviceName\":\"AC\"}"},
                {"modifyZenlavexDeviceInfo", "{\"devSn\":\"nosuch\",\"newName\":\"X\"}"},
                {"deleteZenlavexDevice", "{\"devSn\":\"nosuch\"}"}};
        for (String[] call : calls) {
            Map<?, ?> answer = answer(call[0], call[1]);
            assertEquals(call[0], 0, answer.get("status"));
            assertEquals(call[0], "1001002", String.valueOf(answer.get("code")));
            assertEquals(call[0], "device not find.", answer.get("msg"));
        }
    }
}

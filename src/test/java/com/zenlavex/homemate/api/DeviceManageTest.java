/*
 * Checks DeviceApi's reset, create, delete and modify calls against a HomeMateServer and how the
 * local store follows each one. Each test first logs in a new account. boundHub puts a Wi-Fi hub
 * of type 30 online at the server, binds it through DeviceBind and waits until its device appears
 * in the current family. devicesOf filters the current family's devices from LocalDataApi by uid,
 * and the await and added helpers turn listener calls into the event or the returned Device.
 */
package com.zenlavex.homemate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.DeviceBind;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateServer;

/** Device management through DeviceApi against the HomeMate stand-in: the server's tables change and the local store follows. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageTest {
    private HomeMateServer server;
    private String user;

    @Before
    public void login() throws Exception {
        server = HomeMateServer.ensureStarted();
        user = "m" + System.nanoTime() + "@example.org";
        server.addAccount(user, MD5.encryptMD5("pw"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login(user, "pw").getResult());
    }

    /** A Wi-Fi hub (an Allone) that came online, bound to the family; returns its device row in the local store. */
    private Device boundHub(String mac) throws Exception {
        // Puts the hub online at the server under this mac, which DeviceBind then gets as the uid
        // to bind.
        server.wifiDeviceOnline(mac, 30, "Mini Hub", "m1");
        AtomicInteger bound = new AtomicInteger(-1);
        new DeviceBind() {
            @Override
            public void onBindResult(String uid, long reqId, int errorCode, UserGatewayBind userGatewayBind) {
                bound.set(errorCode);
            }
        }.bind(RuntimeEnvironment.getApplication(), mac);
        // The bind answer and the local device row are waited for together, so the returned Device
        // is already in the local store.
        SessionTest.idleUntil(() -> bound.get() >= 0 && !devicesOf(mac).isEmpty());
        assertEquals(0, bound.get());
        return devicesOf(mac).get(0);
    }

    /** The devices of this uid the app shows in the current family. */
    private static List<Device> devicesOf(String uid) {
        List<Device> devices = new ArrayList<>();
        for (Device d : LocalDataApi.getDevicesByFamily(FamilyManager.getCurrentFamilyId())) {
            if (uid.equals(d.getUid())) devices.add(d);
        }
        return devices;
    }

    private static BaseEvent await(java.util.function.Consumer<BaseResultListener> call) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        call.accept(result::set);
        return SessionTest.await(result);
    }

    /**
     * For calls whose listener also gets data: asserts the result is 0 and returns the data as the
     * created Device.
     */
    private static Device added(java.util.function.Consumer<BaseResultListener.DataListener> call) throws InterruptedException {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        AtomicReference<Object> device = new AtomicReference<>();
        call.accept((event, data) -> {
            device.set(data);
            result.set(event);
        });
        assertEquals(0, SessionTest.await(result).getResult());
        return (Device) device.get();
    }

    @Test
    public void resetHubLeavesTheFamilyAndCannotBeBoundUntilSetUpAgain() throws Exception {
        Device hub = boundHub("0a0b0c0d0e01");
        // Reset is expected to drop the hub's devices from the current family and its user-gateway
        // binds, and binding the same uid again to answer 26.
        assertEquals(0, await(l -> DeviceApi.reset(user, hub.getUid(), 30, l)).getResult());
        assertTrue(devicesOf(hub.getUid()).isEmpty());
        assertTrue(UserGatewayBindDao.getInstance().selBindIdsByUid(hub.getUid()).isEmpty());

        AtomicInteger bound = new AtomicInteger(-1);
        new DeviceBind() {
            @Override
            public void onBindResult(String uid, long reqId, int errorCode, UserGatewayBind userGatewayBind) {
                bound.set(errorCode);
            }
        }.bind(RuntimeEnvironment.getApplication(), hub.getUid());
        SessionTest.idleUntil(() -> bound.get() >= 0);
        assertEquals(26, bound.get());
    }

    @Test
    public void deleteByDeviceIdTakesOneDeviceAndByUidTheHubWithAllItsDevices() throws Exception {
        Device hub = boundHub("0a0b0c0d0e02");
        // Two devices of types 6 and 5 are created under the hub's uid, each given the hub's room
        // and device id.
        Device tv = added(l -> DeviceApi.createDevice(user, hub.getUid(), 6, "TV", hub.getRoomId(), "6001", hub.getDeviceId(), "elrazo", false, l));
        Device ac = added(l -> DeviceApi.createDevice(user, hub.getUid(), 5, "AC", hub.getRoomId(), "5001", hub.getDeviceId(), "elrazo", false, l));

        // Deleting by device id and extAddr removes only that device, while the other device and
        // the hub stay.
        assertEquals(0, await(l -> DeviceApi.deleteDevice(user, hub.getUid(), tv.getDeviceId(), tv.getExtAddr(), 6, l)).getResult());
        assertNull(DeviceDao.getInstance().getDevice(tv.getDeviceId()));
        assertNotNull(DeviceDao.getInstance().getDevice(ac.getDeviceId()));
        assertNotNull(DeviceDao.getInstance().getDevice(hub.getDeviceId()));
        // deleted at the server: a second delete finds no such device
        assertEquals(26, await(l -> DeviceApi.deleteDevice(user, hub.getUid(), tv.getDeviceId(), tv.getExtAddr(), 6, l)).getResult());

        // The overload with only the uid removes the hub with all its devices and its bind rows.
        assertEquals(0, await(l -> DeviceApi.deleteDevice(user, hub.getUid(), l)).getResult());
        assertTrue(devicesOf(hub.getUid()).isEmpty());
        assertTrue(UserGatewayBindDao.getInstance().selBindIdsByUid(hub.getUid()).isEmpty());
    }

    @Test
    public void aDeviceAddedUnderNoDeviceOfTheFamilyIsRefusedAndNothingIsStored() throws Exception {
        AtomicReference<BaseEvent> result = new AtomicReference<>();
        AtomicReference<Object> device = new AtomicReference<>("none");
        // The uid, room and hub id don't belong to the family; the data holder starts as "none",
        // so null afterwards shows the listener got null.
        DeviceApi.createDevice(user, "0a0b0c0d0eff", 5, "AC", "", "5001", "nohub", "elrazo", false, (event, data) -> {
            device.set(data);
            result.set(event);
        });
        assertEquals(26, SessionTest.await(result).getResult());
        assertNull(device.get());
        assertTrue(devicesOf("0a0b0c0d0eff").isEmpty());
    }

    @Test
    public void modifyingADeviceTheServerNoLongerHasRemovesItHere() throws Exception {
        Device hub = boundHub("0a0b0c0d0e03");
        Device ghost = new Device();
        ghost.setUid(hub.getUid());
        ghost.setDeviceId("ghost01");
        ghost.setDeviceName("Old lamp");
        ghost.setDeviceType(1);
        // The device is written only into the local DeviceDao, so the server has no such device.
        DeviceDao.getInstance().insertData(ghost);
        assertNotNull(DeviceDao.getInstance().getDevice("ghost01"));

        // The modify is expected to answer 26, after which the local row must be gone.
        BaseEvent event = await(l -> DeviceApi.modifyDevice(user, hub.getUid(), "ghost01", "New lamp", 1, "", "", "", l));
        assertEquals(26, event.getResult());
        assertNull(DeviceDao.getInstance().getDevice("ghost01"));
    }
}

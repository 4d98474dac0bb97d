/*
 * Tests lock users and authorised unlocks against the HomeMateServer. Each test logs in a new
 * account, drives DeviceApi lock calls and checks the returned data against the local DAOs.
 * addUser reports a user for a fixed lock uid and extAddr and hands back the bind the server
 * returned; the rename and delete tests then pass that bind back in. The first test also connects
 * a LockStandIn through UartManager and reads the lock's user id with a BleRequest before
 * reporting it.
 */
package com.zenlavex.homemate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenlavex.homemate.ble.BleRequest;
import com.zenlavex.homemate.ble.LockStandIn;
import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DoorUserBind;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.bo.lock.BleLockAuthUnLock;
import com.zenlavex.homemate.dao.AuthUnlockDao;
import com.zenlavex.homemate.dao.DoorUserBindDao;
import com.zenlavex.homemate.dao.DoorUserDao;
import com.zenlavex.homemate.event.lock.AuthUnlockEvent;
import com.zenlavex.homemate.uart.UartManager;
import com.zenlavex.homemate.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.HomeMateServer;

/** The BLE lock's users and authorised unlocks as the HomeMate server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class LockUsersTest {

    /**
     * Registers and logs in; the family id is dropped since none of the lock calls here take one.
     */
    private static void loginAs(String user) throws Exception {
        HomeMateServer.ensureStarted().addAccount(user, MD5.encryptMD5("pw"));
        UserApi.initSource("elrazo");
        assertEquals(0, SessionTest.login(user, "pw").getResult());
    }

    /** Reports a lock user to the server and returns the bind it keeps. */
    private static DoorUserBind addUser(int authorizedId, String name) throws InterruptedException {
        // Every bind uses lock01 and C8478C000001, the colon-free form of the address the first
        // test gives to LockStandIn.
        DoorUserBind bind = new DoorUserBind();
        bind.setUid("lock01");
        bind.setExtAddr("C8478C000001");
        bind.setAuthorizedId(authorizedId);
        bind.setName(name);
        AtomicReference<DoorUserBind> kept = new AtomicReference<>();
        AtomicInteger result = new AtomicInteger(-1);
        // kept is set before result, so once the wait on result ends, kept already holds the
        // server's bind.
        DeviceApi.bleLockAddUser(bind, (r, b) -> {
            kept.set(b);
            result.set(r);
        });
        SessionTest.idleUntil(() -> result.get() >= 0);
        // Fails inside the helper when the server refuses, so callers can use the bind right away.
        assertEquals(0, result.get());
        return kept.get();
    }

    @Test
    public void userAddedOnTheLockIsKeptByTheServer() throws Exception {
        loginAs("lock-add@example.org");
        LockStandIn lock = new LockStandIn("C8:47:8C:00:00:01");
        // Idling the main looper after connecting lets the connection finish before the request is
        // sent.
        UartManager.getInstance().connect(lock.device);
        shadowOf(Looper.getMainLooper()).idle();
        AtomicInteger lockUserId = new AtomicInteger(-1);
        BleRequest onLock = new BleRequest();
        // The listener gets result, user id and timestamp; only the user id is kept.
        onLock.setListener((result, userId, timestamp) -> lockUserId.set(userId));
        onLock.sendRequest();
        SessionTest.idleUntil(() -> lockUserId.get() >= 0);
        // The first request on this lock is answered with user id 1.
        assertEquals(1, lockUserId.get());

        DoorUserBind bind = addUser(lockUserId.get(), "Grandma");

        // The server assigned a bindId, which is then the key for the local lookup.
        assertNotNull(bind.getBindId());
        DoorUserBind stored = DoorUserBindDao.getInstance().getData("bindId=?", new String[]{bind.getBindId()});
        assertEquals("Grandma", stored.getName());
        assertEquals(1, stored.getAuthorizedId());
        assertEquals("C8478C000001", stored.getExtAddr());
    }

    @Test
    public void lockUserIsRenamed() throws Exception {
        loginAs("lock-edit@example.org");
        DoorUserBind bind = addUser(2, "Kid");

        AtomicInteger result = new AtomicInteger(-1);
        // The new name and the account id both end up in the stored bind.
        DeviceApi.bleLockEditUser(bind, "Teen", "account-7", result::set);
        SessionTest.idleUntil(() -> result.get() >= 0);

        assertEquals(0, result.get());
        DoorUserBind stored = DoorUserBindDao.getInstance().getData("bindId=?", new String[]{bind.getBindId()});
        assertEquals("Teen", stored.getName());
        assertEquals("account-7", stored.getUserId());
    }

    @Test
    public void lockUserIsDeletedOnceOnly() throws Exception {
        loginAs("lock-delete@example.org");
        DoorUserBind bind = addUser(3, "Guest");

        AtomicInteger result = new AtomicInteger(-1);
        DeviceApi.bleLockDeleteUser(bind, result::set);
        SessionTest.idleUntil(() -> result.get() >= 0);
        assertEquals(0, result.get());
        assertNull(DoorUserBindDao.getInstance().getData("bindId=?", new String[]{bind.getBindId()}));

        AtomicInteger again = new AtomicInteger(-1);
        // A second delete of the same bind must not succeed; only a non-zero code is required, not
        // a particular one.
        DeviceApi.bleLockDeleteUser(bind, again::set);
        SessionTest.idleUntil(() -> again.get() >= 0);
        assertNotEquals(0, again.get());
    }

    @Test
    public void authorisedUnlockIsStoredAndCancelled() throws Exception {
        loginAs("lock-auth@example.org");
        BleLockAuthUnLock grant = new BleLockAuthUnLock();
        grant.setDeviceId("lockdev01");
        grant.setPhone("13800000001");
        // Time 120 and number 3; the stored record keeps the count 3.
        grant.setTime(120);
        grant.setNumber(3);
        AtomicReference<Object[]> data = new AtomicReference<>();
        AtomicInteger result = new AtomicInteger(-1);
        // The callback's second argument is an Object array holding the AuthUnlockData and then
        // the DoorUserData, cast below by position.
        DeviceApi.authUnlock(grant, (event, list) -> {
            data.set(list);
            result.set(event.getResult());
        });
        SessionTest.idleUntil(() -> result.get() >= 0);

        assertEquals(0, result.get());
        AuthUnlockData auth = (AuthUnlockData) data.get()[0];
        DoorUserData doorUser = (DoorUserData) data.get()[1];
        // The first grant on this lock gets authorized id 201, and the second gets 202.
        assertEquals(201, auth.getAuthorizedId());
        assertEquals(3, AuthUnlockDao.getInstance().getAuthUnlockData(auth.getAuthorizedUnlockId()).getNumber());
        assertEquals(201, DoorUserDao.getInstance().getDoorUser(doorUser.getDoorUserId()).getAuthorizedId());

        // a second grant on the same lock gets the next temporary user
        AtomicReference<AuthUnlockEvent> second = new AtomicReference<>();
        // The same grant object is sent again, this time answered with an AuthUnlockEvent rather
        // than the array.
        DeviceApi.bleAuthUnLock(grant, (r, event) -> second.set(event));
        SessionTest.idleUntil(() -> second.get() != null);
        assertEquals(202, second.get().getAuthUnlockData().getAuthorizedId());

        // The cancel needs only the device id set on a fresh Device.
        Device lock = new Device();
        lock.setDeviceId("lockdev01");
        AtomicInteger cancelled = new AtomicInteger(-1);
        DeviceApi.bleCancelAuthUnLock(lock, auth, cancelled::set);
        SessionTest.idleUntil(() -> cancelled.get() >= 0);
        assertEquals(0, cancelled.get());
        assertNull(AuthUnlockDao.getInstance().getAuthUnlockData(auth.getAuthorizedUnlockId()));
    }
}

package com.elrazo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrazo.homelifesdk.HLIotSdk;
import com.elrazo.homelifesdk.accountmanager.HLAccountManager;
import com.elrazo.homelifesdk.bean.HLHouse;
import com.elrazo.homelifesdk.bean.HLRoom;
import com.elrazo.homelifesdk.callback.IHLResultCallback;
import com.elrazo.homelifesdk.homemanager.HLHomeManager;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.CloudServer;

/**
 * Test helper for the vendor adapters: the stand-in cloud started, the SDK signed in as the app does
 * it, a house with a room, and callbacks awaited by running the main looper.
 */
public final class VendorSdk {
    public String houseId;
    public String roomId;

    /** Signed in as a new user, with one house and one room. */
    public static VendorSdk signedInWithRoom() {
        CloudServer.ensureStarted();
        HLIotSdk.INSTANCE.initSdk(RuntimeEnvironment.getApplication(), "YOUR_APP_KEY", "YOUR_APP_SECRET", true, "STG");
        String user = "u" + System.nanoTime();
        Result<Object> login = new Result<>();
        HLAccountManager.INSTANCE.login(user, user, null, "138" + (System.nanoTime() % 100_000_000), null, null, login);
        login.ok();
        VendorSdk sdk = new VendorSdk();
        Result<Object> added = new Result<>();
        HLHomeManager.INSTANCE.addHouseV2("Home", null, null, null, added);
        added.ok();
        Result<List<HLHouse>> houses = new Result<>();
        HLHomeManager.INSTANCE.queryHouseListV2(houses);
        sdk.houseId = houses.ok().get(0).getId();
        Result<Object> room = new Result<>();
        HLHomeManager.INSTANCE.addRoomV2(sdk.houseId, "Kitchen", null, null, null, null, room);
        room.ok();
        Result<List<HLRoom>> rooms = new Result<>();
        HLHomeManager.INSTANCE.queryRoomV2(sdk.houseId, rooms);
        sdk.roomId = rooms.ok().get(0).getId();
        return sdk;
    }

    /** Runs the main looper until done says yes, for at most 30 seconds. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A callback that keeps what it was told. */
    public static final class Result<T> implements IHLResultCallback<T> {
        public volatile boolean done;
        public T value;
        public String code;
        public String message;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            code = errorCode;
            message = errorMessage;
            done = true;
        }

        /** Waits for the answer and fails unless it was a success; returns the value. */
        public T ok() {
            until(() -> done);
            assertTrue("error " + code + ": " + message, code == null);
            return value;
        }

        /** Waits for the answer and fails unless it was an error; returns the code. */
        public String error() {
            until(() -> done);
            assertTrue("expected an error, got " + value, code != null);
            return code;
        }
    }
}

package com.elrazo.homelifesdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrazo.homelifesdk.accountmanager.HLAccountManager;
import com.elrazo.homelifesdk.bean.HLDevice;
import com.elrazo.homelifesdk.bean.HLHouse;
import com.elrazo.homelifesdk.bean.HLRoom;
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager;
import com.elrazo.homelifesdk.util.IReportCallBack;
import com.elrazo.homelifesdk.util.LogReportManager;
import com.elrazo.homelifesdk.homemanager.HLHomeManager;
import com.elrazo.homelifesdk.callback.IHLResultCallback;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.DeviceAp;

/**
 * Test helper: starts the stand-in cloud and LAN devices, sets the SDK up as the app does and signs in, and waits
 * for callbacks by running the main looper.
 */
final class CloudSdk {
    static final String USER = "alice";

    private CloudSdk() {
    }

    /** The SDK ready and signed in as USER. */
    static void signedIn() {
        signedInAs(USER);
    }

    /** The SDK ready and signed in as user, whose phone number is its name; an earlier sign-in ends first. */
    static void signedInAs(String user) {
        DeviceAp.ensureStarted();
        HLIotSdk.INSTANCE.exitLogin();
        HLIotSdk.INSTANCE.initSdk(RuntimeEnvironment.getApplication(), "YOUR_APP_KEY", "YOUR_APP_SECRET", true, "STG");
        List<String> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
        IReportCallBack report = r -> reports.add(r.getMessage());
        LogReportManager.INSTANCE.registerCallBack(report);
        ok(cb -> HLAccountManager.INSTANCE.login(user, user, null, user, null, null, cb));
        // Signed in once the device events subscription stands; a sign-out before would leave it behind.
        until(() -> reports.contains("IoT 订阅成功"));
        LogReportManager.INSTANCE.unRegisterCallBack(report);
    }

    /** Adds a house of this name for the signed-in account and returns its id. */
    static String house(String name) {
        HLHomeManager homes = HLHomeManager.INSTANCE;
        ok(cb -> homes.addHouseV2(name, null, null, null, cb));
        for (HLHouse h : CloudSdk.<List<HLHouse>>ok(homes::queryHouseListV2)) {
            if (name.equals(h.getName())) return h.getId();
        }
        throw new AssertionError("no house " + name);
    }

    /** Adds a room of this name to the house and returns its id. */
    static String room(String houseId, String name) {
        HLHomeManager homes = HLHomeManager.INSTANCE;
        ok(cb -> homes.addRoomV2(houseId, name, null, null, null, null, cb));
        for (HLRoom r : CloudSdk.<List<HLRoom>>ok(cb -> homes.queryRoomV2(houseId, cb))) {
            if (name.equals(r.getName())) return r.getId();
        }
        throw new AssertionError("no room " + name);
    }

    /** Adds a device by its serial number to the room and returns the device as the list gives it. */
    static HLDevice device(String houseId, String roomId, String typeId, String sn) {
        HLDeviceManager devices = HLDeviceManager.INSTANCE;
        ok(cb -> devices.addThirdPartDevice(sn, houseId, typeId, roomId, cb));
        for (HLDevice d : CloudSdk.<List<HLDevice>>ok(cb -> devices.getDeviceListsV2(houseId, roomId, null, null, cb))) {
            if (sn.equals(d.getDeviceSn())) return d;
        }
        throw new AssertionError("no device " + sn);
    }

    /** Makes the call with a new callback and returns its success value. */
    static <T> T ok(java.util.function.Consumer<Result<T>> call) {
        Result<T> result = new Result<>();
        call.accept(result);
        return result.ok();
    }

    /** Makes the call with a new callback and returns its error code. */
    static <T> String error(java.util.function.Consumer<Result<T>> call) {
        Result<T> result = new Result<>();
        call.accept(result);
        return result.error();
    }

    /** Runs the main looper, its clock going along with the real one, until done says yes, for at most 15 seconds. */
    static void until(java.util.function.BooleanSupplier done) {
        until(done, 15_000);
    }

    static void until(java.util.function.BooleanSupplier done, long waitMs) {
        long last = System.currentTimeMillis();
        long end = last + waitMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(1, now - last)));
            last = now;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A callback that keeps what it was told. */
    static final class Result<T> implements IHLResultCallback<T> {
        volatile boolean done;
        T value;
        String code;
        String message;
        Thread thread;

        @Override
        public void onSuccess(T result) {
            value = result;
            thread = Thread.currentThread();
            done = true;
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            code = errorCode;
            message = errorMessage;
            thread = Thread.currentThread();
            done = true;
        }

        /** Waits for the answer and fails unless it was a success; returns the value. */
        T ok() {
            return ok(15_000);
        }

        /** The same, waiting at most waitMs. */
        T ok(long waitMs) {
            until(() -> done, waitMs);
            assertTrue("error " + code + ": " + message, code == null);
            return value;
        }

        /** Waits for the answer and fails unless it was an error; returns the code. */
        String error() {
            until(() -> done);
            assertTrue("expected an error, got " + value, code != null);
            return code;
        }
    }
}

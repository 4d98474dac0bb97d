package com.elrazo.homelifesdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrazo.homelifesdk.accountmanager.HLAccountManager;
import com.elrazo.homelifesdk.callback.IHLResultCallback;

import org.robolectric.RuntimeEnvironment;

import standin.CloudServer;

/**
 * Test helper: starts the stand-in cloud, sets the SDK up as the app does and signs in, and waits
 * for callbacks by running the main looper.
 */
final class CloudSdk {
    static final String USER = "alice";

    private CloudSdk() {
    }

    /** The SDK ready and signed in as USER. */
    static void signedIn() {
        CloudServer.ensureStarted();
        HLIotSdk.INSTANCE.initSdk(RuntimeEnvironment.getApplication(), "YOUR_APP_KEY", "YOUR_APP_SECRET", true, "STG");
        Result<Object> login = new Result<>();
        HLAccountManager.INSTANCE.login(USER, "Alice", null, "13800000001", null, null, login);
        login.ok();
    }

    /** Runs the main looper until done says yes, for at most 15 seconds. */
    static void until(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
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
            until(() -> done);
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

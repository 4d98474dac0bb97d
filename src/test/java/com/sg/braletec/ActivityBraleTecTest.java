/*
 * Drives the lock-ring screens through AppHost under Robolectric. Each test starts with a
 * signed-in account, SDK type 3 and a lock paired over Wi-Fi, then opens ActivityBraleTec or
 * ActivityBraleTecImgShow on the screen channel. The lock's ring carries a PNG snapshot, which the
 * screen decrypts into its DecryptImageView. Accepting the ring sends an app unlock and the screen
 * then closes itself, and a screen nobody rings also closes on a timer.
 */
package com.sg.braletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.elrazo.VendorSdk;
import com.elrazo.VendorSdk.Result;
import com.elrazo.homelifesdk.HLIotSdk;
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager;
import com.elrazo.tuya.HLFotileManager;
import com.qj.elrazo2.R;
import com.sg.ixrebex.console.AppHost;
import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.TuyaDevices;
import com.tuya.tuyalock.videolock.bean.FileBucketInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityBraleTecTest {
    /**
     * Method channel through which the app is asked to open a native screen by its class name.
     */
    private static final String CHANNEL = "com.sg.elraZo.screen";
    private final AppHost host = new AppHost();
    private final List<String> lines = new ArrayList<>();
    private TuyaDevices.Device lock;

    @Before
    public void lockInTheHome() {
        host.print(lines::add).start();
        // Clears lock devices left by other tests, so lock1 is the only device powered on for
        // pairing.
        TuyaDevices.clear();
        VendorSdk.signedInWithRoom();
        Result<Object> init = new Result<>();
        SdkCtrlManager.INSTANCE.initSDKDynamic(3, init);
        init.ok();
        lock = TuyaDevices.powerOnForPairing("lock1");
        Result<String> paired = new Result<>();
        HLFotileManager.INSTANCE.configStartWithWifi(RuntimeEnvironment.getApplication(), "HomeWifi", "secret", paired);
        paired.ok();
    }

    @After
    public void signOut() {
        HLIotSdk.INSTANCE.exitLogin();
    }

    /**
     * A 4-by-3 pixel bitmap encoded as PNG, used as the lock's snapshot; the quality of 100 is
     * ignored because PNG is lossless.
     */
    private static byte[] picture() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void ringShowsTheSnapshotAndAcceptOpensTheDoor() throws Exception {
        // pending means the screen stays open and answers the channel later.
        assertEquals("pending", host.call(CHANNEL, "com.sg.braletec.ActivityBraleTec", "{\"deviceSn\":\"lock1\"}").kind);
        ActivityBraleTec screen = (ActivityBraleTec) host.top();
        lock.ring(picture());
        host.idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.acceptButton).getVisibility());
        DecryptImageView image = screen.findViewById(R.id.decryptImageView);
        VendorSdk.until(() -> image.getDrawable() != null);

        assertTrue(host.click("acceptButton"));
        host.idle();
        // The newest lock event must be the app unlock sent by accept.
        assertEquals(TuyaDevices.UNLOCK_APP, lock.events.get(lock.events.size() - 1).kind);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.acceptButton).getVisibility());
        // Advancing the main looper by 6 seconds after accept lets the screen finish on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nobodyRingingTimesOut() {
        host.call(CHANNEL, "com.sg.braletec.ActivityBraleTec", "{\"deviceSn\":\"lock1\"}");
        ActivityBraleTec screen = (ActivityBraleTec) host.top();
        // No ring arrives, and after 11 simulated seconds the screen has finished by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void imageScreenShowsTheDecryptedPicture() throws Exception {
        // Ringing first stores the snapshot on the lock; the image screen then receives that
        // file's URL and key as its arguments.
        lock.ring(picture());
        FileBucketInfoBean stored = lock.pictures.get(0);
        host.call(CHANNEL, "com.sg.braletec.ActivityBraleTecImgShow",
                "{\"fileUrl\":\"" + stored.getFileUrl() + "\",\"fileKey\":\"" + stored.getFileKey() + "\"}");
        DecryptImageView image = host.top().findViewById(R.id.decryptImageView);
        assertNotNull(image);
        VendorSdk.until(() -> image.getDrawable() != null);
    }
}

/*
 * Tests the live-play screen of a camera added in setup. The screen is opened with IS_MASTER true
 * or false, and each test waits until the view model reports playing. Tests then use capture,
 * recording, hold-to-talk, rotation, back and the settings menu. Storage and microphone
 * permissions are granted before the app starts, and one test revokes the microphone afterwards to
 * reach the permission dialog. Printed lines collect late channel answers, which the settings test
 * searches.
 */
package com.sg.ixvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.elrazo.VendorSdk;
import com.elrazo.homelifesdk.HLIotSdk;
import com.qj.elrazo2.R;
import com.sg.ixrebex.console.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityDHCameraPlayTest {
    private static final String SCREEN = "com.sg.ixvenex.ActivityDHCameraPlay";
    private final AppHost host = new AppHost();
    private final List<String> lines = new ArrayList<>();
    /**
     * The serial also names the folder that captures are written to, so each test starts with it
     * empty.
     */
    private final String sn = "DH" + System.nanoTime();
    private String cameraId;

    @Before
    public void start() {
        cameraId = Cameras.added(sn, "1");
        // Granted before host.start, so the screen finds these permissions already in place when
        // it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        host.print(lines::add).start();
    }

    @After
    public void signOut() {
        HLIotSdk.INSTANCE.exitLogin();
    }

    private ActivityDHCameraPlay open(boolean master) {
        // The call stays pending while the screen is open. The loop below then blocks until
        // isPlaying posts true.
        assertEquals("pending", host.call(Cameras.CHANNEL, SCREEN,
                "{\"camera_id\":\"" + cameraId + "\",\"deviceTypeId\":\"1\",\"IS_MASTER\":" + master + "}").kind);
        ActivityDHCameraPlay screen = (ActivityDHCameraPlay) host.top();
        VendorSdk.until(() -> {
            host.idle();
            // Boolean.TRUE.equals also covers a LiveData that is still null before its first
            // value.
            return Boolean.TRUE.equals(screen.getViewModel().isPlaying().getValue());
        });
        return screen;
    }

    @Test
    public void playsTalksTakesPicturesAndGoesFullScreen() {
        ActivityDHCameraPlay screen = open(false);
        assertEquals(View.GONE, screen.binding.ivWaitView.getVisibility());
        assertEquals(View.GONE, screen.binding.progress.getVisibility());

        assertTrue(host.click("iv3"));
        assertTrue(screen.binding.iv3.isSelected());

        assertTrue(host.click("tvCapture"));
        // A capture writes under <external files>/<sn>/dhPicture. Because the serial is new,
        // exactly one file must be there, and it must be non-empty.
        File pictures = new File(screen.getExternalFilesDir(""), sn + "/dhPicture");
        File[] shots = pictures.listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);

        assertTrue(host.click("ivRecordVideo"));
        assertTrue(screen.binding.ivRecordVideo.isSelected());
        // The record timer reads zero right after recording starts. The second click stops
        // recording.
        assertEquals("00:00:00", screen.binding.tvRecordVideo.getText().toString());
        assertTrue(host.click("ivRecordVideo"));
        assertEquals(false, screen.binding.ivRecordVideo.isSelected());

        assertTrue(host.click("ivHoldTalk"));
        // Talk starts asynchronously, so the test polls until the label reads "Speaking".
        VendorSdk.until(() -> {
            host.idle();
            return "Speaking".equals(screen.binding.tvHoldTalk.getText().toString());
        });
        assertTrue(screen.binding.ivHoldTalk.isSelected());

        // Rotation is simulated by handing onConfigurationChanged a landscape copy of the current
        // configuration. The activity is not recreated.
        Configuration landscape = new Configuration(screen.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.onConfigurationChanged(landscape);
        host.idle();
        assertEquals(View.VISIBLE, screen.binding.horizontalShowTabBar.getVisibility());
        assertEquals(View.GONE, screen.binding.clTools.getVisibility());
        host.pressBack(); // back in landscape turns the screen upright
        // Back only turned the screen upright, so the same activity is still on top.
        assertEquals(screen, host.top());
    }

    @Test
    public void leavingRightAfterTalkStartsEndsTheTalk() {
        ActivityDHCameraPlay screen = open(false);
        assertTrue(host.click("ivHoldTalk"));
        VendorSdk.until(() -> {
            host.idle();
            return "Speaking".equals(screen.binding.tvHoldTalk.getText().toString());
        });
        host.pressBack();
        // Leaving right after talk has started must leave the talking status false.
        assertEquals(false, screen.getViewModel().getTalkingStatus().getValue());
    }

    @Test
    public void talkWithoutMicrophoneAsksThroughTheDialog() {
        ActivityDHCameraPlay screen = open(false);
        // Denied only after playback is up, so only the talk click meets the missing microphone.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(host.click("ivHoldTalk"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        // Talk did not start, so the icon stays unselected.
        assertEquals(false, screen.binding.ivHoldTalk.isSelected());
        dialog.findViewById(R.id.tvOK).performClick();
        host.idle();
        // host.external records intents sent out of the app. The last one must open this package's
        // app-details settings.
        Intent settings = host.external.get(host.external.size() - 1);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
    }

    @Test
    public void settingsMenuAnswersDart() {
        ActivityDHCameraPlay screen = open(true);
        // Opened as master, the settings menu item is run by its id.
        assertTrue(screen.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_dh_setting, 0));
        host.idle();
        // The answer arrives late, as a printed line carrying camera_router 1. On failure, the
        // assert message shows all printed lines.
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.startsWith("late answer to " + SCREEN)
                && l.contains("\"camera_router\":1")));
    }
}

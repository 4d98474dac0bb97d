/*
 * Tests the SIP test screen, opened by the sip method on com.sg.testMethodChannel, and the
 * manifest entry for the push service. The screen lists files from the LogToFile directory, shows
 * a file's text in a dialog and deletes files. In test mode its notify button starts
 * SipCallingService, which reaches the incoming state without the SIP stack ever becoming ready.
 */
package com.sg.dalvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.qj.elrazo2.R;
import com.sg.ixrebex.console.AppHost;
import com.sg.ixrebex.utils.LogToFile;

import net.obrarel.ghtalk.service.LinphoneService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.SipServer;

@RunWith(RobolectricTestRunner.class)
public class SipPluginTest {
    private final AppHost host = new AppHost();

    @Before
    public void start() {
        SipServer.ensureStarted();
        host.start();
    }

    @After
    public void stop() {
        // TEST_MODE is static, so it is reset here before the next test; the rest waits until the
        // service and LinphoneService are both down.
        SipCallingService.TEST_MODE = false;
        SipCallingService service = host.service(SipCallingService.class);
        if (service != null) {
            service.stopSelf();
        }
        waitFor(() -> !LinphoneService.isReady() && host.service(SipCallingService.class) == null);
    }

    private void waitFor(BooleanSupplier condition) {
        // Pumps the host for up to 120000 ms of wall time until the condition holds, then asserts
        // it.
        long end = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            host.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private TestActivity openTestScreen() {
        // Sends the user, unit, block and condo the screen opens for; the call must answer success
        // with a null value and leave TestActivity on top.
        AppHost.Reply reply = host.call("com.sg.testMethodChannel", "sip", "{\"userId\":\"u1\",\"unit\":\"7\",\"block\":\"B1\",\"condo\":\"Sunrise\"}");
        assertEquals("success null", reply.toString());
        assertTrue(host.top() instanceof TestActivity);
        return (TestActivity) host.top();
    }

    @Test
    public void logFilesAreListedShownAndDeleted() throws Exception {
        // The log file is written before the screen opens, so the list must show exactly this one
        // entry.
        File log = new File(LogToFile.getLogFileDirectory(), "2026-12-16.log");
        log.getParentFile().mkdirs();
        Files.writeString(log.toPath(), "sdk registrationOk");
        TestActivity screen = openTestScreen();
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);

        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("2026-12-16.log", ((TextView) row.findViewById(androidx.media.R.id.title)).getText().toString());
        // Tapping a row shows the file's text in a dialog, and the row's delete button removes
        // both the entry and the file.
        row.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("sdk registrationOk", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());

        row.findViewById(R.id.delete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertFalse(log.exists());
    }

    @Test
    public void testModeFakesTheDoorCall() {
        TestActivity screen = openTestScreen();
        assertTrue(host.click("test_mode"));
        // The button's label changes to show that test mode is on.
        assertEquals("测试模式ON", ((Button) screen.findViewById(R.id.test_mode)).getText().toString());
        assertTrue(host.click("notify_message"));
        waitFor(() -> host.service(SipCallingService.class) != null);
        SipCallingService service = host.service(SipCallingService.class);
        // After 5 simulated seconds the service reports an incoming call while LinphoneService is
        // not ready, so test mode fakes the ring without registering.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        host.idle();
        assertEquals(SipCallingService.CALLING_INCOMING, service.getRegisterStatus());
        assertFalse(LinphoneService.isReady());
    }

    @Test
    public void pushServiceIsDeclared() {
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        // Exactly one service in this package handles the Firebase messaging action, and it is
        // SipCallService.
        assertEquals(1, services.size());
        assertEquals(SipCallService.class.getName(), services.get(0).serviceInfo.name);
    }
}

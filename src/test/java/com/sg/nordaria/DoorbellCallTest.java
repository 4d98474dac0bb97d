/*
 * Walks a doorbell call through the app. Setup signs in, adds a doorbell, has CloudServer register
 * a call for it, pushes the matching JSON to the app and waits for the call activity. Each test
 * then accepts, declines from the notification, or meets a call already answered elsewhere. It
 * checks the service's foreground notification id, the call screen closing and the call log the
 * SDK returns. Waits idle the host for up to 30 s and fail with the printed lines.
 */
package com.sg.nordaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;

import com.elrazo.VendorSdk;
import com.elrazo.VendorSdk.Result;
import com.elrazo.ezviz.HLEzvizManager;
import com.elrazo.homelifesdk.HLIotSdk;
import com.elrazo.homelifesdk.bean.CallLogModel;
import com.elrazo.homelifesdk.bean.HLDevice;
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager;
import com.qj.elrazo2.R;
import com.sg.ixrebex.console.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class DoorbellCallTest {
    private final List<String> printed = new ArrayList<>();
    /**
     * Printing is hooked before start, so lines printed during startup are caught too.
     */
    private final AppHost host = new AppHost().print(printed::add);
    private String bellId;
    private String callLogId;

    /** Signed in with a doorbell in the house; the doorbell is pressed and its push arrives. */
    @Before
    public void ring() {
        host.start();
        VendorSdk sdk = VendorSdk.signedInWithRoom();
        // The modulo keeps the serial to "EZ" followed by at most five digits. For example, a
        // nanoTime ending in 12345 gives EZ12345.
        String sn = "EZ" + System.nanoTime() % 100_000;
        Result<Object> added = new Result<>();
        HLDeviceManager.INSTANCE.addThirdPartDevice(sn, sdk.houseId, "56", sdk.roomId, added);
        added.ok();
        Result<List<HLDevice>> devices = new Result<>();
        // The device id is looked up by serial only after the device list has been fetched.
        HLDeviceManager.INSTANCE.getDeviceLists(sdk.houseId, null, "1", "20", devices);
        devices.ok();
        bellId = HLDeviceManager.INSTANCE.checkDeviceExistBySn(sn).getDeviceId();
        callLogId = CloudServer.ensureStarted().doorbellCall(bellId);
        // The push names the EZVIZ_DOORBELL_CALL event with the callId and deviceId of the call
        // just registered.
        host.push("{\"type\":\"smart_home\",\"user\":\"u1\",\"content\":{\"event\":\"EZVIZ_DOORBELL_CALL\",\"callId\":\""
                + callLogId + "\",\"deviceId\":\"" + bellId + "\"}}");
        waitFor(() -> host.top() instanceof ActivityEzvizCall);
    }

    @After
    public void signOut() {
        HLIotSdk.INSTANCE.exitLogin();
    }

    /**
     * Idles until the condition holds or 30 s pass. The final assert fails on timeout, with the
     * printed lines as its message.
     */
    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            host.idle();
        }
        assertTrue(printed.toString(), condition.getAsBoolean());
    }

    private CallLogModel callLog() {
        Result<List<CallLogModel>> log = new Result<>();
        // The first entry of the first page of ten in this bell's log. The bell is new in each
        // test, so its log holds only the call from setup.
        HLEzvizManager.INSTANCE.ezvizCallLog(bellId, "1", "10", null, log);
        return log.ok().get(0);
    }

    @Test
    public void doorbellPushRingsAndTheCallIsAnsweredAndHungUp() {
        NordaRiaService service = host.service(NordaRiaService.class);
        Notification incoming = shadowOf(service).getLastForegroundNotification();
        // While ringing, the notification id is 121 and a full-screen intent is set. Accepting
        // moves it to 122.
        assertEquals(121, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(incoming.fullScreenIntent);

        assertTrue(host.click("acceptButton"));
        waitFor(() -> shadowOf(service).getLastForegroundNotificationId() == 122);
        // An accepted call logs answer "1". A decline logs "2", as the next test checks.
        assertEquals("1", callLog().getAnswer());

        assertTrue(host.click("hangupButton"));
        // Hanging up must stop the service and close the call screen. The talk time is then filled
        // in the log.
        waitFor(() -> host.service(NordaRiaService.class) == null && !(host.top() instanceof ActivityEzvizCall));
        waitFor(() -> callLog().getTalkTime() != null);
    }

    @Test
    public void declineFromTheNotificationHangsUpAndClosesTheScreen() throws Exception {
        NordaRiaService service = host.service(NordaRiaService.class);
        // Sends the notification's first action, and the test expects the call to end declined.
        shadowOf(service).getLastForegroundNotification().actions[0].actionIntent.send();
        waitFor(() -> host.service(NordaRiaService.class) == null && !(host.top() instanceof ActivityEzvizCall));
        waitFor(() -> "2".equals(callLog().getAnswer()));
    }

    @Test
    public void aCallTakenOnAnotherPhoneShowsTheDialogAndEnds() {
        Result<Object> elsewhere = new Result<>();
        // The call is answered through the SDK first, so the local accept is expected to show
        // CallHasConnectDialog. Its OK button then ends everything.
        HLEzvizManager.INSTANCE.ezvizCallAnswer(callLogId, elsewhere);
        elsewhere.ok();

        assertTrue(host.click("acceptButton"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallHasConnectDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvOK).performClick();
        waitFor(() -> host.service(NordaRiaService.class) == null && !(host.top() instanceof ActivityEzvizCall));
    }
}

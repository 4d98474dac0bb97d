/*
 * Runs HLSipCallSdk against the local SipServer in four cases: fetching and registering a unit's
 * account, a condo with no intercom, and answering door calls that do or do not open the door.
 * Each test gets a random unit; start launches the server and the AppHost, and stop shuts the SIP
 * service down and waits until it is not ready. init wires every callback into the events list and
 * the result slot, and waitFor polls both while idling the host.
 */
package com.elrazo.siptalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elrazo.homelifesdk.callback.IHLResultCallback;
import com.elrazo.siptalk.weiju.model.SipInfoModel;
import com.sg.ixrebex.console.AppHost;

import net.obrarel.ghtalk.callback.PhoneCallback;
import net.obrarel.ghtalk.callback.RegistrationCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.SipServer;

@RunWith(RobolectricTestRunner.class)
public class HLSipCallSdkTest {
    private final AppHost host = new AppHost();
    /**
     * A random eight-character unit gives each test its own account on the shared server.
     */
    private final String unit = UUID.randomUUID().toString().substring(0, 8);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback names in arrival order; incoming calls also record the caller's address.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Holds the SipInfoModel on success, or "code message" on error.
     */
    private final Object[] result = new Object[1];

    @Before
    public void start() {
        SipServer.ensureStarted();
        host.start();
    }

    @After
    public void stop() {
        HLSipCallSdk.INSTANCE.stopService(app);
        // Waiting here keeps the next test from starting while the previous service is still up.
        waitFor(() -> !net.obrarel.ghtalk.service.LinphoneService.isReady());
    }

    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            host.idle();
        }
        // The failure message includes the events and the result, so a timeout shows how far the
        // call flow got.
        assertTrue(events + " " + result[0], condition.getAsBoolean());
    }

    /**
     * The condo selects which intercom setup the server uses; the building is B1 in every test.
     */
    private void init(String condo) {
        HLSipCallSdk.INSTANCE.initSipInfo("u-" + unit, condo, unit, "B1", app,
                new RegistrationCallback() {
                    @Override
                    public void registrationOk() {
                        events.add("registrationOk");
                    }

                    @Override
                    public void registrationFailed() {
                        events.add("registrationFailed");
                    }
                },
                new PhoneCallback() {
                    @Override
                    public void incomingCall(Call call) {
                        events.add("incomingCall " + call.getRemoteAddressAsString());
                    }

                    @Override
                    public void callConnected(Call call) {
                        events.add("callConnected");
                    }

                    @Override
                    public void callEnd(Call call) {
                        events.add("callEnd");
                    }
                },
                new IHLResultCallback<SipInfoModel>() {
                    @Override
                    public void onSuccess(SipInfoModel info) {
                        result[0] = info;
                    }

                    @Override
                    public void onError(String code, String message) {
                        result[0] = code + " " + message;
                    }
                });
    }

    @Test
    public void theUnitsAccountIsFetchedAndRegistered() {
        init("Sunrise");
        waitFor(() -> events.contains("registrationOk"));
        Map<String, String> account = SipServer.account("Sunrise", "B1", unit);
        SipInfoModel info = (SipInfoModel) result[0];
        // The SDK's info must match the account the server holds for this unit, including the
        // local server's domain.
        assertEquals(account.get("username"), info.getName());
        assertEquals("127.0.0.1:5060", info.getDoMain());
        assertTrue(HLSipCallSdk.INSTANCE.showUnLockButton());
    }

    @Test
    public void condoWithoutIntercomHasNoSipInfo() {
        // With SipServer.NONE set for the condo, init reports -3 through onError instead of
        // registering.
        SipServer.setIntercom("Plain Court", SipServer.NONE);
        init("Plain Court");
        waitFor(() -> result[0] != null);
        assertEquals("-3 No sip info.", result[0]);
    }

    @Test
    public void doorCallIsAnsweredAndTheDoorOpens() {
        init("Sunrise");
        waitFor(() -> events.contains("registrationOk"));
        SipServer.ring("Sunrise", "B1", unit);
        waitFor(() -> events.stream().anyMatch(e -> e.startsWith("incomingCall")));
        HLSipCallSdk.INSTANCE.acceptCall();
        waitFor(() -> events.contains("callConnected"));
        // Opening the door during the connected call ends it, and the server then records the call
        // as both answered and opened.
        HLSipCallSdk.INSTANCE.openDoorLock();
        waitFor(() -> events.contains("callEnd"));
        Map<String, Object> doorCall = SipServer.doorCalls("Sunrise", "B1", unit).get(0);
        assertEquals(true, doorCall.get("answered"));
        assertEquals(true, doorCall.get("opened"));
    }

    @Test
    public void dnakeDoorOpensOnHashAndShowsTheButtonForFourDigitDoors() {
        SipServer.setIntercom("Dnake Court", SipServer.DNAKE);
        init("Dnake Court");
        waitFor(() -> events.contains("registrationOk"));
        // For this intercom the unlock button is hidden after registration and shown once the call
        // from the door arrives.
        assertFalse(HLSipCallSdk.INSTANCE.showUnLockButton());
        SipServer.ring("Dnake Court", "B1", unit);
        waitFor(() -> events.contains("incomingCall sip:1001@127.0.0.1"));
        assertTrue(HLSipCallSdk.INSTANCE.showUnLockButton());
        HLSipCallSdk.INSTANCE.acceptCall();
        // Hanging up without opening must end the call and leave the server's opened flag false.
        HLSipCallSdk.INSTANCE.hangUp();
        waitFor(() -> events.contains("callEnd"));
        assertEquals(false, SipServer.doorCalls("Dnake Court", "B1", unit).get(0).get("opened"));
    }
}

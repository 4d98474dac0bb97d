/*
 * Checks that signing out of the SDK also unregisters the SIP account it registered. The test
 * starts SipServer and the AppHost, registers and confirms the server sees the account, signs out,
 * waits for unregistration, then stops the SIP service.
 */
package com.elrazo.homelifesdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrazo.homelifesdk.callback.IHLResultCallback;
import com.elrazo.siptalk.HLSipCallSdk;
import com.elrazo.siptalk.weiju.model.SipInfoModel;
import com.sg.ixrebex.console.AppHost;

import net.obrarel.ghtalk.callback.RegistrationCallback;
import net.obrarel.ghtalk.service.LinphoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.SipServer;

@RunWith(RobolectricTestRunner.class)
public class SipSignOutTest {
    private final AppHost host = new AppHost();

    /**
     * Idles the host in a loop so pending callbacks run, until the condition holds or 120 seconds
     * pass. The final assertTrue turns a timeout into a test failure rather than a hang.
     */
    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            host.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void signingOutUnregistersTheSipAccount() {
        SipServer.ensureStarted();
        host.start();
        CloudSdk.signedIn();
        String unit = UUID.randomUUID().toString().substring(0, 8);
        // A one-element array lets the anonymous callback set the flag.
        boolean[] registered = {false};
        HLSipCallSdk.INSTANCE.initSipInfo("u-" + unit, "Sunrise", unit, "B1", RuntimeEnvironment.getApplication(),
                new RegistrationCallback() {
                    @Override
                    public void registrationOk() {
                        registered[0] = true;
                    }
                }, null, new IHLResultCallback<SipInfoModel>() {
                    @Override
                    public void onSuccess(SipInfoModel info) {
                    }

                    @Override
                    public void onError(String code, String message) {
                    }
                });
        waitFor(() -> registered[0]);
        // The username comes from the server's own account for this condo, building and unit, not
        // from the SDK.
        String username = SipServer.account("Sunrise", "B1", unit).get("username");
        assertTrue(SipServer.isRegistered(username));

        HLIotSdk.INSTANCE.exitLogin();
        waitFor(() -> !SipServer.isRegistered(username));
        // Stops the service and waits until it reports not ready; the account must still be
        // unregistered afterwards.
        HLSipCallSdk.INSTANCE.stopService(RuntimeEnvironment.getApplication());
        waitFor(() -> !LinphoneService.isReady());
        assertFalse(SipServer.isRegistered(username));
    }
}

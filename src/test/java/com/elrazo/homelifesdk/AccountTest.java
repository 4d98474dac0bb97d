/*
 * Checks the account session's SDK token across a whole session. After login the token must be
 * non-empty and the same as the value kept in shared preferences. The test then makes a signed
 * house-list call, restores the kept token through refreshSDKToken, and finally signs out, after
 * which the token is empty and sdkTokenReady reports an error.
 */
package com.elrazo.homelifesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Looper;

import com.elrazo.homelifesdk.accountmanager.HLAccountManager;
import com.elrazo.homelifesdk.homemanager.HLHomeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void loginKeepsTheSdkTokenAndExitClearsIt() {
        CloudSdk.signedIn();
        HLAccountManager account = HLIotSdk.INSTANCE.getHLAccountManager();
        String sdkToken = account.getSDKToken();
        assertFalse(sdkToken.isEmpty());
        assertNotNull(account.getToken());
        // The token must also be kept in the "elrazo_sh_sdk_sp" preferences under "sdk_token"; the
        // later refresh reads it back from there.
        assertEquals(sdkToken, RuntimeEnvironment.getApplication()
                .getSharedPreferences("elrazo_sh_sdk_sp", Context.MODE_PRIVATE).getString("sdk_token", null));

        // The token signs the next calls: the house list answers for this account.
        CloudSdk.Result<java.util.List<com.elrazo.homelifesdk.bean.HLHouse>> houses = new CloudSdk.Result<>();
        HLHomeManager.INSTANCE.queryHouseListV2(houses);
        assertNotNull(houses.ok());
        // The house-list callback must run on the main looper's thread, not on a network thread.
        assertSame(Looper.getMainLooper().getThread(), houses.thread);

        // A later session takes the kept token back.
        account.refreshSDKToken("");
        // Waits until sdkTokenReady answers with success before the token is compared with the
        // kept one.
        CloudSdk.ok(account::sdkTokenReady);
        assertEquals(sdkToken, account.getSDKToken());

        HLIotSdk.INSTANCE.exitLogin();
        assertEquals("", account.getSDKToken());
        CloudSdk.Result<Object> ready = new CloudSdk.Result<>();
        account.sdkTokenReady(ready);
        // With no session, sdkTokenReady fails with code "-1" instead of waiting.
        assertEquals("-1", ready.error());
    }
}

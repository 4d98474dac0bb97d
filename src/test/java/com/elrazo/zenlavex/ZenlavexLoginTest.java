/*
 * Checks, under Robolectric, that initialising the SDK dynamically with type 2 on a signed-in
 * vendor account signs into HomeMate and leaves a current family selected, and that checkLogin
 * then reports exactly one code, 0.
 */
package com.elrazo.zenlavex;

import static org.junit.Assert.assertEquals;

import com.elrazo.VendorSdk;
import com.elrazo.VendorSdk.Result;
import com.elrazo.homelifesdk.HLIotSdk;
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager;
import com.zenlavex.homemate.model.family.FamilyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZenlavexLoginTest {

    /**
     * Signs out after each test so the next one starts with no login.
     */
    @After
    public void signOut() {
        HLIotSdk.INSTANCE.exitLogin();
    }

    @Test
    public void initSdkDynamicLogsInWithTheBackendsAccountAndSelectsTheFamily() {
        VendorSdk.signedInWithRoom();
        Result<Object> init = new Result<>();
        SdkCtrlManager.INSTANCE.initSDKDynamic(2, init);
        init.ok();
        // the backend's HomeMate account has no family yet: the login creates one and selects it
        VendorSdk.until(() -> FamilyManager.getCurrentFamilyId() != null);
        List<Integer> codes = new ArrayList<>();
        // A Java lambda that implements a Kotlin function type must return Unit.INSTANCE.
        ZenlavexSdkCtrlImpl.INSTANCE.checkLogin((code, msg) -> {
            codes.add(code);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(List.of(0), codes);
    }
}

/*
 * Checks behaviour that spans the SDK: concurrent login and house-list requests sharing one
 * answer, server error codes passed through unchanged, and failure paths in device configuration,
 * vendor SDK init and LAN hub search. Each test signs in first; the login test then signs out so
 * that its two logins start from a signed-out state.
 */
package com.elrazo.homelifesdk;

import static com.elrazo.homelifesdk.CloudSdk.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrazo.homelifesdk.accountmanager.HLAccountManager;
import com.elrazo.homelifesdk.bean.HLHouse;
import com.elrazo.homelifesdk.bean.HLMitsubishiConfig;
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager;
import com.elrazo.homelifesdk.homemanager.HLHomeManager;
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final HLHomeManager homes = HLHomeManager.INSTANCE;
    private final HLDeviceManager devices = HLDeviceManager.INSTANCE;

    @Test
    public void loginsInFlightShareOneAnswerAndASignedInNameNeedsNoRequest() {
        CloudSdk.signedIn();
        // Signing out first means both logins below are in flight at once, and both results must
        // succeed.
        HLIotSdk.INSTANCE.exitLogin();
        CloudSdk.Result<Object> first = new CloudSdk.Result<>();
        CloudSdk.Result<Object> second = new CloudSdk.Result<>();
        HLAccountManager.INSTANCE.login(CloudSdk.USER, "Alice", null, null, null, null, first);
        HLAccountManager.INSTANCE.login(CloudSdk.USER, "Alice", null, null, null, null, second);
        first.ok();
        second.ok();

        // The same user is already signed in, so this login must complete at once; done is read
        // without waiting.
        CloudSdk.Result<Object> again = new CloudSdk.Result<>();
        HLAccountManager.INSTANCE.login(CloudSdk.USER, "Alice", null, null, null, null, again);
        assertTrue(again.done);
    }

    @Test
    public void overlappingHouseListQueriesAreAnsweredTogether() {
        CloudSdk.signedIn();
        CloudSdk.house("Twice");
        CloudSdk.Result<List<HLHouse>> first = new CloudSdk.Result<>();
        CloudSdk.Result<List<HLHouse>> second = new CloudSdk.Result<>();
        homes.queryHouseListV2(first);
        homes.queryHouseListV2(second);
        // Two queries started back to back must return equal lists.
        assertEquals(first.ok(), second.ok());
    }

    @Test
    public void serverRefusalsReachTheCallerWithTheServersCode() {
        CloudSdk.signedIn();
        String houseId = CloudSdk.house("Mine");
        // Each refusal must reach onError with the server's code unchanged: the house's creator
        // leaving it, deleting an unknown room, and deleting an unknown house.
        assertEquals("2002001005", CloudSdk.error(cb -> homes.leaveHouseMembersV2(houseId, cb)));
        assertEquals("2002001006", CloudSdk.error(cb -> homes.deleteRoomsV2(houseId, "no-such-room", cb)));
        assertEquals("2002001003", CloudSdk.error(cb -> homes.delHouse("no-such-house", cb)));
    }

    @Test
    public void mitsubishiWithCertificatesNotIssuedForItStaysOffline() {
        CloudSdk.signedIn();
        String uuid = "ac" + System.nanoTime();
        HLMitsubishiConfig config = CloudSdk.ok(cb -> devices.mitsubishiQRCodeCheck(uuid, cb));
        // Replacing the issued certificate makes the Wi-Fi step fail with the SDK's own code, and
        // the online check then errors with "0".
        config.setCert("AAAA");
        assertEquals(ErrorCode.MITSUBISHI_CONFIG_SSID_PWD_FAILED, CloudSdk.error(cb -> devices.configMitsubishiWifiStart("Home", "pw", config, cb)));
        assertEquals("0", CloudSdk.error(cb -> devices.mitsubishiCheckOnLine(uuid, cb)));
    }

    @Test
    public void vendorSdkOfNoKnownTypeFailsToInit() {
        CloudSdk.signedIn();
        assertEquals("-1", CloudSdk.error(cb -> SdkCtrlManager.INSTANCE.initSDKDynamic(4, cb)));
    }

    @Test
    public void hubSearchWithoutAnswerTimesOutAndASecondSearchMustWait() {
        CloudSdk.signedIn();
        CloudSdk.Result<Boolean> search = new CloudSdk.Result<>();
        // The first search is left pending. A second search for the same hub must fail at once
        // with one code, and the first then times out with another.
        devices.searchHubInLan("AABBCCDDEEFF", search);
        assertEquals("1001002", CloudSdk.<Boolean>error(cb -> devices.searchHubInLan("AABBCCDDEEFF", cb)));
        assertEquals("1001001", search.error());
    }
}

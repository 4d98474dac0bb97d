/*
 * Tests the unlock method channel: login to a condo, owner and visitor sound-wave passwords,
 * QR-code unlock, unlock and call records, token renewal, Bluetooth permission and audio state.
 * DoorServer and SipServer are started before the host and keep their state between tests, so each
 * test works in a random unit of its own. call requires a channel-level success and returns its
 * map. The map's status field carries the command's own outcome.
 */
package com.sg.xw.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import com.sg.ixrebex.console.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.DoorServer;
import standin.SipServer;

@RunWith(RobolectricTestRunner.class)
public class XWQRCodeChannelTest {
    private static final String CHANNEL = "elraZo/xwMethodChannel/unlock";
    private final List<String> printed = new ArrayList<>();
    private final AppHost host = new AppHost().print(printed::add);
    // a unit of its own for each test: the stand-ins keep their state for the whole run
    private final String unit = UUID.randomUUID().toString().substring(0, 8);

    @Before
    public void start() {
        // Started before host.start, so the app has both servers to reach from its first call.
        DoorServer.ensureStarted();
        SipServer.ensureStarted();
        host.start();
    }

    private Map<?, ?> call(String method, String json) {
        AppHost.Reply reply = host.call(CHANNEL, method, json);
        // Channel success is required here. A failed command still succeeds at the channel and
        // reports status false.
        assertEquals(reply.toString(), "success", reply.kind);
        return (Map<?, ?>) reply.value;
    }

    private void login(String condo) {
        // The userID is derived from the unit, which is why records later show username
        // "u-<unit>".
        Map<?, ?> reply = call("xwLogin", "{\"userID\":\"u-" + unit + "\",\"condo\":\"" + condo + "\",\"unit\":\"" + unit + "\",\"block\":\"B1\"}");
        assertEquals(reply.toString(), true, reply.get("status"));
    }

    @Test
    public void loginNeedsAXingWangIntercom() {
        login("Sunrise");
        // Registers Dnake Court with the DNAKE intercom type. Logging in there returns status
        // false with a sipType:1 message, and logout then answers "success null".
        SipServer.setIntercom("Dnake Court", SipServer.DNAKE);
        Map<?, ?> reply = call("xwLogin", "{\"userID\":\"u2\",\"condo\":\"Dnake Court\",\"unit\":\"1\",\"block\":\"B\"}");
        assertEquals(false, reply.get("status"));
        assertEquals("The user info has error.sipType:1", reply.get("msg"));
        assertEquals("success null", host.call(CHANNEL, "logout", null).toString());
    }

    @Test
    public void ownerWaveIsCreatedOnceWrittenAsWavAndServedFromTheCache() throws Exception {
        login("Sunrise");
        Map<?, ?> first = call("getOwnerUnlockWave", null);
        assertEquals(first.toString(), true, first.get("status"));
        // data is a file path. Bytes 0-3 and 8-11 must read RIFF and WAVE, as in any WAV header.
        File wav = new File((String) first.get("data"));
        byte[] bytes = Files.readAllBytes(wav.toPath());
        assertEquals("RIFF", new String(bytes, 0, 4));
        assertEquals("WAVE", new String(bytes, 8, 4));
        // the second call finds the same wave on the server, and answers from the cache at once
        Map<?, ?> second = call("getOwnerUnlockWave", null);
        // The cached answer returns the same file path.
        assertEquals(first.get("data"), second.get("data"));
    }

    @Test
    public void visitorWaveCarriesTheLimitsAsked() {
        login("Sunrise");
        // Start and expiry are epoch seconds 86400 apart, one day. The count of 3 and the expiry
        // (as a Long) must come back unchanged, with type 1.
        Map<?, ?> reply = call("createVisitorSoundPassword", "{\"startTime\":1700000000,\"expiredTime\":1700086400,\"count\":3}");
        Map<?, ?> data = (Map<?, ?>) reply.get("data");
        assertEquals(true, reply.get("status"));
        assertEquals(1, data.get("type"));
        assertEquals(3, data.get("count"));
        assertEquals(1700086400L, data.get("expired_time"));
        assertFalse(((String) data.get("content")).isEmpty());
    }

    @Test
    public void qrCodeOpensTheDoorOnceAndIsRecorded() {
        login("Sunrise");
        // The code's str includes the unit, so it is new in each test. The second use must fail as
        // already used, and a type=1 code fails with "failed".
        String code = "{\"codeString\":\"https://door.example/open?type=2&str=c" + unit + "\"}";
        assertEquals(true, call("unLockWithQRCodeStr", code).get("status"));
        Map<?, ?> again = call("unLockWithQRCodeStr", code);
        assertEquals(false, again.get("status"));
        assertEquals("the code has been used", again.get("msg"));
        assertEquals("failed", call("unLockWithQRCodeStr", "{\"codeString\":\"https://door.example/open?type=1&str=x\"}").get("msg"));

        Map<?, ?> records = (Map<?, ?>) call("getUnlockRecordList", "{\"page\":0,\"pageSize\":10}").get("data");
        List<?> list = (List<?>) records.get("data");
        // Only the one successful unlock is recorded.
        assertEquals(1, list.size());
        assertEquals("u-" + unit, ((Map<?, ?>) list.get(0)).get("username"));
    }

    @Test
    public void callRecordsArePagedNewestFirst() {
        login("Sunrise");
        // Looks up the apartment id for this condo, block and unit, then reports two calls in
        // order.
        String apartment = SipServer.account("Sunrise", "B1", unit).get("apartments_id");
        DoorServer.reportCall(apartment, "D1", "Gate", true, true);
        DoorServer.reportCall(apartment, "D2", "Lobby", false, false);
        List<?> page0 = (List<?>) ((Map<?, ?>) call("getCallRecordList", "{\"page\":0,\"pageSize\":1}").get("data")).get("data");
        List<?> page1 = (List<?>) ((Map<?, ?>) call("getCallRecordList", "{\"page\":1,\"pageSize\":1}").get("data")).get("data");
        // With pageSize 1, page 0 holds the later call (Lobby) and page 1 the earlier unlocked one
        // (Gate), newest first.
        assertEquals("Lobby", ((Map<?, ?>) page0.get(0)).get("caller_device_name"));
        assertEquals(true, ((Map<?, ?>) page1.get(0)).get("is_unlock"));
    }

    @Test
    public void loggingInAgainToAnEarlierCondoMakesItsApartmentCurrent() {
        login("Sunrise");
        login("Moonrise");
        // After Sunrise, Moonrise and Sunrise again, a call to Sunrise's apartment must be the one
        // listed.
        login("Sunrise");
        DoorServer.reportCall(SipServer.account("Sunrise", "B1", unit).get("apartments_id"), "D1", "Gate", true, true);
        List<?> calls = (List<?>) ((Map<?, ?>) call("getCallRecordList", "{\"page\":0,\"pageSize\":10}").get("data")).get("data");
        assertEquals(1, calls.size());
        assertEquals("Gate", ((Map<?, ?>) calls.get(0)).get("caller_device_name"));
    }

    @Test
    public void revokedTokenIsRenewedAndTheCommandRunsAgain() {
        login("Sunrise");
        assertEquals(true, call("unLockWithQRCodeStr", "{\"codeString\":\"https://door.example/open?type=2&str=r" + unit + "\"}").get("status"));
        // After the tokens are revoked, the next command must still succeed and still see the
        // earlier unlock record.
        DoorServer.revokeTokens();
        Map<?, ?> reply = call("getUnlockRecordList", "{\"page\":0,\"pageSize\":10}");
        assertEquals(reply.toString(), true, reply.get("status"));
        assertEquals(1, ((List<?>) ((Map<?, ?>) reply.get("data")).get("data")).size());
    }

    @Test
    public void commandsBeforeLoginFail() {
        // Logs out first. The command then succeeds at the channel but returns status false.
        host.call(CHANNEL, "logout", null);
        Map<?, ?> reply = call("getUnlockRecordList", "{\"page\":0,\"pageSize\":10}");
        assertEquals(false, reply.get("status"));
    }

    @Test
    public void bluetoothPermissionIsAskedAndAnswered() {
        assertEquals(false, host.call(CHANNEL, "hasBluetoothPermission", null).value);
        // Waits only 100 ms. "none" means no answer yet, because the answer waits on the
        // permission result.
        AppHost.Reply pending = host.call(CHANNEL, "requestBluetoothPermission", null, Duration.ofMillis(100));
        assertEquals("none", pending.kind);
        String[] asked = shadowOf(host.mainActivity()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Grants the permission in the shadow, then feeds the result to the main activity
        // directly. The pending call is then expected to print "success true" as a late answer.
        host.mainActivity().onRequestPermissionsResult(0x411, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(printed.toString(), printed.contains("late answer to requestBluetoothPermission: success true"));
        assertEquals(true, host.call(CHANNEL, "hasBluetoothPermission", null).value);
    }

    @Test
    public void audioStateIsRead() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        // Uses integer halving. For example, a maximum of 15 sets volume 7, so the expected value
        // is 7/15 ≈ 0.4667, not 0.5.
        double expected = (double) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(expected, (Double) host.call(CHANNEL, "getSystemVolume", null).value, 1e-9);
        // No earphones are set up in the test environment, so the check must answer false.
        assertEquals(false, host.call(CHANNEL, "checkEarphonesPluggedIn", null).value);
    }
}

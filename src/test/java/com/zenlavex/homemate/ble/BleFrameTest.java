/*
 * Tests the byte framing between app and lock without a Bluetooth link. It builds an app command
 * with BleCommandFactory and checks its header, CRC and decrypted JSON body. It also feeds lock
 * frames made by LockStandIn.frame straight into BleDataManager.receiveData. A listener registered
 * with BlePropertyReport before each test, and removed after it, collects the battery of each
 * property report (cmd 164) that gets through. The batteries list therefore shows which frames
 * survived reassembly and the CRC check.
 */
package com.zenlavex.homemate.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenlavex.homemate.ble.listener.OnPropertyReportListener;
import com.zenlavex.homemate.ble.utils.BleCommandFactory;
import com.zenlavex.homemate.ble.utils.BleDataManager;
import com.zenlavex.homemate.bo.lock.Command;
import com.zenlavex.homemate.bo.lock.response.PropertyReport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

import homateap.zenlavex.com.securitylibrary.SecurityAes;

/** The frame rules: layout and CRC of what the app sends, reassembly and CRC check of what the lock sends. */
@RunWith(RobolectricTestRunner.class)
public class BleFrameTest {
    private static final String LOCK = "C8:47:8C:00:00:02";
    private final List<Integer> batteries = new ArrayList<>();
    private final OnPropertyReportListener<PropertyReport> listener = report -> batteries.add(report.getBattery());

    @Before
    public void listen() {
        BlePropertyReport.getInstance().registerPropertyReport(listener);
    }

    @After
    public void stop() {
        BlePropertyReport.getInstance().unregisterPropertyReport(listener);
    }

    private static byte[] report(int serial, int battery) throws Exception {
        // Uses header byte 0, whereas LockStandIn.setBattery sends its reports with 0x80. The body
        // repeats the serial inside the JSON.
        return LockStandIn.frame(serial, 0, new JSONObject().put("cmd", 164).put("serial", serial).put("battery", battery).toString());
    }

    private static void receive(byte[] data) throws Exception {
        BleDataManager.getInstance().receiveData(LOCK, data);
        // Idling runs any work that receiveData posted to the main looper before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appFrameHasItsLengthSerialAndLittleEndianCrc() throws Exception {
        Command command = BleCommandFactory.buildAddIdentifyCmd(3, "pwd1", "2468");
        byte[] frame = command.getMessage();

        assertEquals(0x55, frame[0] & 0xFF);
        assertEquals(0xAA, frame[1] & 0xFF);
        // Bytes 2 to 5 hold the length of the whole frame, low byte first, with start bytes and
        // CRC included.
        assertEquals(frame.length, (frame[2] & 0xFF) | (frame[3] & 0xFF) << 8 | (frame[4] & 0xFF) << 16 | (frame[5] & 0xFF) << 24);
        assertEquals(command.getSerial(), (frame[6] & 0xFF) | (frame[7] & 0xFF) << 8);
        assertEquals("no session key: not flagged encrypted", 0, frame[8] & 0x20);
        CRC32 crc = new CRC32();
        // The CRC covers every byte before it, from the 0x55 0xAA start to the end of the body,
        // and is stored low byte first.
        crc.update(frame, 0, frame.length - 4);
        long value = crc.getValue();
        assertArrayEquals(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)},
                Arrays.copyOfRange(frame, frame.length - 4, frame.length));
        // The body lies between the 9-byte header and the 4-byte CRC. It decrypts with the same
        // arguments that LockStandIn uses for its frames.
        JSONObject json = new JSONObject(new String(SecurityAes.decrypt(Arrays.copyOfRange(frame, 9, frame.length - 4), "", true), StandardCharsets.UTF_8));
        assertEquals(10, json.getInt("cmd"));
        assertEquals(command.getSerial(), json.getLong("serial"));
        assertEquals("2468", json.getString("value"));
        // only the password items carry their value
        byte[] fingerprint = BleCommandFactory.buildAddIdentifyCmd(3, "fp1", "2468").getMessage();
        assertFalse(new String(SecurityAes.decrypt(Arrays.copyOfRange(fingerprint, 9, fingerprint.length - 4), "", true), StandardCharsets.UTF_8).contains("value"));
    }

    @Test
    public void lockFramesAreJoinedFromPiecesAndSplitWhenTheyArriveTogether() throws Exception {
        byte[] frame = report(7, 61);
        byte[] noisy = new byte[frame.length + 2];
        noisy[0] = 0x11;
        noisy[1] = 0x55;
        System.arraycopy(frame, 0, noisy, 2, frame.length);
        // Two noise bytes come before the frame, and the second is 0x55 like a start byte. The
        // data then arrives in 7-byte pieces, so the receiver must resync and buffer across calls,
        // and no report may appear before the last piece.
        for (int i = 0; i < noisy.length; i += 7) {
            assertEquals("nothing before the last piece", 0, batteries.size());
            receive(Arrays.copyOfRange(noisy, i, Math.min(noisy.length, i + 7)));
        }
        assertEquals(Arrays.asList(61), batteries);

        // the lock pads each frame to whole 20-byte notifications
        byte[] first = report(8, 50), second = report(9, 49);
        // Rounds up to the next multiple of 20. For example, a 57-byte frame takes (57 + 19) / 20
        // * 20 = 60 bytes, which leaves 3 zero bytes between the two frames in one buffer.
        int padded = (first.length + 19) / 20 * 20;
        byte[] both = Arrays.copyOf(first, padded + second.length);
        System.arraycopy(second, 0, both, padded, second.length);
        receive(both);
        assertEquals(Arrays.asList(61, 50, 49), batteries);
    }

    @Test
    public void lockFrameWithWrongCrcIsDropped() throws Exception {
        byte[] frame = report(10, 20);
        byte[] broken = frame.clone();
        broken[6] ^= 0x01; // the serial: the body still decrypts, only the CRC tells
        receive(broken);
        assertEquals(0, batteries.size());

        // The intact frame is accepted after the broken one, so a rejected frame does not block
        // later ones.
        receive(frame);
        assertEquals(Arrays.asList(20), batteries);
    }
}

/*
 * Supplies the CRC32 checksums and request serial numbers used when framing lock commands. The CRC
 * comes back either as a raw value or as a hex string in little-endian byte order. Serials are
 * random values checked against UsedSerialSet.
 */
package com.zenlavex.homemate.ble.utils;

import com.zenlavex.homemate.ble.core.serial.UsedSerialSet;
import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.util.zip.CRC32;

public class AppTool {


    /**
     * Pads the hex CRC to 8 digits, then emits the digit pairs in reverse order; e.g. 0x1A2B3C
     * becomes "001A2B3C" and then "3C2B1A00".
     */
    public static String getCrc32Little(byte[] data) {
        if (data == null) {
            return null;
        }
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        String crc = Long.toHexString(crc32.getValue()).toUpperCase();
        StringBuffer sf = new StringBuffer();
        for (int i = 0; i < 8 - crc.length(); i++) {
            sf.append("0");
        }
        sf.append(crc);
        int length = sf.length() / 2;

        StringBuffer result = new StringBuffer();
        for (int i = 0; i < length; i++) {
            result.append(sf.substring((length - 1 - i) * 2, (length - i) * 2));
        }
        return result.toString();
    }

    public static long getCrc32Value(byte[] data) {
        if (data == null) {
            return 0;
        }
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        long crcValue = crc32.getValue();
        return crcValue;
    }

    /**
     * Draws a value from 1 to 65536 up to five times, 1 ms apart; if every draw is already used,
     * the last one is returned anyway.
     */
    public synchronized static int getSerial() {
        int serial = 0;
        UsedSerialSet uSet = UsedSerialSet.getInstance();
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
            serial = (int) (Math.random() * (0xffff + 1) + 1);
            if (!uSet.isUsed(serial)) {
                break;
            }
            MyLogger.commLog().e("getSerial()-3min内使用过serial:" + serial);
        }
        return serial;
    }


}

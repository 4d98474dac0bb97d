/*
 * Builds the gateway discovery request. A JSON body with command 86 and a serial is encrypted, a
 * CRC32 is taken over the ciphertext, and a 42-byte header is put in front. buildHead writes the
 * header layout that PacketParser reads back: magic, length, protocol, CRC, then a 32-byte session
 * field.
 */
package com.zenlavex.searchgateway.core;

import android.content.Context;

import com.zenlavex.searchgateway.exception.HEncryptException;
import com.zenlavex.searchgateway.util.HAppTool;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryCommandBuilder {
    private static final String TAG = "b";

    /**
     * Derives a serial from the last six digits of the millisecond clock; for example, a reading
     * ending in ...987654 gives 987654. Values therefore range from 0 to 999999 and repeat every
     * thousand seconds, and 8 is returned only if parsing fails.
     */
    public static long nextSerial() {
        String str = System.currentTimeMillis() + "";
        int len = str.length();
        try {
            int num;
            if (len > 6) {
                num = Integer.valueOf(str.substring(len - 6));
            } else {
                num = Integer.valueOf(str);
            }
            return num;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 8;
    }

    /**
     * Builds the 42-byte header: "hd", total length, protocol, crc and a 32-byte session id.
     */
    public static byte[] buildHead(int len, String protocol,
                                    String crc, String sessionId) {
        byte[] temByte = new byte[42];
        char[] data = "hd".toCharArray();
        temByte[0] = (byte) data[0];
        temByte[1] = (byte) data[1];
        HStringUtil.intTobyte(temByte, len, 2);

        data = protocol.toCharArray();
        temByte[4] = (byte) data[0];
        temByte[5] = (byte) data[1];
        int i;
        byte[] newCRC = HStringUtil.hexStringToBytes(crc);
        int lenCRC = newCRC.length;
        for (i = 6; i < 6 + lenCRC; i++) {
            temByte[i] = newCRC[i - 6];
        }
        // With no session id, 32 spaces are used so the session field is always filled. A
        // non-empty id must encode to at least 32 bytes, or the copy below throws.
        if (sessionId == null) {
            sessionId = "";
            for (int j = 0; j < 32; j++) {
                sessionId += " ";
            }
        }
        byte[] msg;
        byte[] newHead = new byte[42];
        msg = temByte;
        // Only the first 10 bytes (magic, length, protocol, CRC) are carried over; offsets 10 to
        // 41 are left for the session id.
        System.arraycopy(msg, 0, newHead, 0, msg.length > 10 ? 10 : msg.length);

        if (!HStringUtil.isEmpty(sessionId)) {
            msg = sessionId.getBytes();
            System.arraycopy(msg, 0, newHead, 10, 32);
        } else {
            HLogUtil.w(TAG, "getHead()-sessionId is empty");
        }
        return newHead;
    }

    public static byte[] queryGatewayCmd2(Context context, String key, long cmd) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", 86);
            jsonObject.put("serial", cmd);

            byte[] crcSrc = AesCipher.encrypt(jsonObject.toString().getBytes(), null, true);
            String crc = HAppTool.getCrc32(crcSrc);

            // Example: a 32-byte ciphertext gives a total length of 74, which is written into the
            // header and sizes the output array.
            int len = 42 + crcSrc.length;

            byte[] head = buildHead(len, "pk", crc, null);
            byte[] cmdByte = new byte[len];
            byte[] msg = head;
            System.arraycopy(msg, 0, cmdByte, 0, 42);
            System.arraycopy(crcSrc, 0, cmdByte, 42, crcSrc.length);

            HLogUtil.d(TAG, "queryGatewayCmd()-jsonObject:" + jsonObject);
            return cmdByte;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (HEncryptException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Checks and unpacks one received gateway packet into JSON. It checks the "hd" magic and the
 * declared length, then reads protocol, CRC and session id from the 42-byte header. It then
 * verifies a CRC32 over the payload, decrypts it and parses it. Every failure is logged and yields
 * null instead of an exception.
 */
package com.zenlavex.searchgateway.core;

import com.zenlavex.searchgateway.util.HAppTool;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class PacketParser {
    private final static String TAG = "c";

    public static JSONObject parseMessage(byte[] progressMes, String ip, int port) {
        JSONObject jsonObject;
        if (progressMes == null || progressMes.length < 4) {
            HLogUtil.w(TAG, "progressMessage()-message is null or message's length less 4.");
            return null;
        }
        String head = HStringUtil.bytesToString(progressMes, 2, 0);
        if (!"hd".equals(head)) {
            HLogUtil.e(TAG, "progressMessage()-head is wrong[" + head + "],head:"
                    + HStringUtil.bytesToHexString(progressMes));
            return null;
        }
        int len = HStringUtil.byte2Int(progressMes, 2);
        // Packets declaring less than the 42-byte header are rejected; a length of exactly 18 is
        // rejected silently, without an error log.
        if (len < 42) {
            if (len != 18) {
                HLogUtil.e(TAG, "progressMessage()-length is wrong.len[" + len + "]");
            }
            return null;
        }
        try {
            String protocol = HStringUtil.bytesToString(progressMes, 2, 4);
            String crc = HStringUtil.bytesToHexString(progressMes, 6, 4);
            String sessionId = HStringUtil.bytesToString(progressMes, 32, 10);
            // The payload runs from offset 42 to the end of the array, not to the declared length,
            // so the CRC covers every trailing byte received.
            byte[] jsonSrc = Arrays.copyOfRange(progressMes, 42, progressMes.length);
            String reCrc = HAppTool.getCrc32(jsonSrc);
            // Packets with protocol "qa" are parsed the same way but never logged.
            boolean isPrint = !"qa".equals(protocol);
            if (isPrint) {
                HLogUtil.d("Receive", "protocolType[" + protocol + "],crc:" + crc
                        + ",sessionId:" + sessionId + ",jsonLen:" + jsonSrc.length + ",ip:" + ip
                        + ",port:" + port
                        + ",\nBefore decrypt json[" + HStringUtil.bytesToHexString(jsonSrc) + "]");
            }
            // The header CRC is compared case-insensitively with the recomputed one; a mismatch
            // returns null before any decryption.
            if (crc != null && crc.equalsIgnoreCase(reCrc)) {
                byte[] jsonByte = AesCipher.decrypt(jsonSrc, null, true);
                if (jsonByte == null) {
                    HLogUtil.e(TAG, "progressMessage()-jsonBytes is null after decrypt.");
                    return null;
                }
                String json = new String(jsonByte);
                 if (isPrint){
                     HLogUtil.i("Receive", "After decrypt json[" + json + "]");
                 }
                jsonObject = new JSONObject(json);
            } else {
                if (isPrint){
                    HLogUtil.e(TAG, "messageReceived()-crc isn't equal." + ("crc:" + crc + ",reCrc:" + reCrc));
                }
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

}

/*
 * Checks and decodes one received lock frame, then routes it by serial. A reply goes to the
 * waiting BaseRequest2 and releases the next queued command. Anything else is posted on EventBus
 * as a BlePropertyEvent.
 */
package com.zenlavex.homemate.ble.core;

import com.zenlavex.homemate.ble.BaseRequest2;
import com.zenlavex.homemate.ble.constant.BleMode;
import com.zenlavex.homemate.ble.utils.AppTool;
import com.zenlavex.homemate.ble.utils.BleCommandFactory;
import com.zenlavex.homemate.ble.utils.BleDataManager;
import com.zenlavex.homemate.ble.utils.ByteUtils;
import com.zenlavex.homemate.bo.lock.BlePropertyEvent;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.Encryptor;
import com.zenlavex.homemate.uart.HexUtils;
import com.zenlavex.homemate.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import de.greenrobot.event.EventBus;

/**
 * 解析门锁发来的一帧（55 AA | 长度4 | 序列号2 | 头字节 | 密文 | CRC32 4）：校验CRC，解密json，
 * 应答交给等待该序列号的请求，其余的作为主动上报发出
 */
public class BleCore {

    public void parse(BleMode bleMode, String address, byte[] frame) {
        // Shorter frames cannot hold the header, serial and CRC, so they are dropped before any
        // index is read.
        if (frame == null || frame.length < BleCommandFactory.FRAME_OVERHEAD) {
            MyLogger.hlog().e("帧太短，丢弃：" + HexUtils.bytesToHexString(frame));
            return;
        }
        int end = frame.length - BleCommandFactory.CRC_SIZE;
        // The CRC covers every byte before the last CRC_SIZE bytes, and both sides are compared as
        // hex text with case ignored.
        String crc = AppTool.getCrc32Little(Arrays.copyOf(frame, end));
        if (!crc.equalsIgnoreCase(HexUtils.bytesToHexString(Arrays.copyOfRange(frame, end, frame.length)))) {
            MyLogger.hlog().e("CRC校验失败，丢弃：" + HexUtils.bytesToHexString(frame));
            return;
        }
        // The serial is read little-endian from the bytes that follow the 4-byte length field.
        long serial = ByteUtils.readIntLE(frame, 6, BleCommandFactory.SERIAL_SIZE);
        int header = frame[8] & 0xFF;
        // Header bit 0x80 asks for an acknowledgement and bit 0x20 marks session-key encryption.
        // Any of the low five bits being set makes the frame unparsable.
        boolean ackRequire = (header & 0x80) != 0;
        boolean encrypted = (header & 0x20) != 0;
        byte[] cipher = Arrays.copyOfRange(frame, 9, end);
        byte[] plain = encrypted
                ? Encryptor.decryptWithKey(cipher, StringUtil.hexStringToBytes(BleSessionKey.get()))
                : Encryptor.decrypt(cipher, "", true);
        if (plain == null || (header & 0x1F) != 0) {
            MyLogger.hlog().e("无法解析的帧，丢弃：" + HexUtils.bytesToHexString(frame));
            return;
        }
        String json = new String(plain, StandardCharsets.UTF_8);
        MyLogger.hlog().d("receive json:" + json);
        try {
            JSONObject payload = new JSONObject(json);
            // A missing status reads as 0. Only a matched reply advances the BleDataManager queue;
            // a report does not.
            if (BaseRequest2.onReply(serial, payload.optInt("status"), json)) {
                BleDataManager.getInstance().sendNextCommand();
            } else {
                // The report keeps the frame's serial and carries 1 when the lock asked for an
                // acknowledgement, otherwise 0.
                EventBus.getDefault().post(new BlePropertyEvent(payload.optInt("cmd"), serial, ackRequire ? 1 : 0, json));
            }
        } catch (JSONException e) {
            MyLogger.hlog().e(e);
        }
    }
}

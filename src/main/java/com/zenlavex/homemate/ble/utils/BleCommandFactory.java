/*
 * Turns lock requests into ready-to-send frames. Each public builder picks a BleMessage from
 * BleMessages, fills a request object and hands it to buildCmd, which assigns a serial, serializes
 * the request to JSON and passes it through encodeJsonFrame and encryptFrame. The raw builders
 * skip JSON and prepend the cmd and serial bytes themselves. encryptFrame builds the header byte,
 * which also decides encryption from the shared BleSessionKey, then encrypts the payload and wraps
 * it with fixed start bytes, length, serial, header and a CRC. The resulting Command carries the
 * frame, the serial read back from it and UartClient's base request.
 */
package com.zenlavex.homemate.ble.utils;

import com.zenlavex.homemate.ble.core.BaseBleCmd;
import com.zenlavex.homemate.ble.core.BleMessage;
import com.zenlavex.homemate.ble.core.BleMessages;
import com.zenlavex.homemate.ble.core.BleSessionKey;
import com.zenlavex.homemate.ble.record.ReadRecordCommand;
import com.zenlavex.homemate.bo.lock.Command;
import com.zenlavex.homemate.bo.lock.request.BleAddIdentifyInfo;
import com.zenlavex.homemate.bo.lock.request.BleDeviceJoin;
import com.zenlavex.homemate.bo.lock.request.BleOTAStart;
import com.zenlavex.homemate.bo.lock.request.BleQueryUserInfo;
import com.zenlavex.homemate.bo.lock.request.BleSetSsid;
import com.zenlavex.homemate.bo.lock.request.BleTimestamp;
import com.zenlavex.homemate.bo.lock.request.BleUserSync;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.Encryptor;
import com.zenlavex.homemate.uart.HexUtils;
import com.zenlavex.homemate.uart.UartClient;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.StringUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙锁命令生成工厂类
 */
public class BleCommandFactory {

    /**
     * Counts the bytes a frame adds around the encrypted payload: 2 start bytes, 4 length bytes, 2
     * serial bytes, 1 header byte and 4 CRC bytes.
     */
    public static final int FRAME_OVERHEAD = 13;
    public static final int SERIAL_SIZE = 2;
    public static final int CRC_SIZE = 4;
    /**
     * The frame's length field is written with twice this size, i.e. 4 bytes.
     */
    public static final int LENGTH_FIELD_SIZE = 2;
    public static final int CMD_FIELD_SIZE = 1;
    public static final int FLAG_FIELD_SIZE = 4;


    public static Command buildDefaultCmd() {
        BleMessage msg = BleMessages.defaultCmd();
        BaseBleCmd baseBleCmd = new BaseBleCmd();
        return buildCmd(baseBleCmd, msg);
    }

    public static Command buildQueryUserCmd(int userId) {
        BleMessage msg = BleMessages.queryUser();
        BleQueryUserInfo bleQueryUserInfo = new BleQueryUserInfo();
        // An id of -1 or below leaves the user id unset, so the JSON carries whatever
        // BleQueryUserInfo holds by default; the same rule applies in the other builders that take
        // userId.
        if (userId > -1) {
            bleQueryUserInfo.setUserId(userId);
        }
        return buildCmd(bleQueryUserInfo, msg);
    }

    public static Command buildStatusCmd() {
        BleMessage msg = BleMessages.status();
        BaseBleCmd baseBleCmd = new BaseBleCmd();
        return buildCmd(baseBleCmd, msg);
    }

    public static Command buildQueryUserInfoCmd(int userId) {
        BleMessage msg = BleMessages.queryUserInfo();
        BleQueryUserInfo bleQueryUserInfo = new BleQueryUserInfo();
        if (userId > -1) {
            bleQueryUserInfo.setUserId(userId);
        }
        return buildCmd(bleQueryUserInfo, msg);
    }

    public static Command buildKeyCmd() {
        BleMessage msg = BleMessages.key();
        BaseBleCmd bleCmd = new BaseBleCmd();
        return buildCmd(bleCmd, msg);
    }

    public static Command buildInfoCmd() {
        BleMessage msg = BleMessages.info();
        BaseBleCmd bleCmd = new BaseBleCmd();
        return buildCmd(bleCmd, msg);
    }

    public static Command buildEmptyPayloadCmd() {
        BleMessage msg = BleMessages.emptyPayload();
        // Goes through the raw path, so the plaintext is only the 1-byte cmd and the 2-byte serial
        // before encryption.
        return buildRawPayloadCmd(new byte[0], msg);
    }

    public static Command buildResetCmd() {
        BleMessage msg = BleMessages.reset();
        BaseBleCmd bleCmd = new BaseBleCmd();
        return buildCmd(bleCmd, msg);
    }

    public static Command buildTimestampCmd() {
        BleMessage msg = BleMessages.timestamp();
        BleTimestamp bleTimestamp = new BleTimestamp();
        // The timestamp is taken at build time, so a command built early and sent later carries
        // the build time.
        bleTimestamp.setTime(DateUtil.getUTCTime());
        return buildCmd(bleTimestamp, msg);
    }

    public static Command buildVersionCmd() {
        BleMessage msg = BleMessages.version();
        BaseBleCmd bleCmd = new BaseBleCmd();
        return buildCmd(bleCmd, msg);
    }

    public static Command buildAddIdentifyCmd(int userId, String item, String content) {
        BleMessage msg = BleMessages.addIdentify();
        BleAddIdentifyInfo bleAddIdentifyInfo = new BleAddIdentifyInfo();
        if (userId > -1) {
            bleAddIdentifyInfo.setUserId(userId);
        }
        // A value is attached only for the pwd1 and pwd2 items; other items send just the item
        // name, and an empty item sends neither.
        if (!StringUtil.isEmpty(item)) {
            bleAddIdentifyInfo.setItem(item);
            if ("pwd1".equals(item) || "pwd2".equals(item)) {
                bleAddIdentifyInfo.setValue(content);
            }
        }
        return buildCmd(bleAddIdentifyInfo, msg);
    }

    public static Command buildDeviceJoinCmd(int nwkCmd) {
        BleMessage msg = BleMessages.deviceJoin();
        BleDeviceJoin join = new BleDeviceJoin();
        join.setNwkCmd(nwkCmd);
        return buildCmd(join, msg);
    }

    public static Command buildReadRecordCmd(int index) {
        BleMessage msg = BleMessages.readRecord();
        ReadRecordCommand readRecordReques = new ReadRecordCommand();
        readRecordReques.setTime(index);
        return buildCmd(readRecordReques, msg);
    }

    public static Command buildStopCmd() {
        BleMessage msg = BleMessages.stop();
        return buildCmd(new BaseBleCmd(), msg);
    }

    public static Command buildSetSsidCmd(int seq, String pwd) {
        BleMessage msg = BleMessages.setSsid();
        BleSetSsid bleSetSsid = new BleSetSsid();
        bleSetSsid.setSeq(seq);
        bleSetSsid.setPwd(pwd);
        return buildCmd(bleSetSsid, msg);
    }

    private static void applyEncryptFlag(BleMessage msg) {
        String encryptKey = BleSessionKey.get();
        MyLogger.hlog().d("setEncryptKey:" + !StringUtil.isEmpty(encryptKey));
        // Encrypt is 1 whenever a session key is present and 0 otherwise; the log prints only
        // whether a key exists, never the key itself.
        msg.setEncrypt(StringUtil.isEmpty(encryptKey) ? 0 : 1);
    }

    public static Command buildAckCmd() {
        BleMessage msg = BleMessages.ack();
        return buildCmd(new BaseBleCmd(), msg);
    }

    public static Command buildIdentifyCmd(int userId, String pwd) {
        BleMessage msg = BleMessages.identify();
        BleAddIdentifyInfo bleAddIdentifyInfo = new BleAddIdentifyInfo();
        if (userId > -1) {
            bleAddIdentifyInfo.setUserId(userId);
        }
        if (!StringUtil.isEmpty(pwd)) {
            // Unlike buildAddIdentifyCmd, this method puts the pwd argument into the item field
            // and sets no value.
            bleAddIdentifyInfo.setItem(pwd);
        }
        return buildCmd(bleAddIdentifyInfo, msg);
    }


    /**
     * Builds the JSON by hand with only cmd and serial, bypassing the request classes; returns
     * null if JSONObject rejects a value.
     */
    private static Command buildJsonCmd(BleMessage msg) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            int serialId = AppTool.getSerial();
            Command command = new Command();
            command.setCmd(msg.getCmd());
            jsonObject.put("cmd", msg.getCmd());
            jsonObject.put("serial", serialId);
            String json = jsonObject.toString();
            MyLogger.wulog().d("cmd:" + msg.getCmd() + ", payload json:" + json);
            byte[] message = encodeJsonFrame(serialId, msg, json);
            if (message == null) {
                return null;
            }
            command.setMessage(message);
            // Offset 6 skips the 2 start bytes and 4 length bytes to reach the serial field
            // written by encryptFrame.
            command.setSerial(ByteUtils.readIntLE(message, 6, SERIAL_SIZE));
            command.setBaseRequest(UartClient.getInstance().getBaseRequest());
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Command buildQueryCmd(int userId) {
        BleMessage msg = BleMessages.query();
        BleQueryUserInfo bleQueryUserInfo = new BleQueryUserInfo();
        if (userId > -1) {
            bleQueryUserInfo.setUserId(userId);
        }
        return buildCmd(bleQueryUserInfo, msg);
    }

    /**
     * 构造用户同步交互命令。
     *
     * @param requestTime 请求时间
     * @return 用户同步交互命令
     */
    public static Command buildUserSyncCmd(long requestTime) {
        // Request times of zero or below are sent as 0.
        long time = requestTime > 0 ? requestTime : 0;
        BleMessage msg = BleMessages.userSync();
        BleUserSync userSync = new BleUserSync();
        userSync.setTimestamp(time);
        return buildCmd(userSync, msg);
    }

    public static Command buildSerialCmd(int cmdCode, long serial) {
        BleMessage msg = BleMessages.get(cmdCode);
        BaseBleCmd cmd = new BaseBleCmd();
        // Presetting the serial stops buildCmd from drawing a new one, so this frame carries the
        // caller's serial.
        cmd.setSerial(serial);
        return buildCmd(cmd, msg);
    }

    public static Command buildOtaStartCmd(String version, long fileSize, long crc, int otaType, int pktHexSize) {
        BleMessage msg = BleMessages.otaStart();
        BleOTAStart bleOtaStart = new BleOTAStart();
        bleOtaStart.setVersion(version);
        bleOtaStart.setFileSize(fileSize);
        bleOtaStart.setFileCRC(crc);
        bleOtaStart.setType(otaType);
        bleOtaStart.setPktHexSize(pktHexSize);
        return buildCmd(bleOtaStart, msg);
    }

    public static Command buildRawCmd(byte[] data) {
        return buildRawPayloadCmd(data, BleMessages.raw());
    }

    private static <T extends BaseBleCmd> Command buildCmd(T request, BleMessage msg) {
        // -1 marks an unset serial; only then is a fresh one drawn from AppTool, so builders that
        // preset a serial keep it.
        if (request.getSerial() == -1) {
            int serialId = AppTool.getSerial();
            request.setSerial(serialId);
        }
        // The cmd is copied onto the request so that it appears inside the JSON as well as on the
        // Command.
        request.setCmd(msg.getCmd());
        String json = Json.get().toJson(request);
        Command command = new Command();
        command.setCmd(msg.getCmd());
        MyLogger.hlog().d("cmd:" + msg.getCmd() + ", payload json:" + json);
        // The same serial goes into the JSON body and into the frame's serial field, and the
        // Command's serial is then read back from the frame bytes.
        byte[] message = encodeJsonFrame(request.getSerial(), msg, json);
        if (message == null) {
            return null;
        }
        command.setMessage(message);
        command.setSerial(ByteUtils.readIntLE(message, 6, SERIAL_SIZE));
        command.setBaseRequest(UartClient.getInstance().getBaseRequest());
        return command;
    }

    private static Command buildRawPayloadCmd(byte[] payload, BleMessage msg) {
        int serialId = AppTool.getSerial();
        if (payload == null) {
            payload = new byte[0];
        }
        Command command = new Command();
        command.setCmd(msg.getCmd());
        // The plaintext is 1 cmd byte, 2 little-endian serial bytes, then the payload; e.g. a
        // 5-byte payload gives 8 bytes before encryption. A null payload is treated as empty.
        byte[] payloadBytes = new byte[1 + SERIAL_SIZE + payload.length];
        ByteUtils.writeLittleEndian(msg.getCmd(), payloadBytes, 0, CMD_FIELD_SIZE);
        ByteUtils.writeLittleEndian(serialId, payloadBytes, CMD_FIELD_SIZE, SERIAL_SIZE);
        System.arraycopy(payload, 0, payloadBytes, CMD_FIELD_SIZE + SERIAL_SIZE, payload.length);
        MyLogger.hlog().d("cmd:" + msg.getCmd() + ", payload json:" + HexUtils.bytesToHexString(payloadBytes));
        // The same serial is passed here as well, for the frame's serial field, which stays
        // outside the encryption.
        byte[] encoded = encryptFrame(serialId, msg, payloadBytes);
        if (encoded == null) {
            return null;
        }
        command.setMessage(encoded);
        command.setSerial(ByteUtils.readIntLE(encoded, 6, SERIAL_SIZE));
        command.setBaseRequest(UartClient.getInstance().getBaseRequest());
        return command;
    }

    public static byte buildHeaderByte(BleMessage msg) {
        // As a side effect, this sets msg's encrypt flag from the current session key, and
        // encryptFrame relies on that flag when it reads getEncrypt() after calling this method.
        applyEncryptFlag(msg);
        byte ackReqBit = (byte) (msg.getAckReq() & 0xFF);
        byte ackFlagBit = (byte) (msg.getAckFlag() & 0xFF);
        byte encryptBit = (byte) (msg.getEncrypt() & 0xFF);
        // Only fcmd is masked to 5 bits, e.g. 0x25 becomes 0x05; with ack_req 1, ack_flag 0,
        // encrypt 1 and fcmd 3 the header is 0xA3.
        byte fcmdBits = (byte) (msg.getFcmd() & 0x1F);
        // header layout: b0-b4 = fcmd, b5 = encrypt, b6 = ack_flag, b7 = ack_req
        byte header = (byte) ((ackReqBit << 7) | (ackFlagBit << 6) | (encryptBit << 5) | fcmdBits);

        MyLogger.hlog().d("message ack_req:" + msg.getAckReq());
        MyLogger.hlog().d("message ack_flag:" + msg.getAckFlag());
        MyLogger.hlog().d("message encrypt:" + msg.getEncrypt());
        MyLogger.hlog().d("message fcmd:" + msg.getFcmd());
        MyLogger.hlog().d("message cmd:" + msg.getCmd());

        return header;
    }


    /**
     * 将 JSON 明文编码成最终 BLE 帧。
     *
     * @param serialId 请求序列号，同时写入帧体, 和message 中的serial 是一致的 App 发送消息的时候,设置message中的serial
     * @param msg      指令成员, App 端每个成员对应一个唯一的 cmd 和一组报文标识位
     * @param json     已构造好的 JSON 明文
     * @return 最终 BLE 帧字节数组
     */
    public static byte[] encodeJsonFrame(long serialId, BleMessage msg, String json) {
        try {
            MyLogger.hlog().d("send json:" + json);
            // The JSON is sent as UTF-8 bytes; a null return means the encoding was unavailable or
            // encryption failed.
            return encryptFrame(serialId, msg, json.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 封装加密后的数据，生成App需要发送的数据
     *
     * @param serialId  消息的序列号
     * @param msg       指令成员
     * @param jsonBytes json数据
     * @return byte[]
     */
    public static byte[] encryptFrame(long serialId, BleMessage msg, byte[] jsonBytes) {
        // This call must come first: it sets the encrypt flag read on the next line, so whether a
        // key exists at this moment decides both the header bit and the cipher used.
        byte header = buildHeaderByte(msg);
        boolean emptyEncrypt = msg.getEncrypt() == 0;
        try {
            // With encrypt 1, the hex session key is decoded and used; a null result or any
            // exception gives a null frame instead of a partial one.
            jsonBytes = emptyEncrypt
                    ? Encryptor.encrypt(jsonBytes, "", true)
                    : Encryptor.encryptWithKey(jsonBytes, StringUtil.hexStringToBytes(BleSessionKey.get()));
            if (jsonBytes == null) {
                MyLogger.commLog().e("JsonBytes is empty after encrypt.");
                return null;
            }
        } catch (Exception e) {
            MyLogger.commLog().e(e); // 加密出错
            return null;
        }

        // For example, 20 encrypted bytes give a frameLen of 33: bytes 0-1 are the start bytes,
        // 2-5 the length, 6-7 the serial, 8 the header, 9-28 the payload and 29-32 the CRC.
        int frameLen = FRAME_OVERHEAD + jsonBytes.length;

        // Holds everything except the CRC, which is computed over these bytes.
        byte[] header4Sub = new byte[frameLen - CRC_SIZE];
        int offset = 0;

        header4Sub[offset++] = (byte) 0x55;
        header4Sub[offset++] = (byte) 0xAA;

        // The length counts the whole frame, CRC included, and is written little-endian into 4
        // bytes.
        ByteUtils.writeLittleEndian(frameLen, header4Sub, offset, LENGTH_FIELD_SIZE + LENGTH_FIELD_SIZE);
        offset += (LENGTH_FIELD_SIZE + LENGTH_FIELD_SIZE);

        ByteUtils.writeLittleEndian((int) serialId, header4Sub, offset, SERIAL_SIZE);
        offset += SERIAL_SIZE;

        header4Sub[offset++] = header;

        System.arraycopy(jsonBytes, 0, header4Sub, offset, jsonBytes.length);

        // The CRC hex is already in little-endian byte order, so decoding it yields the CRC bytes
        // least significant first.
        String crcHexStr = AppTool.getCrc32Little(header4Sub);
        byte[] crcBytes = StringUtil.hexStringToBytes(crcHexStr);

        if (crcBytes.length != 4) {
            MyLogger.hlog().e("the crcBytes is error, you should check the app log");
        }

        int nBytelen = crcBytes.length;
        // The CRC bytes go at the end of the frame, right after the copied header and payload.
        int destPos = frameLen - nBytelen;

        byte[] jsonSrcFrame = new byte[frameLen];
        System.arraycopy(header4Sub, 0, jsonSrcFrame, 0, header4Sub.length);
        System.arraycopy(crcBytes, 0, jsonSrcFrame, destPos, nBytelen);

        MyLogger.hlog().d("message data length:" + frameLen);
        MyLogger.hlog().d("message serial:" + serialId);
        MyLogger.hlog().d("message crc:" + crcHexStr);

        return jsonSrcFrame;
    }
}

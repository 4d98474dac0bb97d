/*
 * Factory for BleMessage flag sets. Each method returns a new instance for one fixed command
 * number, so a caller can change its encryption flag without affecting any other message. No
 * message requests an acknowledgement. emptyPayload and raw use frame type 1, and ack and get mark
 * the frame as an acknowledgement.
 */
package com.zenlavex.homemate.ble.core;

/**
 * 蓝牙锁的命令：每个命令一个命令号和一组报文标识位（每次新建，加密位由BleCommandFactory按会话密钥设置）
 */
public class BleMessages {
    /**
     * Command numbers 1 to 21; each constant is used by exactly one factory method below.
     */
    private static final int CMD_ADD_USER = 1;
    private static final int CMD_QUERY_USER = 2;
    private static final int CMD_STATUS = 3;
    private static final int CMD_QUERY_USER_INFO = 4;
    private static final int CMD_KEY = 5;
    private static final int CMD_INFO = 6;
    private static final int CMD_EMPTY_PAYLOAD = 7;
    private static final int CMD_RESET = 8;
    private static final int CMD_TIMESTAMP = 9;
    private static final int CMD_ADD_IDENTIFY = 10;
    private static final int CMD_VERSION = 11;
    private static final int CMD_DEVICE_JOIN = 12;
    private static final int CMD_READ_RECORD = 13;
    private static final int CMD_STOP = 14;
    private static final int CMD_SET_SSID = 15;
    private static final int CMD_IDENTIFY = 16;
    private static final int CMD_QUERY = 17;
    private static final int CMD_USER_SYNC = 18;
    private static final int CMD_OTA_START = 19;
    private static final int CMD_RAW = 20;
    private static final int CMD_ACK = 21;

    private static BleMessage json(int cmd) {
        // Builds a frame of type 0 that neither asks for an acknowledgement nor is one.
        return new BleMessage(cmd, 0, 0, 0);
    }

    public static BleMessage ack() {
        // Generic acknowledgement under CMD_ACK, unlike get, which reuses the reported command
        // number.
        return new BleMessage(CMD_ACK, 0, 0, 1);
    }

    public static BleMessage addIdentify() {
        return json(CMD_ADD_IDENTIFY);
    }

    /**
     * 添加用户
     */
    public static BleMessage defaultCmd() {
        return json(CMD_ADD_USER);
    }

    public static BleMessage deviceJoin() {
        return json(CMD_DEVICE_JOIN);
    }

    public static BleMessage emptyPayload() {
        // Frame type 1 with no acknowledgement: cmd 7, fcmd 1, ackReq 0, ackFlag 0.
        return new BleMessage(CMD_EMPTY_PAYLOAD, 1, 0, 0);
    }

    /**
     * 对门锁上报的应答：沿用上报的命令号
     */
    public static BleMessage get(int cmd) {
        // Differs from ack only in the command number; for example, get(13) gives cmd 13 with
        // ackFlag 1.
        return new BleMessage(cmd, 0, 0, 1);
    }

    public static BleMessage identify() {
        return json(CMD_IDENTIFY);
    }

    public static BleMessage info() {
        return json(CMD_INFO);
    }

    public static BleMessage key() {
        return json(CMD_KEY);
    }

    public static BleMessage otaStart() {
        return json(CMD_OTA_START);
    }

    public static BleMessage query() {
        return json(CMD_QUERY);
    }

    public static BleMessage queryUser() {
        return json(CMD_QUERY_USER);
    }

    public static BleMessage queryUserInfo() {
        return json(CMD_QUERY_USER_INFO);
    }

    public static BleMessage raw() {
        // Same flags as emptyPayload, but with command number 20.
        return new BleMessage(CMD_RAW, 1, 0, 0);
    }

    public static BleMessage readRecord() {
        return json(CMD_READ_RECORD);
    }

    public static BleMessage reset() {
        return json(CMD_RESET);
    }

    public static BleMessage setSsid() {
        return json(CMD_SET_SSID);
    }

    public static BleMessage status() {
        return json(CMD_STATUS);
    }

    public static BleMessage stop() {
        return json(CMD_STOP);
    }

    public static BleMessage timestamp() {
        return json(CMD_TIMESTAMP);
    }

    public static BleMessage userSync() {
        return json(CMD_USER_SYNC);
    }

    public static BleMessage version() {
        return json(CMD_VERSION);
    }
}

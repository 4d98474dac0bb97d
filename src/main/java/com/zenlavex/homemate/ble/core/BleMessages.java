package com.zenlavex.homemate.ble.core;

public class BleMessages {
    public static BleMessage ack() {
        return null;
    }
    public static BleMessage addIdentify() {
        return null;
    }
    public static BleMessage defaultCmd() {
        return null;
    }
    public static BleMessage deviceJoin() {
        return null;
    }
    public static BleMessage emptyPayload() {
        return null;
    }
    public static BleMessage get(int i0) {
        return null;
    }
    public static BleMessage identify() {
        return null;
    }
    public static BleMessage info() {
        return null;
    }
    public static BleMessage key() {
        return null;
    }
    public static BleMessage otaStart() {
        return null;
    }
    public static BleMessage query() {
        return null;
    }
    public static BleMessage queryUser() {
        return null;
    }
    public static BleMessage queryUserInfo() {
        return null;
    }
    public static BleMessage raw() {
        return null;
    }
    public static BleMessage readRecord() {
        return null;
    }
    public static BleMessage reset() {
        return null;
    }
    public static BleMessage setSsid() {
        return null;
    }
    public static BleMessage status() {
        return null;
    }
    public static BleMessage stop() {
        return null;
    }
    public static BleMessage timestamp() {
        return null;
    }
    public static BleMessage userSync() {
        return null;
    }
    public static BleMessage version() {
        return null;
    }
}

package com.zenlavex.homemate.bo.lock.request;

import com.zenlavex.homemate.ble.core.BaseBleCmd;

/**
 * BLE command announcing an OTA transfer: file CRC and size as longs, packet hex size, type and
 * version string.
 */
public class BleOTAStart extends BaseBleCmd {
    protected long fileCRC;
    protected long fileSize;
    protected int pktHexSize;
    protected int type;
    protected String version;
    public void setFileCRC(long l0) {
        this.fileCRC = l0;
    }
    public void setFileSize(long l0) {
        this.fileSize = l0;
    }
    public void setPktHexSize(int i0) {
        this.pktHexSize = i0;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Process-wide singleton holding one BaseRequest2 slot: each set overwrites it, get returns the
 * latest value, and there is no locking.
 */
package com.zenlavex.homemate.uart;

import com.zenlavex.homemate.ble.BaseRequest2;

/**
 * 当前发起蓝牙请求的一方，命令生成时带上它，发送进度回调给它
 */
public class UartClient {
    private static final UartClient INSTANCE = new UartClient();
    private BaseRequest2 baseRequest;

    public static UartClient getInstance() {
        return INSTANCE;
    }

    public BaseRequest2 getBaseRequest() {
        return baseRequest;
    }

    public void setBaseRequest(BaseRequest2 baseRequest) {
        this.baseRequest = baseRequest;
    }
}

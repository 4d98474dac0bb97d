// Stand-in for the Ezviz SDK's probe result (EZProbeDeviceInfoResult).
package com.videogo.openapi.bean;

import com.videogo.exception.BaseException;

public class EZProbeDeviceInfoResult {
    private final BaseException baseException;

    public EZProbeDeviceInfoResult(BaseException baseException) {
        this.baseException = baseException;
    }

    /** null when the device is online and belongs to no one. */
    public BaseException getBaseException() {
        return baseException;
    }
}

// Stand-in for the Lechange SDK's SD-card playback parameters (LCOpenSDK_ParamDeviceRecord).
package com.lechange.opensdk.media;

public class LCOpenSDK_ParamDeviceRecord {
    public final String accessToken;
    public final String deviceId;
    public final int channel;
    public final String psk;
    public final String playToken;
    public final String recordId;
    /** Epoch milliseconds. */
    public final long beginTime;
    public final long endTime;
    /** Seconds from beginTime. */
    public final long offsetTime;
    public final int speed;
    public final boolean isOpt;

    public LCOpenSDK_ParamDeviceRecord(String accessToken, String deviceId, int channel, String psk, String playToken,
                                       String recordId, long beginTime, long endTime, long offsetTime, int speed,
                                       boolean isOpt) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.channel = channel;
        this.psk = psk;
        this.playToken = playToken;
        this.recordId = recordId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.offsetTime = offsetTime;
        this.speed = speed;
        this.isOpt = isOpt;
    }
}

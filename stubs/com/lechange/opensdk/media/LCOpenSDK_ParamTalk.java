// Stand-in for the Lechange SDK's talk parameters (LCOpenSDK_ParamTalk).
package com.lechange.opensdk.media;

public class LCOpenSDK_ParamTalk {
    public final String accessToken;
    public final String deviceId;
    public final int channel;
    public final String psk;
    public final String playToken;
    public final boolean isOpt;
    public final String talkType;

    public LCOpenSDK_ParamTalk(String accessToken, String deviceId, int channel, String psk, String playToken,
                               boolean isOpt, String talkType) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.channel = channel;
        this.psk = psk;
        this.playToken = playToken;
        this.isOpt = isOpt;
        this.talkType = talkType;
    }

    @Override
    public String toString() {
        return "LCOpenSDK_ParamTalk{deviceId=" + deviceId + ", channel=" + channel + ", talkType=" + talkType + "}";
    }
}

// Stand-in for the Lechange SDK's live-stream parameters (LCOpenSDK_ParamReal).
package com.lechange.opensdk.media;

public class LCOpenSDK_ParamReal {
    public final String accessToken;
    public final String deviceId;
    public final int channel;
    public final String psk;
    public final String playToken;
    public final int bateMode;
    public final boolean isOpt;
    public final boolean isOpenAudio;
    public final int imageSize;

    public LCOpenSDK_ParamReal(String accessToken, String deviceId, int channel, String psk, String playToken,
                               int bateMode, boolean isOpt, boolean isOpenAudio, int imageSize) {
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.channel = channel;
        this.psk = psk;
        this.playToken = playToken;
        this.bateMode = bateMode;
        this.isOpt = isOpt;
        this.isOpenAudio = isOpenAudio;
        this.imageSize = imageSize;
    }
}

/* Stand-in for Linphone's PayloadType (the SIP stack, not served by Maven Central): a codec that can be switched on or off. */
package org.linphone.core;

public class PayloadType {
    private final String mimeType;
    private final int normalBitrate;
    private boolean enabled = true;

    PayloadType(String mimeType, int normalBitrate) {
        this.mimeType = mimeType;
        this.normalBitrate = normalBitrate;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getNormalBitrate() {
        return normalBitrate;
    }

    public int enable(boolean enable) {
        enabled = enable;
        return 0;
    }

    public boolean enabled() {
        return enabled;
    }
}

// Stand-in for the Ezviz SDK's Wi-Fi config steps (EZConfigWifiInfoEnum).
package com.ezviz.sdk.configwifi;

public enum EZConfigWifiInfoEnum {
    CONNECTING_SENT_CONFIGURATION_TO_DEVICE(3, "sent the Wi-Fi configuration to the device");

    public final int code;
    public final String description;

    EZConfigWifiInfoEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }
}

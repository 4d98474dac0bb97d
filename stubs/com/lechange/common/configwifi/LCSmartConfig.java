// Stand-in for the Lechange SDK's smart-config types (LCSmartConfig).
package com.lechange.common.configwifi;

public class LCSmartConfig {
    public enum ConfigType {
        LCConfigWifi_Type_ALL
    }
}

// Stand-in for the Dahua NetSDK's list of networks a camera sees (SDKDEV_WLAN_DEVICE_LIST_EX2).
package com.company.NetSDK;

public class SDKDEV_WLAN_DEVICE_LIST_EX2 {
    public int bWlanDevCount;
    public SDKDEV_WLAN_DEVICE_EX[] lstWlanDev = new SDKDEV_WLAN_DEVICE_EX[0];
}

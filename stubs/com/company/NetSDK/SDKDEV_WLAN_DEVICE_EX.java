// Stand-in for the Dahua NetSDK's one network a camera sees (SDKDEV_WLAN_DEVICE_EX).
package com.company.NetSDK;

public class SDKDEV_WLAN_DEVICE_EX {
    public byte[] szSSID = new byte[36];
    public byte byAuthMode;
    public byte byEncrAlgr;
}

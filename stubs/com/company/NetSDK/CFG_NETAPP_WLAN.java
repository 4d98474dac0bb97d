// Stand-in for the Dahua NetSDK's WLan configuration (CFG_NETAPP_WLAN).
package com.company.NetSDK;

public class CFG_NETAPP_WLAN {
    public CFG_WLAN_INFO[] stuWlanInfo = {new CFG_WLAN_INFO()};

    public static class CFG_WLAN_INFO {
        public byte[] szSSID = new byte[36];
        public byte[][] szKeys = new byte[4][32];
        public int nEncryption;
        public int nKeyID;
        public boolean bEnable;
        public boolean bConnectEnable;
        public boolean bKeyFlag;
        public boolean bLinkEnable;
        public CFG_WLAN_NETWORK stuNetwork = new CFG_WLAN_NETWORK();
    }

    public static class CFG_WLAN_NETWORK {
        public byte[][] szDnsServers = new byte[2][40];
    }
}

// Stand-in for the Dahua NetSDK account-init input (NET_IN_INIT_DEVICE_ACCOUNT).
package com.company.NetSDK;

public class NET_IN_INIT_DEVICE_ACCOUNT {
    public byte[] szMac = new byte[40];
    public byte[] szUserName = new byte[128];
    public byte[] szPwd = new byte[128];
    public byte[] szMail = new byte[64];
    public byte byPwdResetWay;
}

// Stand-in for the Dahua NetSDK account-init output (NET_OUT_INIT_DEVICE_ACCOUNT).
package com.company.NetSDK;

public class NET_OUT_INIT_DEVICE_ACCOUNT {
}

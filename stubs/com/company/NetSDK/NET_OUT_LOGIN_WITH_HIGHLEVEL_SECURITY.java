// Stand-in for the Dahua NetSDK login output (NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY).
package com.company.NetSDK;

public class NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY {
}

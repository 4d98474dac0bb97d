/*
 * SIP account answer; the port is held as a string, not a number.
 */
package com.cynonex.weiju.info.voip;

import com.cynonex.weiju.info.Info;

public class VoipInfo extends Info {
    public String username;
    public String password;
    public String domain;
    public String port;
}

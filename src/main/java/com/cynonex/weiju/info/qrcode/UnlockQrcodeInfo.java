/*
 * An unlock QR code; Gson fills the fields whose names match the answer's keys.
 */
package com.cynonex.weiju.info.qrcode;

import com.cynonex.weiju.info.Info;

public class UnlockQrcodeInfo extends Info {
    public int id;
    public String content;
    public int type;
    public int count;
    public long effect_time;
    public long expired_time;
    public String remark;
}

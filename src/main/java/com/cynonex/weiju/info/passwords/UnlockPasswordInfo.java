/*
 * A visitor password; field names must match the answer's keys for Gson.
 */
package com.cynonex.weiju.info.passwords;

import com.cynonex.weiju.info.Info;

public class UnlockPasswordInfo extends Info {
    public int id;
    public String password;
    public int count;
    public long effect_time;
    public long expired_time;
    public String remark;
}

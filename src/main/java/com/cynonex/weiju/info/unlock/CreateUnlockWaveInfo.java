/*
 * A created unlock wave; fields are filled by matching JSON key names, and missing keys leave 0 or
 * null.
 */
package com.cynonex.weiju.info.unlock;

import com.cynonex.weiju.info.Info;

public class CreateUnlockWaveInfo extends Info {
    public int id;
    public long create_time;
    public long effect_time;
    public long expired_time;
    public int count;
    public String audio_url;
    public String content;
    public int type;
    public String remark;
}

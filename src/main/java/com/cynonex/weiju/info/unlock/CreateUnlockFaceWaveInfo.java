/*
 * Face wave answer; Gson sets the fields whose names equal the answer's keys.
 */
package com.cynonex.weiju.info.unlock;

import com.cynonex.weiju.info.Info;

public class CreateUnlockFaceWaveInfo extends Info {
    public int id;
    public String content;
    public String audio_url;
    public long effect_time;
    public long expired_time;
}

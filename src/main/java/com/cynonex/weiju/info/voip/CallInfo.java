/*
 * One door call record; Gson fills fields by name, the private is_unlock included, which is then
 * readable only through its getter.
 */
package com.cynonex.weiju.info.voip;

import com.cynonex.weiju.info.Info;

public class CallInfo extends Info {
    public int id;
    public String caller_device_name;
    public String caller_device_code;
    public String caller_area;
    public String caller_position;
    public int status;
    private boolean is_unlock;
    public long begin_time;
    public long end_time;
    public String thumb_url;
    public String face_thumb_url;

    public boolean is_unlock() {
        return is_unlock;
    }
}

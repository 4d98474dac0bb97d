/*
 * One unlock record; Gson fills each field from the answer key of the same name, leaving 0 or null
 * for absent keys.
 */
package com.cynonex.weiju.info.unlock;

import com.cynonex.weiju.info.Info;

public class UnlockInfo extends Info {
    public int id;
    public long time;
    public int type;
    public String type_name;
    public String area;
    public String thumb_url;
    public String face_thumb_url;
    public String username;
    public String user_room;
}

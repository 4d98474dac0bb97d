/*
 * Read-only holder of one entry: a uid, an integer status, an end time in seconds, and an OAuth
 * code.
 */
package com.zenlavex.homemate.model.music.bo;

public class MusicStatus {
    protected long endTimeSec;
    protected String oauthCode;
    protected int status;
    protected String uid;
    public long getEndTimeSec() {
        return endTimeSec;
    }
    public String getOauthCode() {
        return oauthCode;
    }
    public int getStatus() {
        return status;
    }
    public String getUid() {
        return uid;
    }
}

/*
 * Read-only holder of an end time in seconds and an OAuth code.
 */
package com.zenlavex.homemate.model.music.bo;

public class MusicServiceActivite {
    protected long endTimeSec;
    protected String oauthCode;
    public long getEndTimeSec() {
        return endTimeSec;
    }
    public String getOauthCode() {
        return oauthCode;
    }
}

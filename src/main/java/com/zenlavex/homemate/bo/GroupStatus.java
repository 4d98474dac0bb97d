/*
 * Holds three counts for a group: offline, online off and online on. They are set through setters
 * only, and no total or consistency check is kept.
 */
package com.zenlavex.homemate.bo;

public class GroupStatus extends BaseBo {
    protected int offlineCount;
    protected int onlineOffCount;
    protected int onlineOnCount;
    public void setOfflineCount(int i0) {
        this.offlineCount = i0;
    }
    public void setOnlineOffCount(int i0) {
        this.onlineOffCount = i0;
    }
    public void setOnlineOnCount(int i0) {
        this.onlineOnCount = i0;
    }
}

/*
 * Grants a user an authority entry, identified by authorityId, with a type code, a level code and
 * a room number. Each value is a mutable field with its own getter and setter.
 */
package com.zenlavex.homemate.bo.authority;

import com.zenlavex.homemate.bo.BaseBo;

public class Authority extends BaseBo {
    protected String authorityId;
    protected int authorityLever;
    /**
     * Type and level are int codes with no range check, and they default to 0 until set.
     */
    protected int authorityType;
    protected String roomNo;
    protected String userId;
    public String getAuthorityId() {
        return authorityId;
    }
    public int getAuthorityLever() {
        return authorityLever;
    }
    public int getAuthorityType() {
        return authorityType;
    }
    public String getRoomNo() {
        return roomNo;
    }
    public String getUserId() {
        return userId;
    }
    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }
    public void setAuthorityLever(int authorityLever) {
        this.authorityLever = authorityLever;
    }
    public void setAuthorityType(int authorityType) {
        this.authorityType = authorityType;
    }
    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
}

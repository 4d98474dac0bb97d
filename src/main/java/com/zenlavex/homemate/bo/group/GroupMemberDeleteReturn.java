/*
 * Result of deleting one group member: its id and a status code, with setters only.
 */
package com.zenlavex.homemate.bo.group;

import com.zenlavex.homemate.bo.BaseBo;

public class GroupMemberDeleteReturn extends BaseBo {
    protected String groupMemberId;
    protected int status;
    public void setGroupMemberId(String s0) {
        this.groupMemberId = s0;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}

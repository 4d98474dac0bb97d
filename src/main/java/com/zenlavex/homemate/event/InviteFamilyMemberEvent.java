package com.zenlavex.homemate.event;

public class InviteFamilyMemberEvent extends BaseEvent {
    protected int cmd;
    protected Object inviteId;
    protected Object invitedToken;
    protected int result;
    protected long serial;
    public InviteFamilyMemberEvent() {
    }
    public InviteFamilyMemberEvent(int i0, long l1, int i2, String s3, String s4) {
    }
    public int getCmd() {
        return cmd;
    }
    public String getInviteId() {
        return null;
    }
    public String getInvitedToken() {
        return null;
    }
    public int getResult() {
        return result;
    }
    public long getSerial() {
        return serial;
    }
}

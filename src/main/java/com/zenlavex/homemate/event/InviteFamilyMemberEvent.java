package com.zenlavex.homemate.event;

public class InviteFamilyMemberEvent extends BaseEvent {
    protected Object inviteId;
    protected Object invitedToken;
    public InviteFamilyMemberEvent() {
    }
    public InviteFamilyMemberEvent(int i0, long l1, int i2, String s3, String s4) {
        super(i0, l1, i2);
    }
    public String getInviteId() {
        return null;
    }
    public String getInvitedToken() {
        return null;
    }
}

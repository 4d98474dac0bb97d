/*
 * Family invitation result carrying the invite id and the invited token.
 */
package com.zenlavex.homemate.event;

public class InviteFamilyMemberEvent extends BaseEvent {
    /**
     * Declared as Object, but the constructor stores strings here and the getters cast them back
     * to String.
     */
    protected Object inviteId;
    protected Object invitedToken;
    public InviteFamilyMemberEvent() {
    }
    public InviteFamilyMemberEvent(int i0, long l1, int i2, String s3, String s4) {
        super(i0, l1, i2);
        this.inviteId = s3;
        this.invitedToken = s4;
    }
    public String getInviteId() {
        return (String) inviteId;
    }
    public String getInvitedToken() {
        return (String) invitedToken;
    }
}

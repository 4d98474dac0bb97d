/*
 * Represents one invitation to join a family, linking the family, the sending user and the
 * receiving user under its own invite id with an int status. The fields have plain accessors only,
 * so a status change is just a setStatus call with no check on which transitions are allowed.
 */
package com.zenlavex.homemate.bo;

public class FamilyInvite extends BaseBo {
    protected String familyId;
    protected String familyInviteId;
    protected String receiveUserId;
    protected String sendUserId;
    /**
     * Any int is accepted; this class gives the values no meaning.
     */
    protected int status;
    public String getFamilyId() {
        return familyId;
    }
    public String getFamilyInviteId() {
        return familyInviteId;
    }
    public String getReceiveUserId() {
        return receiveUserId;
    }
    public String getSendUserId() {
        return sendUserId;
    }
    public int getStatus() {
        return status;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setFamilyInviteId(String familyInviteId) {
        this.familyInviteId = familyInviteId;
    }
    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}

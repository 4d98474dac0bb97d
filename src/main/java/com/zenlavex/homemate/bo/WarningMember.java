/*
 * Holds one member entry of a warning on a device: a name, a phone number, a sort number, and the
 * ids of the member entry, its warning and an authorization. All of these are plain
 * accessor-backed fields.
 */
package com.zenlavex.homemate.bo;

public class WarningMember extends BaseBo {
    /**
     * authorizedId is an int while the other ids are strings, so it defaults to 0 rather than
     * null.
     */
    protected int authorizedId;
    protected String deviceId;
    protected String memberName;
    protected String memberPhone;
    /**
     * The sort number is only stored here. This class does not compare or rank entries by it.
     */
    protected int memberSortNum;
    protected String secWarningId;
    protected String warningMemberId;
    public int getAuthorizedId() {
        return authorizedId;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getMemberName() {
        return memberName;
    }
    public String getMemberPhone() {
        return memberPhone;
    }
    public int getMemberSortNum() {
        return memberSortNum;
    }
    public String getSecWarningId() {
        return secWarningId;
    }
    public String getWarningMemberId() {
        return warningMemberId;
    }
    public void setAuthorizedId(int authorizedId) {
        this.authorizedId = authorizedId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setMemberName(String s0) {
        this.memberName = s0;
    }
    public void setMemberPhone(String s0) {
        this.memberPhone = s0;
    }
    public void setMemberSortNum(int i0) {
        this.memberSortNum = i0;
    }
    public void setSecWarningId(String s0) {
        this.secWarningId = s0;
    }
    public void setWarningMemberId(String s0) {
        this.warningMemberId = s0;
    }
}

/*
 * Links a security id to a family and a user under its own warning id, with an int warningType;
 * all fields are mutable and stored unchanged.
 */
package com.zenlavex.homemate.bo;

public class SecurityWarning extends BaseBo {
    protected String familyId;
    /**
     * secWarningId and securityId are separate ids, and the setters do not relate them.
     */
    protected String secWarningId;
    protected String securityId;
    protected String userId;
    /**
     * warningType reads 0 until set and has no range check.
     */
    protected int warningType;
    public String getFamilyId() {
        return familyId;
    }
    public String getSecWarningId() {
        return secWarningId;
    }
    public String getSecurityId() {
        return securityId;
    }
    public String getUserId() {
        return userId;
    }
    public int getWarningType() {
        return warningType;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setSecWarningId(String s0) {
        this.secWarningId = s0;
    }
    public void setSecurityId(String s0) {
        this.securityId = s0;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setWarningType(int i0) {
        this.warningType = i0;
    }
}

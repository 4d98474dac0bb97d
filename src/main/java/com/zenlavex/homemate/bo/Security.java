/*
 * Mutable security record with family and security ids, a name, and int fields for arm state,
 * occurrence and two types; every setter is a bare assignment.
 */
package com.zenlavex.homemate.bo;

public class Security extends BaseBo {
    protected String familyId;
    /**
     * isArm and isOccurred are ints, not booleans, so any int value is stored as given.
     */
    protected int isArm;
    protected int isOccurred;
    /**
     * secType and type are separate ints, and setting one never changes the other.
     */
    protected int secType;
    protected String securityId;
    protected String securityName;
    protected int type;
    public String getFamilyId() {
        return familyId;
    }
    public int getIsArm() {
        return isArm;
    }
    public int getIsOccurred() {
        return isOccurred;
    }
    public int getSecType() {
        return secType;
    }
    public String getSecurityId() {
        return securityId;
    }
    public String getSecurityName() {
        return securityName;
    }
    public int getType() {
        return type;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setIsArm(int i0) {
        this.isArm = i0;
    }
    public void setIsOccurred(int i0) {
        this.isOccurred = i0;
    }
    public void setSecType(int i0) {
        this.secType = i0;
    }
    public void setSecurityId(String s0) {
        this.securityId = s0;
    }
    public void setSecurityName(String s0) {
        this.securityName = s0;
    }
    public void setType(int type) {
        this.type = type;
    }
}

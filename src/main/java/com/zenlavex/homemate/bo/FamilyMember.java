/*
 * Holds one member's entry in a family: member and user ids, a nickname in that family, phone,
 * email and a user type. The static getHomeMateFamilyMemberName reads these through the getters to
 * pick a display name, falling back from one field to the next.
 */
package com.zenlavex.homemate.bo;

public class FamilyMember extends BaseBo {
    protected String email;
    protected String familyId;
    protected String familyUserId;
    protected String nicknameInFamily;
    protected String phone;
    protected String userId;
    protected int userType;
    public String getEmail() {
        return email;
    }
    public String getFamilyId() {
        return familyId;
    }
    public String getFamilyUserId() {
        return familyUserId;
    }
    /**
     * 成员显示名：家庭里的昵称，没有时用手机号，再没有用邮箱
     */
    public static String getHomeMateFamilyMemberName(FamilyMember familyMember) {
        // A null member gives null instead of throwing.
        if (familyMember == null) {
            return null;
        }
        // Both null and empty skip a field, but a string of only spaces is not empty and is
        // returned as is.
        if (familyMember.getNicknameInFamily() != null && !familyMember.getNicknameInFamily().isEmpty()) {
            return familyMember.getNicknameInFamily();
        }
        if (familyMember.getPhone() != null && !familyMember.getPhone().isEmpty()) {
            return familyMember.getPhone();
        }
        // Email is returned without a check, so the result can be null or empty. For example,
        // nickname "", phone null and email null give null.
        return familyMember.getEmail();
    }
    public String getNicknameInFamily() {
        return nicknameInFamily;
    }
    public String getPhone() {
        return phone;
    }
    public String getUserId() {
        return userId;
    }
    public int getUserType() {
        return userType;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setFamilyUserId(String familyUserId) {
        this.familyUserId = familyUserId;
    }
    public void setNicknameInFamily(String nicknameInFamily) {
        this.nicknameInFamily = nicknameInFamily;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setUserType(int userType) {
        this.userType = userType;
    }
}

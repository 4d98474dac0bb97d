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
    public static String getHomeMateFamilyMemberName(FamilyMember familyMember) {
        return null;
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

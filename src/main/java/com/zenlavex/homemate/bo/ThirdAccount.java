/*
 * Links a local user id to an account on an outside service. It stores that service's id, the user
 * name, a token, a phone number, a file string and register and user type codes. The fields are
 * plain mutable state set one at a time through setters, and nothing here checks them or keeps
 * them consistent.
 */
package com.zenlavex.homemate.bo;

public class ThirdAccount extends BaseBo {
    protected String file;
    protected String phone;
    /**
     * Both type codes are ints that default to 0.
     */
    protected int registerType;
    protected String thirdAccountId;
    protected String thirdId;
    protected String thirdUserName;
    /**
     * The token is held as a plain string and returned unchanged by getToken, with no masking or
     * expiry tracking in this class.
     */
    protected String token;
    protected String userId;
    protected int userType;
    public String getFile() {
        return file;
    }
    public String getPhone() {
        return phone;
    }
    public int getRegisterType() {
        return registerType;
    }
    public String getThirdAccountId() {
        return thirdAccountId;
    }
    public String getThirdId() {
        return thirdId;
    }
    public String getThirdUserName() {
        return thirdUserName;
    }
    public String getToken() {
        return token;
    }
    public String getUserId() {
        return userId;
    }
    public int getUserType() {
        return userType;
    }
    public void setFile(String file) {
        this.file = file;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }
    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }
    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }
    public void setThirdUserName(String thirdUserName) {
        this.thirdUserName = thirdUserName;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setUserType(int userType) {
        this.userType = userType;
    }
}

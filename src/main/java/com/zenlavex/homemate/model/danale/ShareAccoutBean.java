/*
 * Holder for a shared account's email, phone, user id and user name, each set by its own setter;
 * no getters are defined here.
 */
package com.zenlavex.homemate.model.danale;

public class ShareAccoutBean {
    protected String email;
    protected String phone;
    protected String userId;
    protected String userName;
    public void setEmail(String s0) {
        this.email = s0;
    }
    public void setPhone(String s0) {
        this.phone = s0;
    }
    public void setUserId(String s0) {
        this.userId = s0;
    }
    public void setUserName(String s0) {
        this.userName = s0;
    }
}

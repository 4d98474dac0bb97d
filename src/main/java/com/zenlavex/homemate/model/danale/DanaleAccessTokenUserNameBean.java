/*
 * Plain holder for an access token and a user name, written through setters only.
 */
package com.zenlavex.homemate.model.danale;

public class DanaleAccessTokenUserNameBean {
    protected String accessToken;
    protected String userName;
    public void setAccessToken(String s0) {
        this.accessToken = s0;
    }
    public void setUserName(String s0) {
        this.userName = s0;
    }
}

/*
 * Exposes isAuthorized as an int, and a userId, through getters only.
 */
package com.zenlavex.homemate.bo;

public class NotificationAuth extends BaseBo {
    protected int isAuthorized;
    protected String userId;
    public int getIsAuthorized() {
        return isAuthorized;
    }
    public String getUserId() {
        return userId;
    }
}

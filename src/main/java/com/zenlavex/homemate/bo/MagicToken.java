/*
 * Exposes access_token, expires_in and an empty flag through getters only, and nothing in this
 * class assigns them.
 */
package com.zenlavex.homemate.bo;

public class MagicToken extends BaseBo {
    protected String access_token;
    protected boolean empty;
    protected int expires_in;
    public String getAccess_token() {
        return access_token;
    }
    public int getExpires_in() {
        return expires_in;
    }
    public boolean isEmpty() {
        return empty;
    }
}

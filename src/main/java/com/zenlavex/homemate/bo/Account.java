/*
 * Adds a read-only userId to the common BaseBo columns.
 */
package com.zenlavex.homemate.bo;

public class Account extends BaseBo {
    protected String userId;
    public String getUserId() {
        return userId;
    }
}

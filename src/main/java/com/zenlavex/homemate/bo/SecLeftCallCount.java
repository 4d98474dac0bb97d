/*
 * Tracks an int leftCount for a user under its own id, with plain getters and setters.
 */
package com.zenlavex.homemate.bo;

public class SecLeftCallCount extends BaseBo {
    /**
     * leftCount accepts any int, negative included, and this class never decrements it.
     */
    protected int leftCount;
    protected String secLeftCallCountId;
    protected String userId;
    public int getLeftCount() {
        return leftCount;
    }
    public String getSecLeftCallCountId() {
        return secLeftCallCountId;
    }
    public String getUserId() {
        return userId;
    }
    public void setLeftCount(int i0) {
        this.leftCount = i0;
    }
    public void setSecLeftCallCountId(String s0) {
        this.secLeftCallCountId = s0;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
}

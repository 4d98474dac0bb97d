/*
 * Holds an int status that can be set but has no getter here.
 */
package com.zenlavex.homemate.bo;

public class DeleteLinkageFail extends BaseBo {
    protected int status;
    public void setStatus(int status) {
        this.status = status;
    }
}

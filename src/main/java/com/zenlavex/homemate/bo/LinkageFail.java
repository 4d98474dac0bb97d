/*
 * Records a linkage id with an int result through setters only; no getters are declared.
 */
package com.zenlavex.homemate.bo;

public class LinkageFail extends BaseBo {
    protected String linkageId;
    protected int result;
    public void setLinkageId(String s0) {
        this.linkageId = s0;
    }
    public void setResult(int i0) {
        this.result = i0;
    }
}

/*
 * Write-only holder: setters store bindId, itemId and result, and no getter reads them back here.
 */
package com.zenlavex.homemate.bo;

public class BindFail extends BaseBo {
    protected String bindId;
    protected int itemId;
    protected int result;
    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
    public void setItemId(int i0) {
        this.itemId = i0;
    }
    public void setResult(int i0) {
        this.result = i0;
    }
}

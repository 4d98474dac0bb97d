/*
 * Mutable holder for one tab row: each setter stores its argument unchanged and the matching
 * getter returns it. uid, delFlag and the two timestamps are inherited from BaseBo.
 */
package com.zenlavex.homemate.bo;

/**
 * 应用底部导航页（appNaviTab表）：来源source、最低版本verCode、顺序sequence、页面viewId
 */
public class AppNaviTab extends BaseBo {
    protected String appNaviTabId;
    protected String source;
    /**
     * verCode and sequence are ints that read 0 until set; nothing here checks ranges or orders
     * tabs.
     */
    protected int verCode;
    protected int sequence;
    protected String viewId;

    public String getAppNaviTabId() {
        return appNaviTabId;
    }

    public void setAppNaviTabId(String appNaviTabId) {
        this.appNaviTabId = appNaviTabId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getVerCode() {
        return verCode;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }
}

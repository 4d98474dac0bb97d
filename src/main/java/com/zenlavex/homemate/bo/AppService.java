/*
 * Mutable holder for one service row. Ids, a name, an icon URL and a view id are strings;
 * groupIndex, sequence and verCode are ints. Getters and setters only read and write fields.
 */
package com.zenlavex.homemate.bo;

public class AppService extends BaseBo {
    protected String factoryId;
    protected String groupId;
    /**
     * groupIndex, sequence and verCode default to 0; nothing here sorts services or checks that
     * values are unique.
     */
    protected int groupIndex;
    /**
     * iconUrl is kept as raw text; it is not parsed or fetched here.
     */
    protected String iconUrl;
    protected String id;
    protected String name;
    protected int sequence;
    protected int verCode;
    protected String viewId;
    public String getFactoryId() {
        return factoryId;
    }
    public String getGroupId() {
        return groupId;
    }
    public int getGroupIndex() {
        return groupIndex;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public int getSequence() {
        return sequence;
    }
    public int getVerCode() {
        return verCode;
    }
    public String getViewId() {
        return viewId;
    }
    /**
     * Setters overwrite fields without validation, so null ids or URLs are stored as given.
     */
    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }
    public void setViewId(String viewId) {
        this.viewId = viewId;
    }
}

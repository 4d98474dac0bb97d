/*
 * Tells views that a local table changed, giving the family id, a type, the table name and a
 * result code. postViewEvent builds one for the current family and posts it on the default
 * EventBus.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.model.family.FamilyManager;

import de.greenrobot.event.EventBus;

/**
 * 本地某张表的数据变了，界面据此刷新：家庭、类型、表名和结果码
 */
public class ViewEvent extends BaseEvent {
    private String familyId;
    private int type;
    private String tableName;

    public ViewEvent() {
    }
    /**
     * Sets result directly and leaves cmd, serial and uid at their defaults.
     */
    public ViewEvent(String familyId, int type, String tableName, int result) {
        this.familyId = familyId;
        this.type = type;
        this.tableName = tableName;
        this.result = result;
    }

    public String getFamilyId() {
        return familyId;
    }

    public int getType() {
        return type;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * 当前家庭的tableName表变了
     */
    public static void postViewEvent(String tableName) {
        // The family id is read from FamilyManager when posting, and type and result are both
        // fixed at 0.
        EventBus.getDefault().post(new ViewEvent(FamilyManager.getCurrentFamilyId(), 0, tableName, 0));
    }
}

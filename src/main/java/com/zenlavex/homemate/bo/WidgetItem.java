/*
 * Describes one widget entry that refers to a device, room or scene. It holds the widget's id and
 * name, a table id and name, a source id, index and status strings, a device type code and a typle
 * string. Values go in and out through per-field accessors with no cross-checks.
 */
package com.zenlavex.homemate.bo;

public class WidgetItem extends BaseBo {
    protected String deviceId;
    protected int deviceType;
    /**
     * index is stored as a String, so any numeric meaning is left to callers.
     */
    protected String index;
    protected String roomId;
    protected String sceneNo;
    /**
     * srcId and tableId are ints that read 0 until set, while the other ids are strings that read
     * null.
     */
    protected int srcId;
    protected String status;
    protected int tableId;
    protected String tableName;
    protected String typle;
    protected String widgetId;
    protected String widgetName;
    public String getDeviceId() {
        return deviceId;
    }
    public int getDeviceType() {
        return deviceType;
    }
    public String getIndex() {
        return index;
    }
    public String getRoomId() {
        return roomId;
    }
    public String getSceneNo() {
        return sceneNo;
    }
    public int getSrcId() {
        return srcId;
    }
    public String getStatus() {
        return status;
    }
    public int getTableId() {
        return tableId;
    }
    public String getTableName() {
        return tableName;
    }
    public String getTyple() {
        return typle;
    }
    public String getWidgetName() {
        return widgetName;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
    public void setIndex(String s0) {
        this.index = s0;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public void setSceneNo(String s0) {
        this.sceneNo = s0;
    }
    public void setSrcId(int i0) {
        this.srcId = i0;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setTableId(int i0) {
        this.tableId = i0;
    }
    public void setTableName(String s0) {
        this.tableName = s0;
    }
    public void setTyple(String typle) {
        this.typle = typle;
    }
    public void setWidgetId(String s0) {
        this.widgetId = s0;
    }
    public void setWidgetName(String s0) {
        this.widgetName = s0;
    }
}

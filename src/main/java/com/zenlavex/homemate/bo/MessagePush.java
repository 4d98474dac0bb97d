/*
 * Mutable push setting tied to a family, a user and a task, with string start and end times and
 * int fields for scheduling, type, push flag and authorizedId, each with a plain getter and
 * setter.
 */
package com.zenlavex.homemate.bo;

public class MessagePush extends BaseBo {
    /**
     * authorizedId is an int while userId is a string, so the two cannot be compared without
     * conversion.
     */
    protected int authorizedId;
    /**
     * day and week are independent ints with no range check, so values outside any calendar range
     * are stored as given.
     */
    protected int day;
    /**
     * startTime and endTime are kept as strings, and no parsing or ordering check ensures that the
     * start comes before the end.
     */
    protected String endTime;
    protected String familyId;
    protected int isPush;
    protected String pushId;
    protected String startTime;
    protected String taskId;
    protected int type;
    protected String userId;
    protected int week;
    public int getAuthorizedId() {
        return authorizedId;
    }
    public int getDay() {
        return day;
    }
    public String getEndTime() {
        return endTime;
    }
    public String getFamilyId() {
        return familyId;
    }
    public int getIsPush() {
        return isPush;
    }
    public String getPushId() {
        return pushId;
    }
    public String getStartTime() {
        return startTime;
    }
    public String getTaskId() {
        return taskId;
    }
    public int getType() {
        return type;
    }
    public String getUserId() {
        return userId;
    }
    public int getWeek() {
        return week;
    }
    public void setAuthorizedId(int authorizedId) {
        this.authorizedId = authorizedId;
    }
    public void setDay(int day) {
        this.day = day;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }
    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setWeek(int week) {
        this.week = week;
    }
}

/*
 * Describes one condition of a linkage: the linkage and condition record ids, the device and
 * authorized id it concerns, and how it is tested through condition, statusType, value, key number
 * and key action. conditionRelation is a string while the rest of the test is ints. Nothing here
 * checks that these fields fit one another.
 */
package com.zenlavex.homemate.bo;

public class LinkageCondition extends BaseBo {
    /**
     * Held as a String here, while DoorUserData keeps its authorizedId as an int, so matching the
     * two needs a conversion.
     */
    protected String authorizedId;
    /**
     * An int code that this class gives no meaning and does not check.
     */
    protected int condition;
    protected String conditionRelation;
    protected String deviceId;
    protected int keyAction;
    protected int keyNo;
    protected String linkageConditionId;
    protected String linkageId;
    protected int linkageType;
    /**
     * No range or ordering rule is enforced here.
     */
    protected int priorityLevel;
    protected int statusType;
    /**
     * A plain int compared against nothing in this class.
     */
    protected int value;
    public String getAuthorizedId() {
        return authorizedId;
    }
    public int getCondition() {
        return condition;
    }
    public String getConditionRelation() {
        return conditionRelation;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public int getKeyAction() {
        return keyAction;
    }
    public int getKeyNo() {
        return keyNo;
    }
    public String getLinkageConditionId() {
        return linkageConditionId;
    }
    public String getLinkageId() {
        return linkageId;
    }
    public int getLinkageType() {
        return linkageType;
    }
    public int getPriorityLevel() {
        return priorityLevel;
    }
    public int getStatusType() {
        return statusType;
    }
    public int getValue() {
        return value;
    }
    public void setAuthorizedId(String authorizedId) {
        this.authorizedId = authorizedId;
    }
    public void setCondition(int i0) {
        this.condition = i0;
    }
    public void setConditionRelation(String conditionRelation) {
        this.conditionRelation = conditionRelation;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setKeyAction(int i0) {
        this.keyAction = i0;
    }
    public void setKeyNo(int i0) {
        this.keyNo = i0;
    }
    public void setLinkageConditionId(String s0) {
        this.linkageConditionId = s0;
    }
    public void setLinkageId(String s0) {
        this.linkageId = s0;
    }
    public void setLinkageType(int linkageType) {
        this.linkageType = linkageType;
    }
    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }
    public void setStatusType(int i0) {
        this.statusType = i0;
    }
    public void setValue(int value) {
        this.value = value;
    }
}

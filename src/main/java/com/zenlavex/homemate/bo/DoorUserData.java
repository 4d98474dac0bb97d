/*
 * Describes one door user on a device: its own id, an authorized id, a name, and a single type
 * next to a list of types. The two type fields are independent, and setting one never changes the
 * other.
 */
package com.zenlavex.homemate.bo;

import java.util.List;

public class DoorUserData extends BaseBo {
    protected int authorizedId;
    protected String deviceId;
    protected String doorUserId;
    protected String name;
    protected int type;
    /**
     * The setter keeps the reference it is given, so later changes the caller makes to that list
     * show through getTypes.
     */
    protected List<Integer> types;
    public int getAuthorizedId() {
        return authorizedId;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getDoorUserId() {
        return doorUserId;
    }
    public String getName() {
        return name;
    }
    public int getType() {
        return type;
    }
    public List<Integer> getTypes() {
        return types;
    }
    public void setAuthorizedId(int authorizedId) {
        this.authorizedId = authorizedId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDoorUserId(String doorUserId) {
        this.doorUserId = doorUserId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setTypes(List<Integer> list) {
        this.types = list;
    }
}

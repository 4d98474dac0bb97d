/*
 * Describes one floor in a family: its id, name, order, the owning user id and a default-floor
 * flag. isDefaultFloor is an int, and nothing here stops two floors in the same family from both
 * having it set.
 */
package com.zenlavex.homemate.bo;

public class Floor extends BaseBo {
    protected String familyId;
    protected String floorId;
    protected String floorName;
    protected int isDefaultFloor;
    /**
     * Ordering value only; no uniqueness or range is enforced.
     */
    protected int sequence;
    protected String userId;
    public String getFamilyId() {
        return familyId;
    }
    public String getFloorId() {
        return floorId;
    }
    public String getFloorName() {
        return floorName;
    }
    public int getIsDefaultFloor() {
        return isDefaultFloor;
    }
    public int getSequence() {
        return sequence;
    }
    public String getUserId() {
        return userId;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }
    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
    public void setIsDefaultFloor(int isDefaultFloor) {
        this.isDefaultFloor = isDefaultFloor;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
}

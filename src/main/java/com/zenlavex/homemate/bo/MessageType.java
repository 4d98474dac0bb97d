/*
 * Pairs a family id with an int type and a string typeId, all mutable through plain getters and
 * setters that store values unchanged.
 */
package com.zenlavex.homemate.bo;

public class MessageType extends BaseBo {
    protected String familyId;
    protected int type;
    protected String typeId;
    public String getFamilyId() {
        return familyId;
    }
    public int getType() {
        return type;
    }
    public String getTypeId() {
        return typeId;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}

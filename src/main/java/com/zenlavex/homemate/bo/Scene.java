/*
 * Mutable scene record with family, user and room ids, a name, an image URL, a sceneNo string, and
 * int fields for ids, type, picture, sequence and two flags; setters assign values unchanged.
 */
package com.zenlavex.homemate.bo;

public class Scene extends BaseBo {
    protected String familyId;
    protected int groupId;
    protected String imgUrl;
    /**
     * newAddFlag has a setter but no getter here, so subclasses or this package read it through
     * the field.
     */
    protected int newAddFlag;
    /**
     * onOffFlag is an int, so any int value is accepted.
     */
    protected int onOffFlag;
    /**
     * pic is an int, separate from the imgUrl string.
     */
    protected int pic;
    protected String roomId;
    /**
     * sceneId is an int while sceneNo is a string; they are set separately, and nothing keeps them
     * consistent.
     */
    protected int sceneId;
    protected String sceneName;
    protected String sceneNo;
    /**
     * sceneSequence reads 0 until set.
     */
    protected int sceneSequence;
    protected int type;
    protected String userId;
    public String getFamilyId() {
        return familyId;
    }
    public int getGroupId() {
        return groupId;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public int getOnOffFlag() {
        return onOffFlag;
    }
    public int getPic() {
        return pic;
    }
    public String getRoomId() {
        return roomId;
    }
    public int getSceneId() {
        return sceneId;
    }
    public String getSceneName() {
        return sceneName;
    }
    public String getSceneNo() {
        return sceneNo;
    }
    public int getSceneSequence() {
        return sceneSequence;
    }
    public int getType() {
        return type;
    }
    public String getUserId() {
        return userId;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public void setNewAddFlag(int i0) {
        this.newAddFlag = i0;
    }
    public void setOnOffFlag(int i0) {
        this.onOffFlag = i0;
    }
    public void setPic(int pic) {
        this.pic = pic;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public void setSceneId(int i0) {
        this.sceneId = i0;
    }
    public void setSceneName(String s0) {
        this.sceneName = s0;
    }
    public void setSceneNo(String s0) {
        this.sceneNo = s0;
    }
    public void setSceneSequence(int sceneSequence) {
        this.sceneSequence = sceneSequence;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Mutable room record with string ids for the room and its floor, a name and an image URL, and an
 * int room type and sequence, each with a getter and a setter that stores the value unchanged.
 */
package com.zenlavex.homemate.bo;

public class Room extends BaseBo {
    protected String floorId;
    protected String imgUrl;
    protected String roomId;
    protected String roomName;
    protected int roomType;
    /**
     * sequence is a plain int that reads 0 until set, and nothing here keeps it unique among
     * rooms.
     */
    protected int sequence;
    public String getFloorId() {
        return floorId;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public String getRoomId() {
        return roomId;
    }
    public String getRoomName() {
        return roomName;
    }
    public int getRoomType() {
        return roomType;
    }
    public int getSequence() {
        return sequence;
    }
    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}

/*
 * Pairs a Room with a floor name and a multiFloors flag, read and written through plain getters
 * and setters.
 */
package com.zenlavex.homemate.bo.item;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.Room;

public class RoomItem extends BaseBo {
    protected String floorName;
    protected boolean multiFloors;
    protected Room room;
    public String getFloorName() {
        return floorName;
    }
    public Room getRoom() {
        return room;
    }
    public boolean isMultiFloors() {
        return multiFloors;
    }
    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
    public void setMultiFloors(boolean b0) {
        this.multiFloors = b0;
    }
    public void setRoom(Room room) {
        this.room = room;
    }
}

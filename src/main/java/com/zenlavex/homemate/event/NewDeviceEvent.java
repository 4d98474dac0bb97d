/*
 * Serializable value holder that groups a uid and serial with a Device, its DeviceJoinIn record,
 * camera info and a list of linkage conditions. Every field is set through the constructor and can
 * be replaced later by a setter, and toString prints them all for logging.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceJoinIn;
import com.zenlavex.homemate.bo.LinkageCondition;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable means every object reachable from these fields must also be
 * serializable when the event is written. Otherwise writing throws NotSerializableException.
 */
public class NewDeviceEvent implements Serializable {
    private String uid;
    private long serial;
    private Device device;
    private DeviceJoinIn deviceJoinIn;
    private CameraInfo cameraInfo;
    private List<LinkageCondition> linkageConditions;

    /**
     * Any argument may be null. The list reference is stored as given, so changes the caller later
     * makes to that list show through getLinkageConditions.
     */
    public NewDeviceEvent(String uid, long serial, Device device, DeviceJoinIn deviceJoinIn,
                          CameraInfo cameraInfo, List<LinkageCondition> linkageConditions) {
        this.uid = uid;
        this.serial = serial;
        this.device = device;
        this.deviceJoinIn = deviceJoinIn;
        this.cameraInfo = cameraInfo;
        this.linkageConditions = linkageConditions;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public Device getDevice() {
        return device;
    }

    public DeviceJoinIn getDeviceJoinIn() {
        return deviceJoinIn;
    }

    /**
     * Returns the stored list itself, so callers that modify it change the event's contents.
     */
    public List<LinkageCondition> getLinkageConditions() {
        return linkageConditions;
    }

    public long getSerial() {
        return serial;
    }

    public String getUid() {
        return uid;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceJoinIn(DeviceJoinIn deviceJoinIn) {
        this.deviceJoinIn = deviceJoinIn;
    }

    public void setLinkageConditions(List<LinkageCondition> linkageConditions) {
        this.linkageConditions = linkageConditions;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Each nested object contributes its own toString, and a null field prints as "null".
     */
    @Override
    public String toString() {
        return "NewDeviceEvent{" +
                "uid='" + uid + '\'' +
                ", serial=" + serial +
                ", device=" + device +
                ", deviceJoinIn=" + deviceJoinIn +
                ", cameraInfo=" + cameraInfo +
                ", linkageConditions=" + linkageConditions +
                '}';
    }
}

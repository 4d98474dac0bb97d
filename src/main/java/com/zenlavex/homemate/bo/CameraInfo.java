/*
 * Mutable holder for one camera connection record: ids, URL, user and password as strings, port
 * and type as ints, each read and written directly.
 */
package com.zenlavex.homemate.bo;

public class CameraInfo extends BaseBo {
    protected String cameraInfoId;
    protected String cameraUid;
    protected String deviceId;
    /**
     * password is held as a plain String and returned unchanged by getPassword; it is also
     * included when the object is serialized.
     */
    protected String password;
    /**
     * port is an unchecked int; an unset value reads 0 and no range limit is applied.
     */
    protected int port;
    protected int type;
    protected String url;
    protected String user;
    public String getCameraInfoId() {
        return cameraInfoId;
    }
    public String getCameraUid() {
        return cameraUid;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getPassword() {
        return password;
    }
    public int getPort() {
        return port;
    }
    public int getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }
    public String getUser() {
        return user;
    }
    public void setCameraInfoId(String s0) {
        this.cameraInfoId = s0;
    }
    public void setCameraUid(String s0) {
        this.cameraUid = s0;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setPort(int i0) {
        this.port = i0;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUrl(String s0) {
        this.url = s0;
    }
    public void setUser(String s0) {
        this.user = s0;
    }
}

/*
 * Links an authority type code to device, group and object id strings. deviceId and groupId are
 * set in this class, while authorityType and objId are read here.
 */
package com.zenlavex.homemate.bo.authority;

import com.zenlavex.homemate.bo.BaseBo;

public class AuthorityDevice extends BaseBo {
    protected int authorityType;
    protected String deviceId;
    protected String groupId;
    protected String objId;
    public int getAuthorityType() {
        return authorityType;
    }
    public String getObjId() {
        return objId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}

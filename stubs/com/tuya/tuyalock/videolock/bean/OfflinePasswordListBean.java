// Stand-in for the Tuya lock SDK's listed offline password (OfflinePasswordListBean).
package com.tuya.tuyalock.videolock.bean;

import com.tuya.tuyalock.videolock.enums.OfflineTypeEnum;

public class OfflinePasswordListBean {
    private final long gmtCreate;
    /** Epoch seconds, as text. */
    private final String gmtStart;
    private final String gmtExpired;
    private final String pwdId;
    private final String pwd;
    private final OfflineTypeEnum pwdTypeEnum;
    private final String pwdName;

    public OfflinePasswordListBean(long gmtCreate, String gmtStart, String gmtExpired, String pwdId, String pwd,
                                   OfflineTypeEnum pwdTypeEnum, String pwdName) {
        this.gmtCreate = gmtCreate;
        this.gmtStart = gmtStart;
        this.gmtExpired = gmtExpired;
        this.pwdId = pwdId;
        this.pwd = pwd;
        this.pwdTypeEnum = pwdTypeEnum;
        this.pwdName = pwdName;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtStart() {
        return gmtStart;
    }

    public String getGmtExpired() {
        return gmtExpired;
    }

    public String getPwdId() {
        return pwdId;
    }

    public String getPwd() {
        return pwd;
    }

    public OfflineTypeEnum getPwdTypeEnum() {
        return pwdTypeEnum;
    }

    public String getPwdName() {
        return pwdName;
    }
}

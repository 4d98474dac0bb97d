// Stand-in for the Tuya lock SDK's new offline password (OfflineTempPasswordBean).
package com.tuya.tuyalock.videolock.bean;

public class OfflineTempPasswordBean {
    private final String pwd;
    private final String pwdId;
    private final String pwdName;

    public OfflineTempPasswordBean(String pwd, String pwdId, String pwdName) {
        this.pwd = pwd;
        this.pwdId = pwdId;
        this.pwdName = pwdName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getPwdId() {
        return pwdId;
    }

    public String getPwdName() {
        return pwdName;
    }
}

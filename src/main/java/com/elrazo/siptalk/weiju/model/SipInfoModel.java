/*
 * The SIP account that was registered: user name, password and the domain (host:port) it
 * registered at.
 */
package com.elrazo.siptalk.weiju.model;

public class SipInfoModel {
    private final String name;
    private final String password;
    private final String doMain;

    public SipInfoModel(String name, String password, String doMain) {
        this.name = name;
        this.password = password;
        this.doMain = doMain;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getDoMain() {
        return doMain;
    }
}

/*
 * Mutable holder for one reconnect attempt. ReconnectActionFactory fills in the uid, request
 * config and listener through the package-visible fields, and the setters let callers record the
 * login type, reconnect type, current target, and hub and server result codes. Most fields have
 * getters, but currentTarget and reconnectHubResult are written through setters only, and command
 * and noNeedNetwork have getters only, so they change only through package code.
 */
package com.zenlavex.homemate.core.reconnect;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.model.base.RequestConfig;

public class ReconnectAction {
    protected RequestCommand command;
    protected int currentTarget;
    /**
     * Public flags with no accessors; code reads and writes them directly, and both start false.
     */
    public boolean isHBSuccess;
    public boolean isObtainServerDomain;
    protected int loginType;
    /**
     * Read through isNoNeedNetwork; with no setter, only code in this package can change it from
     * false.
     */
    protected boolean noNeedNetwork;
    /**
     * Written by setReconnectHubResult.
     */
    protected int reconnectHubResult;
    protected ReconnectListener reconnectListener;
    /**
     * Written by setReconnectServerResult and read back through getReconnectServerResult.
     */
    protected int reconnectServerResult;
    protected int reconnectType;
    protected RequestConfig requestConfig;
    protected String uid;
    public RequestCommand getCommand() {
        return command;
    }
    public int getLoginType() {
        return loginType;
    }
    public ReconnectListener getReconnectListener() {
        return reconnectListener;
    }
    public int getReconnectServerResult() {
        return reconnectServerResult;
    }
    public int getReconnectType() {
        return reconnectType;
    }
    public RequestConfig getRequestConfig() {
        return requestConfig;
    }
    public String getUid() {
        return uid;
    }
    public boolean isNoNeedNetwork() {
        return noNeedNetwork;
    }
    public void setCurrentTarget(int i0) {
        this.currentTarget = i0;
    }
    public void setLoginType(int i0) {
        this.loginType = i0;
    }
    public void setReconnectHubResult(int i0) {
        this.reconnectHubResult = i0;
    }
    public void setReconnectServerResult(int i0) {
        this.reconnectServerResult = i0;
    }
    public void setReconnectType(int i0) {
        this.reconnectType = i0;
    }
    public void setRequestConfig(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }
}

/*
 * Holds one process-wide reference to the ViCenterService that is currently bound. A service calls
 * canBindService before binding, claims the slot with setService, and clears it with
 * releaseService.
 */
package com.zenlavex.homemate.service;

import com.zenlavex.homemate.common.lib.log.MyLogger;

/**
 * ViCenter连接Service的管理类
 * 只允许存在一个ViCenterService对象
 */

public class ViCenterServiceManager {
    private static ViCenterServiceManager instance = new ViCenterServiceManager();
    private ViCenterService service;

    public static ViCenterServiceManager getInstance() {
        return instance;
    }

    /**
     * 准备绑定ViCenterService
     */
    public boolean canBindService(ViCenterService service) {
        // Compares references. The check passes when the slot is empty or already holds this same
        // instance, so a rebind by the owner is allowed.
        boolean isOK = this.service == null || this.service == service;
        if (!isOK) {
            MyLogger.kLog().w("cache service is " + this.service + ",new service is " + service);
        }
        return isOK;
    }

    public ViCenterService getService() {
        return service;
    }

    public void setService(ViCenterService service) {
        this.service = service;
    }

    /**
     * 释放service资源
     */
    public void releaseService() {
        service = null;
    }
}

/*
 * Holds one AP-mode device reply. The constructor derives success from status, so isSuccess is
 * true exactly when the status passed in was 0.
 */
package com.zenlavex.homemate.ap;

import org.json.JSONObject;

/**
 * AP模式设备对一条命令的应答：json、序列号、状态（0成功）和设备uid
 */
public class BaseApResult {
    public JSONObject jsonObject;
    /**
     * Declared as Object but set from the constructor's long, so it holds a boxed Long.
     */
    public Object serial;
    public int status;
    protected boolean success;
    public String uid;

    public BaseApResult(String uid, long serial, int status, JSONObject jsonObject) {
        this.uid = uid;
        this.serial = serial;
        this.status = status;
        this.success = status == 0;
        this.jsonObject = jsonObject;
    }

    public boolean isSuccess() {
        return success;
    }
}

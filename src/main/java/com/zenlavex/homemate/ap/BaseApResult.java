package com.zenlavex.homemate.ap;

import org.json.JSONObject;

public class BaseApResult {
    public JSONObject jsonObject;
    public Object serial;
    public int status;
    protected boolean success;
    public String uid;
    public boolean isSuccess() {
        return success;
    }
}

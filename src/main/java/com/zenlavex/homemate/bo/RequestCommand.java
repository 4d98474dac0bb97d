package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.model.base.RequestConfig;

public class RequestCommand extends BaseBo {
    protected int cmd;
    protected String command;
    protected Object payload;
    protected RequestConfig requestConfig;
    protected Long serial;
    public int getCmd() {
        return cmd;
    }
    public int getCommand() {
        return 0;
    }
    public Object getPayload() {
        return payload;
    }
    public RequestConfig getRequestConfig() {
        return requestConfig;
    }
    public Long getSerial() {
        return serial;
    }
}

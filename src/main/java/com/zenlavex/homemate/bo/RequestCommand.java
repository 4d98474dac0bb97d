package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.model.base.RequestConfig;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 发往服务器或网关的一条命令：命令号、serial（每条命令唯一）、json内容、发送方式；uid为目标网关
 */
public class RequestCommand extends BaseBo {
    private static final AtomicLong SERIAL = new AtomicLong(System.currentTimeMillis() % 1000000000L);
    protected int cmd;
    protected String command;
    protected Object payload;
    protected RequestConfig requestConfig;
    protected Long serial;

    public RequestCommand() {
    }

    public RequestCommand(int cmd, Object payload, RequestConfig requestConfig, String uid) {
        this.cmd = cmd;
        this.payload = payload;
        this.requestConfig = requestConfig;
        this.uid = uid;
        this.serial = SERIAL.incrementAndGet();
    }
    public int getCmd() {
        return cmd;
    }
    public int getCommand() {
        return cmd;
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

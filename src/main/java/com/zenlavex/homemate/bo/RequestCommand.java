/*
 * Builds a command whose JSON payload is stamped with the command number and a serial from a
 * process-wide increasing counter. The constructor substitutes defaults for a null payload or
 * config, then writes cmd and serial into the payload so that it matches getCmd and getSerial.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.model.base.RequestConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条发往主机或服务器的命令：命令号cmd、序列号serial、json内容（带cmd和serial）和发送方式
 */
public class RequestCommand extends BaseBo {
    private static long sLastSerial;
    protected int cmd;
    protected Long serial;
    protected JSONObject payload;
    protected RequestConfig requestConfig;

    public RequestCommand(int cmd, JSONObject payload, RequestConfig requestConfig) {
        this.cmd = cmd;
        this.serial = nextSerial();
        this.payload = payload == null ? new JSONObject() : payload;
        this.requestConfig = requestConfig == null ? RequestConfig.getOnlyRemoteConfig() : requestConfig;
        try {
            // Writes into the caller's own JSONObject, replacing any existing cmd or serial keys.
            this.payload.put("cmd", cmd);
            this.payload.put("serial", serial);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 发往网关uid的命令
     */
    public RequestCommand(int cmd, JSONObject payload, RequestConfig requestConfig, String uid) {
        this(cmd, payload, requestConfig);
        this.uid = uid;
    }

    /**
     * 递增的序列号，用当前毫秒数起始
     */
    private static synchronized long nextSerial() {
        // sLastSerial starts at 0. If sLastSerial is 500 and now is 480, the result is 501; if now
        // is 600, the result is 600. Serials therefore rise strictly within one process, even
        // after the modulo wraps.
        long now = System.currentTimeMillis() % 1000000000L;
        sLastSerial = now > sLastSerial ? now : sLastSerial + 1;
        return sLastSerial;
    }

    public int getCmd() {
        return cmd;
    }

    public int getCommand() {
        return cmd;
    }

    public Long getSerial() {
        return serial;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public RequestConfig getRequestConfig() {
        return requestConfig;
    }

    /**
     * Unlike the constructor, this setter stores a null as given.
     */
    public void setRequestConfig(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }

    @Override
    public String toString() {
        return "RequestCommand{cmd=" + cmd + ", serial=" + serial + ", payload=" + payload + "}";
    }
}

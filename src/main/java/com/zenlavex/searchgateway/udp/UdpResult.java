/*
 * Mutable holder for one gateway reply: a command number, serial, status and JSON payload, with
 * toString used for logging.
 */
package com.zenlavex.searchgateway.udp;

import org.json.JSONObject;

/**
 * description：网关返回结果
 */
public class UdpResult {
    public int cmd;
    public long serial;
    public int status;
    public JSONObject jsonData;

    @Override
    public String toString() {
        return "UdpResult{" +
                "cmd=" + cmd +
                ", serial=" + serial +
                ", status=" + status +
                ", jsonData=" + jsonData +
                '}';
    }
}

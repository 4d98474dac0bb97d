/*
 * Plain holder for the name, model id and MAC that a device reports.
 */
package com.zenlavex.homemate.ap;

/**
 * 热点模式下设备回复79命令的设备信息
 */
public class EntityDevice {
    public String deviceName;
    public String modelId;
    public String mac;
}

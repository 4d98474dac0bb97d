/*
 * Two mutable static settings shared by the whole process; HostManager puts SOURCE into the
 * host-lookup URL it builds.
 */
package com.zenlavex.homemate.data;

/**
 * SDK的接入方标识（source）和OEM SDK编号，由UserApi.init/initSource设置
 */
public class Constant {
    public static String SOURCE = "";
    public static int SDK = 0;
}

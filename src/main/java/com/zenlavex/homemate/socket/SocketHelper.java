/*
 * Creates the shared MinaSocket; repeated calls reuse the same instance.
 */
package com.zenlavex.homemate.socket;

/**
 * 连接的初始化：启动时先建好MinaSocket
 */
public class SocketHelper {
    public static void init() {
        MinaSocket.getInstance();
    }
}

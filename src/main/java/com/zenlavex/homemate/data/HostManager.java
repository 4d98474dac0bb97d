package com.zenlavex.homemate.data;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.sharedPreferences.HostCache;

/**
 * 当前连接的服务器地址
 */
public class HostManager {

    public static String getCurrentServerHost() {
        return HostCache.getCurrentIDCServerHost(ViHomeApplication.getContext());
    }

    public static void saveCurrentServerHost(String host) {
        HostCache.saveCurrentIDCServerHost(ViHomeApplication.getContext(), host);
    }

    public static void resetCurrentServerHost() {
        HostCache.saveCurrentIDCServerHost(ViHomeApplication.getContext(), HostCache.getServerHost());
    }
}

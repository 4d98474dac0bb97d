package com.zenlavex.homemate.api;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.sharedPreferences.UserCache;

/**
 * 对外接口的基类：应用上下文和当前登录账号
 */
public class ZenlavexApi {
    protected static final Context context = ViHomeApplication.getAppContext();

    protected static String getUserName() {
        return UserCache.getCurrentUserName(context);
    }
}

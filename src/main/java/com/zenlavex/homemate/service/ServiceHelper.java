/*
 * Starts and stops Android services by an action string, a component class or a ready Intent. The
 * action and class overloads only build an Intent and pass it to the Intent overloads. Those make
 * the Context call inside a try block and log just the exception message, so a failed start or
 * stop never reaches the caller.
 */
package com.zenlavex.homemate.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlavex.homemate.common.lib.log.MyLogger;

/**
 * @Package: com.zenlavex.homemate.service
 * @ClassName: ServiceHelper
 * @Description: 服务帮助类
 */
public class ServiceHelper {
    public static final String infoPushServiceClassName = "com.zenlavex.homemate.push.InfoPushService";

    /**
     * 通过action启动应用内服务
     */
    public static void startServiceByAction(Context context, String action) {
        // A null or empty action is skipped silently, so an Intent with neither an action nor a
        // component is never sent.
        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.setPackage(context.getPackageName());
            startService(context, intent);
        }
    }

    /**
     * 通过action停止应用内服务
     */
    public static void stopServiceByAction(Context context, String action) {
        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.setPackage(context.getPackageName());
            stopService(context, intent);
        }
    }

    public static void startService(Context context, Class<?> cls) {
        // Builds an explicit Intent that names the component directly, so no action matching is
        // involved.
        Intent intent = new Intent(context, cls);
        startService(context, intent);
    }

    public static void stopService(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        stopService(context, intent);
    }

    public static void startService(Context context, Intent intent) {
        try {
            // Any exception the platform throws here is caught below and only logged, so callers
            // get no signal that the service did not start.
            context.startService(intent);
        } catch (Exception e) {
            MyLogger.kLog().e(e.getMessage());
        }
    }

    public static void stopService(Context context, Intent intent) {
        try {
            context.stopService(intent);
        } catch (Exception e) {
            MyLogger.kLog().e(e.getMessage());
        }
    }
}

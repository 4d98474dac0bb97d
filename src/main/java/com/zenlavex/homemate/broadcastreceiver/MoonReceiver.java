/*
 * Re-checks the keep-alive service for any broadcast that carries a non-empty action, tagging the
 * check "MoonReceiver". A null context or intent is logged and ignored.
 */
package com.zenlavex.homemate.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.util.NetUtil;

/**
 * @Description 收到广播后检查保活服务
 */
public class MoonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            MyLogger.debugLog().e("context:" + context + ",intent:" + intent);
            return;
        }
        String action = intent.getAction();
        // Logs the current network type with the action before the action is checked.
        MyLogger.debugLog().d("action:" + action + ",netType:" + NetUtil.judgeNet(context));
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // No action is filtered out, so every registered action leads to the same check.
        KeepLiveHelper.checkKeepLiveService(context, "MoonReceiver");
    }
}

/*
 * Shared base of the API classes. It holds the application context, reads the current user name,
 * and turns a cmd and payload into a server request whose outcome reaches a single
 * BaseResultListener.
 */
package com.zenlavex.homemate.api;

import android.content.Context;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import org.json.JSONObject;

/**
 * 对外接口的基类：应用上下文和当前登录账号
 */
public class ZenlavexApi {
    /**
     * Read once at class load. initHomeMateSDK refreshes it after setting the application context.
     */
    protected static Context context = ViHomeApplication.getAppContext();

    protected static String getUserName() {
        return UserCache.getCurrentUserName(context);
    }

    /**
     * 初始化HomeMate SDK：设置应用上下文
     */
    public static void initHomeMateSDK(Context appContext) {
        ViHomeApplication.setContext(appContext);
        context = ViHomeApplication.getAppContext();
    }

    /**
     * 向服务器发送一条命令，结果回调给listener；命令建不出来时回调失败
     */
    protected static void sendCommand(final int cmd, JSONObject payload, final BaseResultListener listener) {
        final RequestCommand requestCommand = CommandFactory.create(cmd, payload);
        if (requestCommand == null) {
            if (listener != null) {
                // When CommandFactory returns null, the listener gets a BaseEvent built from cmd,
                // 0 and 1 at once on the calling thread, and nothing is sent.
                listener.onResultReturn(new BaseEvent(cmd, 0, 1));
            }
            return;
        }
        new BaseRequest(ViHomeApplication.getAppContext()) {
            {
                doRequestAsync(mContext, this, requestCommand);
            }

            @Override
            protected void onMainThreadSuccessResult(BaseEvent event) {
                answer(event);
            }

            @Override
            protected void onMainThreadFailResult(BaseEvent event) {
                answer(event);
            }

            @Override
            protected void onAsyncException(String uid, long serial, int result) {
                answer(new BaseEvent(cmd, serial, uid, result));
            }

            // Success, failure and async exception all go through answer, which unregisters this
            // request before calling the listener.
            private void answer(BaseEvent event) {
                unregisterEvent(this);
                if (listener != null) {
                    listener.onResultReturn(event);
                }
            }
        };
    }
}

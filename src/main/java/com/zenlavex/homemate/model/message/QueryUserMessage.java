/*
 * Entry point for querying common and security user messages and for registering ViCenterService
 * listeners, reached through one shared instance.
 */
package com.zenlavex.homemate.model.message;

import android.content.Context;
import com.zenlavex.homemate.service.ViCenterService;

public class QueryUserMessage {
    public void addQueryMessageCommonListener(ViCenterService viCenterService) {
    }
    private static QueryUserMessage sInstance;
    /**
     * Creates the instance once under the class lock; the Context is not used.
     */
    public static synchronized QueryUserMessage getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QueryUserMessage();
        }
        return sInstance;
    }
    public void queryLatestMessageCommon(String s0, String s1) {
    }
    public void queryUserMessageSecurity(String s0) {
    }
    public void removeQueryMessageCommonListener(ViCenterService viCenterService) {
    }

    public interface OnQueryMessageCommonListener {
    }
}

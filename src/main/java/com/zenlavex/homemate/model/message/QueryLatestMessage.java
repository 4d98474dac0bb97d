/*
 * Entry point for querying a family's latest messages and for registering ViCenterService
 * listeners, reached through one shared instance.
 */
package com.zenlavex.homemate.model.message;

import android.content.Context;
import com.zenlavex.homemate.service.ViCenterService;

public class QueryLatestMessage {
    public void addQueryLatestMessageListener(ViCenterService viCenterService) {
    }
    private static QueryLatestMessage sInstance;
    /**
     * Creates the instance once under the class lock; the Context is not used.
     */
    public static synchronized QueryLatestMessage getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QueryLatestMessage();
        }
        return sInstance;
    }
    public void queryLatestMessageByFamilyId(String s0) {
    }
    public void removeQueryLatestMessageListener(ViCenterService viCenterService) {
    }

    public interface OnQueryLatestMessageListener {
    }
}

package com.zenlavex.homemate.model;

import android.content.Context;

public class OOReport extends BaseRequest {
    private static OOReport sInstance;
    public static synchronized OOReport getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OOReport();
        }
        return sInstance;
    }
    public Object ressetContext(Context context) {
        return null;
    }
}

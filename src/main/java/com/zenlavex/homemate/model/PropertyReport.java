package com.zenlavex.homemate.model;

import android.content.Context;
import com.zenlavex.homemate.api.listener.OnNewPropertyReportListener;

public class PropertyReport extends BaseRequest {
    private static PropertyReport sInstance;
    public static synchronized PropertyReport getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PropertyReport();
        }
        return sInstance;
    }
    public Object registerNewPropertyReport(OnNewPropertyReportListener onNewPropertyReportListener) {
        return null;
    }
    public Object unregisterNewPropertyReport(OnNewPropertyReportListener onNewPropertyReportListener) {
        return null;
    }
}

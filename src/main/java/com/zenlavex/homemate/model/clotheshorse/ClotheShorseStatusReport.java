package com.zenlavex.homemate.model.clotheshorse;

import com.zenlavex.homemate.api.listener.OnClotheShorseStatusReportListener;
import com.zenlavex.homemate.model.BaseRequest;

public class ClotheShorseStatusReport extends BaseRequest {
    private static ClotheShorseStatusReport sInstance;
    public static synchronized ClotheShorseStatusReport getInstance(Object o0) {
        if (sInstance == null) {
            sInstance = new ClotheShorseStatusReport();
        }
        return sInstance;
    }
    public void registerClotheShorseStatusReport(OnClotheShorseStatusReportListener onClotheShorseStatusReportListener) {
    }
    public Object unregisterClotheShorseStatusReport(OnClotheShorseStatusReportListener onClotheShorseStatusReportListener) {
        return null;
    }
}

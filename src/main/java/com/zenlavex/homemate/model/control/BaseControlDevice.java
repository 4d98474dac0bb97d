package com.zenlavex.homemate.model.control;

import android.content.Context;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.model.BaseRequest;

public class BaseControlDevice extends BaseRequest {
    protected BaseResultListener eventDataListener;
    public BaseControlDevice() {
    }
    public BaseControlDevice(Context context) {
        super(context);
    }
    public void onControlDeviceResult(String uid, String deviceId, int result) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
    public void startControlDevice(String s0, String s1, String s2, String s3, int i4, int i5, int i6, int i7, int i8, boolean b9, int i10, int i11) {
    }
    public void startControlDevice(String s0, String s1, String s2, int i3, int i4, String s5, int i6, int i7, int i8, int i9, int i10, boolean b11, int i12, int i13) {
    }
}

// Stand-in for the Tuya lock SDK's Wi-Fi lock (ITuyaWifiLock).
package com.tuya.smart.optimus.lock.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.lock.api.bean.Record;

import java.util.List;

public interface ITuyaWifiLock {
    void getRecords(List<String> kinds, int pageNum, int pageSize, ITuyaResultCallback<Record> callback);
}

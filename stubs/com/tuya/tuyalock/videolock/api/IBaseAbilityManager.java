// Stand-in for the Tuya lock SDK's log calls of a video lock.
package com.tuya.tuyalock.videolock.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.tuyalock.videolock.bean.LogsListBean;

import java.util.List;

public interface IBaseAbilityManager {
    /** One page of the logs of logCategory, older than endTime, after the row lastRowKey ("" for the first page). */
    void getLogList(String logCategory, List<String> logTypes, boolean onlyMedia, String userId, long endTime,
                    String lastRowKey, int limit, int startTime, String dpCodes,
                    ITuyaResultCallback<LogsListBean> callback);
}

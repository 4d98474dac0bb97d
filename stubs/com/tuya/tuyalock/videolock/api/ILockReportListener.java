// Stand-in for the Tuya lock SDK's lock report listener (ILockReportListener).
package com.tuya.tuyalock.videolock.api;

import com.tuya.tuyalock.videolock.bean.FileBucketInfoBean;

import java.util.Map;

public interface ILockReportListener {
    void onLockMessageArrived(String devId, String dpCode, FileBucketInfoBean picture);

    void onVideoRequestRealtime(String devId, String dpCode, String value);

    void unlockRequestCountdown(String devId, String dpCode, Object seconds);

    void alarmRequestCountdown(String devId, String dpCode, Object seconds);

    void onRemoteUnlockReport(String devId, String dpCode, Object value);

    void onForceLockUpReport(String devId, String dpCode, Object value);

    void onLockDpUpdate(String devId, Map<String, Object> dps);
}

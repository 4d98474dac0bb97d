// Stand-in for the Tuya lock SDK's offline password calls of a video lock.
package com.tuya.tuyalock.videolock.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.tuyalock.videolock.bean.OfflinePasswordListBean;
import com.tuya.tuyalock.videolock.bean.OfflineTempPasswordBean;
import com.tuya.tuyalock.videolock.enums.OfflinePasswordStatusEnum;
import com.tuya.tuyalock.videolock.enums.OfflineTypeEnum;

import java.util.ArrayList;

public interface IPhotoLockManager {
    /** gmtStart and gmtExpired in epoch seconds. */
    void getOfflinePassword(long gmtStart, long gmtExpired, OfflineTypeEnum type, String mobile, String name,
                            String countryCode, ITuyaResultCallback<OfflineTempPasswordBean> callback);

    void getOfflinePasswordList(OfflineTypeEnum type, int offset, int limit, OfflinePasswordStatusEnum status,
                                ITuyaResultCallback<ArrayList<OfflinePasswordListBean>> callback);
}

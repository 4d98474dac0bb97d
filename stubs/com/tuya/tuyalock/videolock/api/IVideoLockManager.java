// Stand-in for the Tuya lock SDK's video lock manager (IVideoLockManager).
package com.tuya.tuyalock.videolock.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.tuyalock.videolock.bean.FileBucketInfoBean;
import com.tuya.tuyalock.videolock.bean.RemoteMediaBean;
import com.tuya.tuyalock.videolock.enums.FileTypeEnum;

public interface IVideoLockManager {
    IPhotoLockManager getPhotoLockManager();

    IBaseAbilityManager getBaseAbilityManager();

    void registerLockReportListener(ILockReportListener listener);

    void unRegisterLockReportListener();

    void getPictureAndVideo(String bucket, String filePath, ITuyaResultCallback<RemoteMediaBean> callback);

    void getLatestPicture(FileTypeEnum type, ITuyaResultCallback<FileBucketInfoBean> callback);

    /** Answers a ring: allow and open together open the door, anything else refuses. */
    void remoteLock(boolean allow, boolean open, IResultCallback callback);
}

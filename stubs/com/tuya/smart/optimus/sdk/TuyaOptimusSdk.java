// Stand-in for the Tuya optimus SDK (TuyaOptimusSdk) and its lock managers: passwords, logs, pictures and remote answers of the logged-in account's locks.
package com.tuya.smart.optimus.sdk;

import com.tuya.smart.TuyaDevices;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.lock.api.ITuyaLockManager;
import com.tuya.smart.optimus.lock.api.ITuyaWifiLock;
import com.tuya.smart.optimus.lock.api.bean.Record;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.tuyalock.videolock.api.IBaseAbilityManager;
import com.tuya.tuyalock.videolock.api.ILockReportListener;
import com.tuya.tuyalock.videolock.api.IPhotoLockManager;
import com.tuya.tuyalock.videolock.api.IVideoLockManager;
import com.tuya.tuyalock.videolock.bean.FileBucketInfoBean;
import com.tuya.tuyalock.videolock.bean.LogsListBean;
import com.tuya.tuyalock.videolock.bean.OfflinePasswordListBean;
import com.tuya.tuyalock.videolock.bean.OfflineTempPasswordBean;
import com.tuya.tuyalock.videolock.bean.RemoteMediaBean;
import com.tuya.tuyalock.videolock.enums.FileTypeEnum;
import com.tuya.tuyalock.videolock.enums.OfflinePasswordStatusEnum;
import com.tuya.tuyalock.videolock.enums.OfflineTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TuyaOptimusSdk {

    private static final ITuyaLockManager LOCKS = new ITuyaLockManager() {
        @Override
        public ITuyaWifiLock getWifiLock(String devId) {
            // In this stub the records are paged from the in-memory events of the device that
            // TuyaHomeSdk.myDevice finds, newest first, instead of being fetched from the Tuya
            // cloud as the lock SDK does.
            return (kinds, pageNum, pageSize, callback) -> {
                TuyaDevices.Device lock = TuyaHomeSdk.myDevice(devId);
                if (lock == null) {
                    callback.onError("1102", "no lock " + devId);
                    return;
                }
                List<Record.DataBean> page = new ArrayList<>();
                int skip = Math.max(0, pageNum - 1) * pageSize;
                for (TuyaDevices.Event event : newestFirst(lock)) {
                    if (!kinds.contains(event.kind) || skip-- > 0) continue;
                    if (page.size() == pageSize) break;
                    page.add(new Record.DataBean(devId, null, event.time, String.valueOf(event.dpId()), event.kind, 0,
                            Collections.singletonMap(String.valueOf(event.dpId()), event.value), event.userName,
                            event.userId));
                }
                callback.onSuccess(new Record(page));
            };
        }

        @Override
        public IVideoLockManager newVideoLockManagerInstance(String devId) {
            return new VideoLock(devId);
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> T getManager(Class<T> type) {
        return type == ITuyaLockManager.class ? (T) LOCKS : null;
    }

    private static List<TuyaDevices.Event> newestFirst(TuyaDevices.Device lock) {
        List<TuyaDevices.Event> events;
        synchronized (lock) {
            events = new ArrayList<>(lock.events);
        }
        Collections.reverse(events);
        return events;
    }

    private static final class VideoLock implements IVideoLockManager, IPhotoLockManager, IBaseAbilityManager {
        private final String devId;
        private ILockReportListener listener;

        VideoLock(String devId) {
            this.devId = devId;
        }

        @Override
        public IPhotoLockManager getPhotoLockManager() {
            return this;
        }

        @Override
        public IBaseAbilityManager getBaseAbilityManager() {
            return this;
        }

        @Override
        public void registerLockReportListener(ILockReportListener listener) {
            TuyaDevices.Device lock = TuyaHomeSdk.myDevice(devId);
            unRegisterLockReportListener();
            if (lock == null) return;
            this.listener = listener;
            lock.listeners.add(listener);
        }

        @Override
        public void unRegisterLockReportListener() {
            TuyaDevices.Device lock = TuyaDevices.get(devId);
            if (lock != null && listener != null) lock.listeners.remove(listener);
            listener = null;
        }

        @Override
        public void getPictureAndVideo(String bucket, String filePath, ITuyaResultCallback<RemoteMediaBean> callback) {
            TuyaDevices.Device lock = TuyaHomeSdk.myDevice(devId);
            if (lock != null) {
                synchronized (lock) {
                    for (FileBucketInfoBean picture : lock.pictures) {
                        if (picture.getBucket().equals(bucket) && picture.getFilePath().equals(filePath)) {
                            callback.onSuccess(new RemoteMediaBean(picture.getFileUrl(), null));
                            return;
                        }
                    }
                }
            }
            callback.onError("1301", "no picture " + bucket + "/" + filePath);
        }

        @Override
        public void getLatestPicture(FileTypeEnum type, ITuyaResultCallback<FileBucketInfoBean> callback) {
            TuyaDevices.Device lock = TuyaHomeSdk.myDevice(devId);
            FileBucketInfoBean latest = null;
            if (lock != null) {
                synchronized (lock) {
                    if (!lock.pictures.isEmpty()) latest = lock.pictures.get(lock.pictures.size() - 1);
                }
            }
            if (latest == null) callback.onError("1301", "the lock has no picture");
            else callback.onSuccess(latest);
        }

        @Override
        public void remoteLock(boolean allow, boolean open, IResultCallback callback) {
            TuyaDevices.Device lock = TuyaHomeSdk.myDevice(devId);
            TuyaDevices.Account account = TuyaHomeSdk.session();
            if (lock == null || account == null) callback.onError("1102", "no lock " + devId);
            else if (!lock.online) callback.onError("1103", "the lock is offline");
            else if (!lock.answer(allow && open, account.uid)) callback.onError("1302", "nobody waits at the door");
            else callback.onSuccess();
        }

        @Override
        public void getOfflinePassword(long gmtStart, long gmtExpired, OfflineTypeEnum type, String mobile, String name,
                                       String countryCode, ITuyaResultCallback<OfflineTempPasswordBean> callback) {
            TuyaDevices.Device lock = TuyaHomeSdk.myDevice(devId);
            if (lock == null) {
                callback.onError("1102", "no lock " + devId);
            } else if (gmtExpired <= gmtStart) {
                callback.onError("1303", "the password must end after it starts");
            } else {
                // The password is made locally by lock.addPassword instead of being requested from
                // the Tuya cloud, and mobile and countryCode are ignored in this stub.
                TuyaDevices.Password password = lock.addPassword(gmtStart, gmtExpired, type, name);
                callback.onSuccess(new OfflineTempPasswordBean(password.pwd, password.pwdId, password.name));
            }
        }

        /** The passwords of type still to be used: not used up and not expired. */
        @Override
        public void getOfflinePasswordList(OfflineTypeEnum type, int offset, int limit, OfflinePasswordStatusEnum status,
                                           ITuyaResultCallback<ArrayList<OfflinePasswordListBean>> callback) {
            TuyaDevices.Device lock = TuyaHomeSdk.myDevice(devId);
            if (lock == null) {
                callback.onError("1102", "no lock " + devId);
                return;
            }
            long now = System.currentTimeMillis() / 1000;
            ArrayList<OfflinePasswordListBean> list = new ArrayList<>();
            synchronized (lock) {
                for (TuyaDevices.Password password : lock.passwords) {
                    // The status argument is ignored in this stub, unlike the Tuya lock SDK, which
                    // chooses the passwords it lists by that status.
                    if (password.type != type || password.used || password.gmtExpired < now) continue;
                    if (offset-- > 0) continue;
                    if (list.size() == limit) break;
                    list.add(new OfflinePasswordListBean(password.gmtCreate, String.valueOf(password.gmtStart),
                            String.valueOf(password.gmtExpired), password.pwdId, password.pwd, password.type, password.name));
                }
            }
            callback.onSuccess(list);
        }

        /**
         * In this stub logTypes, onlyMedia, userId, startTime and dpCodes are ignored and the logs
         * come from in-memory events, while the Tuya lock SDK uses those arguments to filter its
         * cloud log query.
         */
        @Override
        public void getLogList(String logCategory, List<String> logTypes, boolean onlyMedia, String userId, long endTime,
                               String lastRowKey, int limit, int startTime, String dpCodes,
                               ITuyaResultCallback<LogsListBean> callback) {
            TuyaDevices.Device lock = TuyaHomeSdk.myDevice(devId);
            if (lock == null) {
                callback.onError("1102", "no lock " + devId);
                return;
            }
            boolean alarms = "alarm_record".equals(logCategory);
            boolean after = lastRowKey == null || lastRowKey.isEmpty();
            List<LogsListBean.LogsInfoBean> page = new ArrayList<>();
            boolean more = false;
            for (TuyaDevices.Event event : newestFirst(lock)) {
                if (event.isAlarm() != alarms || event.time > endTime) continue;
                if (!after) {
                    after = event.logId.equals(lastRowKey);
                    continue;
                }
                if (page.size() == limit) {
                    more = true;
                    break;
                }
                List<LogsListBean.MediaInfo> media = new ArrayList<>();
                if (event.picture != null) media.add(new LogsListBean.MediaInfo(event.picture.getFileUrl(), event.picture.getFileKey()));
                page.add(new LogsListBean.LogsInfoBean(event.kind, event.value, media, alarms ? 1 : 0, event.dpId(), null,
                        event.userName, event.userId, event.logId, event.time, logCategory));
            }
            callback.onSuccess(new LogsListBean(more, page.isEmpty() ? lastRowKey : page.get(page.size() - 1).getLogId(), page));
        }
    }
}

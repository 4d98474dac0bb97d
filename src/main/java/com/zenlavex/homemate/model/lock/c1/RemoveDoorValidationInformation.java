/*
 * Removes one kind of validation information (the item) for a door lock user, then updates the
 * local door-user records and notifies a listener. `removeValidationInformation` stores the userId
 * under the command serial and creates a fresh helper holding the item before sending. The result
 * arrives on the UI thread, where the serial gives back the userId. For non-fingerprint items, the
 * database work runs on a thread pool and the reply is posted back to the main looper. For
 * fingerprint items, the work waits for a separate deletion report and posts that report instead.
 * Each call's helper is kept under its command serial, so overlapping calls each see their own item.
 */
package com.zenlavex.homemate.model.lock.c1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.ap.ApCmdManager;
import com.zenlavex.homemate.ap.ApCommand;
import com.zenlavex.homemate.ap.BaseApResult;
import com.zenlavex.homemate.ap.BaseApTcpRequest;
import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.dao.DoorUserBindDao;
import com.zenlavex.homemate.model.lock.c1.event.BaseLockEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveDoorValidationInformation extends BaseApTcpRequest implements Handler.Callback {


    private OnRemoveDoorValidationListener onRemoveDoorValidationListener;

    /**
     * Maps each command serial to the userId sent with it, so the result callback knows which user
     * the reply is for. The entry is removed when its result arrives.
     */
    private HashMap<Long, Integer> mUserIdMap = new HashMap<>(1);

    private LocalDoorUserUpdateHelper mLocalDoorUserUpdateHelper;

    /**
     * Maps each command serial to the helper created with it. The entry is removed when its
     * result arrives.
     */
    private HashMap<Long, LocalDoorUserUpdateHelper> mHelperMap = new HashMap<>(1);

    private FingerprintDeletedReport mFingerprintDeletedReport;

    /**
     * Bound to the main looper, so listener callbacks posted from pool threads run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);

    private static final int WHAT_CALLBACK = 1;
    private static final int WHAT_REPORT = 2;

    public RemoveDoorValidationInformation(Context context) {
        super(context);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // `WHAT_CALLBACK` carries the `BaseApResult` in `obj`. `WHAT_REPORT` carries the uid in
        // `obj` and the reported status in `arg1`.
        switch (msg.what) {
            case WHAT_CALLBACK:
                BaseApResult result = (BaseApResult) msg.obj;
                if (onRemoveDoorValidationListener != null) {
                    onRemoveDoorValidationListener.onRemoveDoorValidationResult(result.status);
                }
                break;

            case WHAT_REPORT:
                String uid2 = (String) msg.obj;
                if (onRemoveDoorValidationListener != null) {
                    onRemoveDoorValidationListener.onRemoveDoorValidationReport(uid2, msg.arg1);
                }
                break;
        }
        return false;
    }

    @Override
    public void onRequestResultOnUIThread(BaseApResult result) {
        super.onRequestResultOnUIThread(result);
        // The reply's serial matches the one stored at send time, which gives back the userId for
        // this removal.
        final int userId = mUserIdMap.remove(result.serial);
        final LocalDoorUserUpdateHelper helper = mHelperMap.remove(result.serial);
        if (result.isSuccess()) {
            // For fingerprint items, `onRemoveDoorValidationResult` is not called on success. The
            // outcome reaches the listener only through `onRemoveDoorValidationReport`, once the
            // deletion report arrives.
            if (helper.isFp()) {
                mFingerprintDeletedReport = new FingerprintDeletedReport();
                mFingerprintDeletedReport.addListener(new FingerprintDeletedReport.OnFingerprintDeletedReportListener() {
                    @Override
                    public void onFingerprintDeletedReport(final String uid, final int status, final BaseLockEvent event) {
                        ZenlavexThreadPool.getInstance().submitTask(new Runnable() {
                            @Override
                            public void run() {
                                // Here `uniqueId` and `modifiedRecord` come from the report
                                // event's payload, not from the command reply. A missing key reads
                                // as 0.
                                JSONObject payload = event.getPayload();
                                int uniqueId = payload.optInt("uniqueId");
                                int modifiedRecord = payload.optInt("modifiedRecord");
                                String item = helper.getItem();
                                // The door-user record is added before the binding is deleted.
                                // Both steps run off the main thread because they touch the
                                // database.
                                LocalDoorUserUpdateHelper.addDoorUserRecord(uid, item, "", userId, uniqueId, modifiedRecord, 1);
                                DoorUserBindDao.getInstance().delValidationInformation(uid, userId, item, "");

                                Message msg = mHandler.obtainMessage(WHAT_REPORT, status, 0, uid);
                                mHandler.sendMessage(msg);
                            }
                        });

                    }
                });
            } else {
                // Non-fingerprint path: the command reply itself carries `uniqueId` and
                // `modifiedRecord`, and the whole result object is posted back for the listener.
                ZenlavexThreadPool.getInstance().submitTask(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = result.jsonObject;
                        int uniqueId = jsonObject.optInt("uniqueId");
                        int modifiedRecord = jsonObject.optInt("modifiedRecord");
                        String uid = result.uid;
                        String item = helper.getItem();
                        LocalDoorUserUpdateHelper.addDoorUserRecord(uid, item, "", userId, uniqueId, modifiedRecord, 1);
                        DoorUserBindDao.getInstance().delValidationInformation(uid, userId, item, "");
                        Message msg = mHandler.obtainMessage(WHAT_CALLBACK, result);
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            // On failure no local data changes, and the status is reported straight away, since
            // this already runs on the UI thread.
            if (onRemoveDoorValidationListener != null) {
                onRemoveDoorValidationListener.onRemoveDoorValidationResult(result.status);
            }
        }

    }

    /**
     * 移除门锁用户的校验信息
     *
     * @param uid  门锁Uid
     * @param userId 用户id
     * @param item   校验的类型
     */
    public void removeValidationInformation(String uid, int userId, String item) {
        try {
            JSONObject object = new JSONObject();
            object.put("uid", uid);
            object.put("userId", userId);
            object.put("item", item);
            ApCommand<BaseApResult> command = ApCmdManager.getCommand(object, 505);
            command.setUid(uid);
            // The serial is stored before `request` is called, so the reply finds its userId
            // however quickly it comes back.
            mUserIdMap.put(command.getSerial(), userId);
            // A new helper is created per call. Its item is read later on pool threads while the
            // result is handled.
            mLocalDoorUserUpdateHelper = new LocalDoorUserUpdateHelper();
            mLocalDoorUserUpdateHelper.setItem(item);
            mHelperMap.put(command.getSerial(), mLocalDoorUserUpdateHelper);
            request(command); // 调用基类请求方法
        } catch (JSONException e) {
            MyLogger.commLog().e(e);
        }
    }


    public void setOnRemoveDoorValidationListener(OnRemoveDoorValidationListener onRemoveDoorValidationListener) {
        this.onRemoveDoorValidationListener = onRemoveDoorValidationListener;
    }

    public interface OnRemoveDoorValidationListener {

        void onRemoveDoorValidationResult(int status);

        void onRemoveDoorValidationReport(String uidOrDeviceId, int status);
    }

    @Override
    public void stopAllRequests() {
        super.stopAllRequests();
        // Also unregisters the pending fingerprint report, so no report reaches the listener after
        // requests are stopped.
        if (mFingerprintDeletedReport != null) {
            mFingerprintDeletedReport.unregisterEvent();
            mFingerprintDeletedReport = null;
        }
    }
}

/*
 * Each request remembers the authorizedUnlockId and sends it together with the device id. On
 * success, the matching AuthUnlockDao row is deleted before the listener hears the result, so the
 * listener reads local data that is already updated. Server failures and JSON build errors reach
 * the same listener method with their result and leave the local row in place.
 */
package com.zenlavex.homemate.model.lock.ble;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.AuthUnlockDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消蓝牙门锁的一个授权开锁（cmd 247），成功后删掉本地的授权
 */
public class BleCancelUnLockRequest extends BaseRequest {
    protected OnBleCancelUnlockListener onBleCancelUnlockListener;
    /**
     * Kept from request for the success handler. If one instance is reused for a second cancel
     * before the first reply, the first reply deletes the second id.
     */
    private String authorizedUnlockId;

    public BleCancelUnLockRequest() {
        super(ViHomeApplication.getAppContext());
    }

    public void request(Device device, AuthUnlockData data) {
        // data and device must be non-null, because their getters run before any error handling.
        authorizedUnlockId = data.getAuthorizedUnlockId();
        try {
            JSONObject payload = new JSONObject().put("deviceId", device.getDeviceId()).put("authorizedUnlockId", authorizedUnlockId);
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_CANCEL_AUTHORITY_UNLOCK, payload));
        } catch (JSONException e) {
            onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_CANCEL_AUTHORITY_UNLOCK, 0, 1));
        }
    }

    public void setOnBleCancelUnlockListener(OnBleCancelUnlockListener onBleCancelUnlockListener) {
        this.onBleCancelUnlockListener = onBleCancelUnlockListener;
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        AuthUnlockDao.getInstance().delAuthUnlockByAuthorizedUnlockId(authorizedUnlockId);
        if (onBleCancelUnlockListener != null) {
            onBleCancelUnlockListener.onCancelUnlock(event.getResult());
        }
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        if (onBleCancelUnlockListener != null) {
            onBleCancelUnlockListener.onCancelUnlock(event.getResult());
        }
    }

    public interface OnBleCancelUnlockListener {
        void onCancelUnlock(int result);
    }
}

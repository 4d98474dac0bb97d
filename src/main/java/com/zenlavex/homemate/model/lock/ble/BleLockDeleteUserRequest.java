/*
 * The bind's bindId is saved and sent as the only payload field. On success, rows whose door user
 * bind id column matches it are removed through DoorUserBindDao before the listener gets the
 * result. Failures and JSON build errors reach the same listener method with their result and
 * leave local rows untouched.
 */
package com.zenlavex.homemate.model.lock.ble;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.DoorUserBind;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.dao.DoorUserBindDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除蓝牙门锁用户（cmd 243），成功后删掉本地的门锁用户绑定
 */
public class BleLockDeleteUserRequest extends BaseRequest {
    protected OnBleLockDeleteUserListener onBleLockDeleteUserListener;
    /**
     * Saved by request for the success handler. If a second request runs on the same instance
     * before the first reply, the first reply deletes the second bind.
     */
    private String bindId;

    public BleLockDeleteUserRequest() {
        super(ViHomeApplication.getAppContext());
    }

    /**
     * @param serial 未用（调用方都给0）
     */
    public void request(DoorUserBind bind, long serial) {
        // bind must be non-null, because getBindId runs before the try.
        bindId = bind.getBindId();
        try {
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_ZENLAVEX_LOCK_DELETE_USER, new JSONObject().put("bindId", bindId)));
        } catch (JSONException e) {
            onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_ZENLAVEX_LOCK_DELETE_USER, 0, 1));
        }
    }

    public void setOnBleLockDeleteUserListener(OnBleLockDeleteUserListener onBleLockDeleteUserListener) {
        this.onBleLockDeleteUserListener = onBleLockDeleteUserListener;
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        DoorUserBindDao.getInstance().deleteDataByColumn(DoorUserBind.COL_DOOR_USER_BINDID, bindId);
        if (onBleLockDeleteUserListener != null) {
            onBleLockDeleteUserListener.onDeleteUser(event.getResult());
        }
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        if (onBleLockDeleteUserListener != null) {
            onBleLockDeleteUserListener.onDeleteUser(event.getResult());
        }
    }

    public interface OnBleLockDeleteUserListener {
        void onDeleteUser(int result);
    }
}

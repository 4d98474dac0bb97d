/*
 * Sends a lock-user edit command carrying the bind's id, the new name and a user id. On success it
 * parses the doorUserBind object from the reply payload and stores it through DoorUserBindDao,
 * then calls the listener. Success and failure both end in onEditUser with the event's result
 * code. A JSON build error sends nothing and reports a failure event with result 1.
 */
package com.zenlavex.homemate.model.lock.ble;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.DoorUserBind;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.dao.DoorUserBindDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改蓝牙门锁用户的名称和关联的账号用户（cmd 244），服务器返回的门锁用户绑定存入本地
 */
public class BleLockEditUserRequest extends BaseRequest {
    /**
     * Optional; when none is set, a successful reply still stores the bind and the result is
     * simply dropped.
     */
    protected OnBleLockEditUserListener onBleLockEditUserListener;

    public BleLockEditUserRequest() {
        super(ViHomeApplication.getAppContext());
    }

    /**
     * @param serial 未用（调用方都给0）
     */
    public void request(DoorUserBind bind, String name, String userId, long serial) {
        try {
            JSONObject payload = new JSONObject().put("bindId", bind.getBindId()).put("name", name).put("userId", userId);
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_ZENLAVEX_LOCK_EDIT_USER, payload));
        } catch (JSONException e) {
            // This goes through the same fail path as a server error, but it runs synchronously on
            // the calling thread, so the listener sees result 1 before request returns.
            onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_ZENLAVEX_LOCK_EDIT_USER, 0, 1));
        }
    }

    public void setOnBleLockEditUserListener(OnBleLockEditUserListener onBleLockEditUserListener) {
        this.onBleLockEditUserListener = onBleLockEditUserListener;
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        // The bind is stored before the listener runs, so a listener that reloads from
        // DoorUserBindDao already sees the edited bind.
        DoorUserBindDao.getInstance().insertData(Json.get().toObject(event.getPayloadJson().optString("doorUserBind"), DoorUserBind.class));
        if (onBleLockEditUserListener != null) {
            onBleLockEditUserListener.onEditUser(event.getResult());
        }
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        if (onBleLockEditUserListener != null) {
            onBleLockEditUserListener.onEditUser(event.getResult());
        }
    }

    public interface OnBleLockEditUserListener {
        void onEditUser(int result);
    }
}

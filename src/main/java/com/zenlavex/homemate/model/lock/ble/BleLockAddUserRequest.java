/*
 * The whole DoorUserBind is serialized to JSON as the payload. On success, the returned
 * doorUserBind is parsed and inserted through DoorUserBindDao, and only then passed to the
 * listener with the result. On failure or a JSON build error, the listener receives the result and
 * null.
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
 * 蓝牙门锁上添加的用户报给服务器（cmd 242），服务器返回的门锁用户绑定存入本地
 */
public class BleLockAddUserRequest extends BaseRequest {
    protected OnBleLockAddUserListener onBleLockAddUserListener;

    public BleLockAddUserRequest() {
        super(ViHomeApplication.getAppContext());
    }

    /**
     * @param bind   门锁用户：门锁uid、extAddr、门锁里的用户Id（authorizedId）、名称和验证信息
     * @param serial 未用（调用方都给0）
     */
    public void request(DoorUserBind bind, long serial) {
        try {
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_ZENLAVEX_LOCK_ADD_USER, new JSONObject(Json.get().toJson(bind))));
        } catch (JSONException e) {
            // A JSON build error becomes a local failure event with serial 0 and result 1.
            onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_ZENLAVEX_LOCK_ADD_USER, 0, 1));
        }
    }

    public void setOnBleLockAddUserListener(OnBleLockAddUserListener onBleLockAddUserListener) {
        this.onBleLockAddUserListener = onBleLockAddUserListener;
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        // The same parsed object is stored and handed to the listener, so the listener sees
        // exactly what was inserted.
        DoorUserBind bind = Json.get().toObject(event.getPayloadJson().optString("doorUserBind"), DoorUserBind.class);
        DoorUserBindDao.getInstance().insertData(bind);
        if (onBleLockAddUserListener != null) {
            onBleLockAddUserListener.onAddUser(event.getResult(), bind);
        }
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        // The failure path never touches DoorUserBindDao.
        if (onBleLockAddUserListener != null) {
            onBleLockAddUserListener.onAddUser(event.getResult(), null);
        }
    }

    public interface OnBleLockAddUserListener {
        /**
         * @param bind 服务器记下的门锁用户（带bindId），失败时为null
         */
        void onAddUser(int result, DoorUserBind bind);
    }
}

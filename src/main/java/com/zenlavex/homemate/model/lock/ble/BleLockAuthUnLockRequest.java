/*
 * Sends the same authorized-unlock command and payload shape as AuthUnlockModel, but per instance
 * and to its own listener type instead of a shared eventDataListener. Success and failure both go
 * through report, which reuses AuthUnlockModel.toEvent to parse the returned authorization and
 * door user. Nothing is stored locally.
 */
package com.zenlavex.homemate.model.lock.ble;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.lock.BleLockAuthUnLock;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.lock.AuthUnlockEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.lock.AuthUnlockModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙门锁的授权开锁（cmd 246），服务器记下的授权交给listener
 */
public class BleLockAuthUnLockRequest extends BaseRequest {
    protected OnBleAuthUnLockListener onBleAuthUnLockListener;

    public BleLockAuthUnLockRequest() {
        super(ViHomeApplication.getAppContext());
    }

    public void setOnBleAuthUnLockListener(OnBleAuthUnLockListener onBleAuthUnLockListener) {
        this.onBleAuthUnLockListener = onBleAuthUnLockListener;
    }

    public void startAuthUnlock(BleLockAuthUnLock bleLockAuthUnLock) {
        try {
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_SET_AUTHORITY_UNLOCK, new JSONObject(Json.get().toJson(bleLockAuthUnLock))));
        } catch (JSONException e) {
            // A JSON build error takes the same report path as a server failure, with result 1 and
            // serial 0.
            onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_SET_AUTHORITY_UNLOCK, 0, 1));
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        report(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        report(event);
    }

    private void report(BaseEvent event) {
        // With no listener set, the reply is dropped and nothing is parsed.
        if (onBleAuthUnLockListener != null) {
            AuthUnlockEvent authUnlockEvent = AuthUnlockModel.toEvent(event);
            onBleAuthUnLockListener.onAuthUnLock(authUnlockEvent.getResult(), authUnlockEvent);
        }
    }

    public interface OnBleAuthUnLockListener {
        /**
         * @param event 带服务器记下的授权和临时门锁用户（失败时为null）
         */
        void onAuthUnLock(int result, AuthUnlockEvent event);
    }
}

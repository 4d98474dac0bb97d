/*
 * Sends the default BLE command from BleCommandFactory and reports the reply's user id and
 * timestamp to an optional AddUserListener on the main thread.
 */
package com.zenlavex.homemate.ble;

import com.zenlavex.homemate.ble.utils.BleCommandFactory;
import com.zenlavex.homemate.bo.lock.response.BaseBleResponse;

/**
 * 蓝牙请求
 */
public class BleRequest extends BaseRequest2<BaseBleResponse> {

    private AddUserListener listener;

    public void sendRequest() {
        doRequestAsync(this, BleCommandFactory.buildDefaultCmd());
    }

    public void setListener(AddUserListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMainThreadResult(int result, BaseBleResponse response) {
        // A null response still reaches the listener, with userId and timestamp left at 0.
        int userId = 0;
        long timestamp = 0;
        if (response != null) {
            userId = response.getUserId();
            timestamp = response.getTimestamp();
        }
        if (listener != null) {
            listener.onAddUser(result, userId, timestamp);
        }
    }

    public interface AddUserListener {
        /**
         * 添加用户回调
         *
         * @param result    异常码
         * @param userId    用户Id
         * @param timestamp 绝对时间
         */
        void onAddUser(int result, int userId, long timestamp);
    }

}

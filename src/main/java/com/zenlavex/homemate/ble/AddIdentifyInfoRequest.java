/*
 * Sends an add-identity BLE command built by BleCommandFactory and reports the outcome. Normal
 * results go to an optional AddIdentifyInfoListener on the main thread, while asynchronous
 * failures are published as a BleEvent on the EventBus.
 */
package com.zenlavex.homemate.ble;

import com.zenlavex.homemate.ble.utils.BleCommandFactory;
import com.zenlavex.homemate.bo.lock.BleEvent;
import com.zenlavex.homemate.bo.lock.response.BleAddIdentifyInfoResponse;

import de.greenrobot.event.EventBus;

/**
 * 添加身份信息请求
 */
public class AddIdentifyInfoRequest extends BaseRequest2<BleAddIdentifyInfoResponse> {

    private AddIdentifyInfoListener listener;

    /**
     * Sends an empty proposed id. addIdentifyInfoDirect passes the caller's identifyInfo in that
     * slot instead.
     */
    public void addIdentifyInfo(int identifyType, String mac) {
        sendAddIdentifyInfo(identifyType, mac, "");
    }

    public void addIdentifyInfoDirect(int identifyType, String mac, String identifyInfo) {
        sendAddIdentifyInfo(identifyType, mac, identifyInfo);
    }

    /**
     * Final so subclasses cannot change it. Failures reach EventBus subscribers as a BleEvent with
     * cmd 10, the mac and the status, not the listener.
     */
    @Override
    protected final void onAsyncException(String mac, long serial, int status) {
        BleEvent bleEvent = new BleEvent(serial, "");
        bleEvent.setCmd(10);
        bleEvent.setMac(mac);
        bleEvent.setStatus(status);
        EventBus.getDefault().post(bleEvent);
    }

    public void sendAddIdentifyInfo(int identityType, String mac, String proposeId) {
        doRequestAsync(this, BleCommandFactory.buildAddIdentifyCmd(identityType, mac, proposeId));
    }

    public void setListener(AddIdentifyInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMainThreadResult(int result, BleAddIdentifyInfoResponse response) {
        // With a null response the listener still fires, with validNumber and timestamp left at 0.
        int validNumber = 0;
        long timestamp = 0;
        if (response != null) {
            validNumber = response.getValid_nbr();
            timestamp = response.getTimestamp();
        }
        if (listener != null) {
            listener.onAddIdentifyInfo(result, validNumber, timestamp);
        }
    }

    public interface AddIdentifyInfoListener {
        /**
         * 回调
         *
         * @param result      异常码
         * @param validNumber 身份码数目
         * @param timestamp   绝对时间
         */
        void onAddIdentifyInfo(int result, int validNumber, long timestamp);
    }

}

package com.zenlavex.homemate.ble;

import android.os.Handler;
import android.os.Looper;

import com.zenlavex.homemate.ble.core.BleRequestTracker;
import com.zenlavex.homemate.ble.listener.OnDataSendCallBack;
import com.zenlavex.homemate.ble.utils.BleDataManager;
import com.zenlavex.homemate.bo.lock.Command;
import com.zenlavex.homemate.uart.UartClient;

/**
 * 蓝牙请求的基类：命令进入发送队列并登记序列号，结果T在主线程交给onMainThreadResult
 */
public abstract class BaseRequest2<T> implements OnDataSendCallBack {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected long serial;

    protected void doRequestAsync(BaseRequest2<T> request, Command command) {
        if (command == null) {
            onAsyncException(null, 0, 1);
            return;
        }
        serial = command.getSerial();
        UartClient.getInstance().setBaseRequest(request);
        BleRequestTracker.Companion.getInstance().add(serial);
        BleDataManager.getInstance().sendCommand(command);
    }

    /**
     * 收到结果
     */
    public void onResult(final int result, final T response) {
        BleRequestTracker.Companion.getInstance().remove(serial);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onMainThreadResult(result, response);
            }
        });
    }

    public void stopRequest() {
        BleRequestTracker.Companion.getInstance().remove(serial);
    }

    protected void onAsyncException(String mac, long serial, int status) {
    }

    protected abstract void onMainThreadResult(int result, T response);

    @Override
    public void onProgress(String mac, long bytesComplete, long bytesTotal) {
    }

    @Override
    public void onFinish() {
    }
}

/*
 * Base of the Bluetooth lock requests. doRequestAsync attaches this request to the command,
 * registers its serial in the static WAITING map and the BleRequestTracker, and queues the command
 * in BleDataManager. When BleCore decodes a reply it calls onReply, which removes the request by
 * serial and parses the payload json into T. onResult clears the tracker entry and posts the
 * result to the main thread for onMainThreadResult. stopRequest clears both entries without any
 * callback.
 */
package com.zenlavex.homemate.ble;

import android.os.Handler;
import android.os.Looper;

import com.zenlavex.homemate.ble.core.BleRequestTracker;
import com.zenlavex.homemate.ble.listener.OnDataSendCallBack;
import com.zenlavex.homemate.ble.utils.BleDataManager;
import com.zenlavex.homemate.bo.lock.Command;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.uart.UartClient;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 蓝牙请求的基类：命令进入发送队列并登记序列号，门锁按序列号应答，结果T在主线程交给onMainThreadResult
 */
public abstract class BaseRequest2<T> implements OnDataSendCallBack {
    /**
     * 等待门锁应答的请求，按序列号
     */
    private static final Map<Long, BaseRequest2<?>> WAITING = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected long serial;

    protected void doRequestAsync(BaseRequest2<T> request, Command command) {
        if (command == null) {
            // A null command is reported through onAsyncException with status 1, and nothing is
            // queued.
            onAsyncException(null, 0, 1);
            return;
        }
        // The serial is stored before registering, so onResult and stopRequest later remove the
        // same key.
        serial = command.getSerial();
        UartClient.getInstance().setBaseRequest(request);
        command.setBaseRequest(request);
        WAITING.put(serial, request);
        BleRequestTracker.Companion.getInstance().add(serial);
        BleDataManager.getInstance().sendCommand(command);
    }

    /**
     * 门锁对序列号serial的应答交给等待它的请求
     *
     * @return 没有请求在等这个序列号时false
     */
    public static boolean onReply(long serial, int status, String payloadJson) {
        // Because remove is used, a second reply for the same serial returns false, and BleCore
        // then posts it as a report.
        BaseRequest2<?> request = WAITING.remove(serial);
        if (request == null) {
            return false;
        }
        request.onResultJson(status, payloadJson);
        return true;
    }

    private void onResultJson(int status, String payloadJson) {
        Type type = getClass().getGenericSuperclass();
        // Walks up the superclasses until it reaches BaseRequest2<X>, so a subclass of a subclass
        // still resolves X. For example, AckRequest resolves to BaseBleResponse on the first step.
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseRequest2.class) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        T response = Json.get().toObject(payloadJson, ((ParameterizedType) type).getActualTypeArguments()[0]);
        onResult(status, response);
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
        WAITING.remove(serial);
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

/*
 * Singleton that applies device deletion reports: processReport removes the device locally at
 * once, then queues a message whose handler fans the gateway uid and device id out to every
 * listener. Listeners live in a copy-on-write set, so adding or removing during a dispatch is
 * allowed and duplicates collapse.
 */
package com.zenlavex.homemate.model.device;

import android.os.Message;

import com.zenlavex.homemate.api.listener.OnDeviceDeletedListener;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 设备删除上报（DDR，cmd 114）：先从本地删除该设备，再在主线程通知注册的监听
 */
public class DeviceDeletedReport extends BaseRequest {
    private static DeviceDeletedReport sInstance;
    private final Set<OnDeviceDeletedListener> listeners = new CopyOnWriteArraySet<>();

    public static synchronized DeviceDeletedReport getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceDeletedReport();
        }
        return sInstance;
    }

    public void addDeviceDeletedListener(OnDeviceDeletedListener onDeviceDeletedListener) {
        if (onDeviceDeletedListener != null) {
            listeners.add(onDeviceDeletedListener);
        }
    }

    public void removeDeviceDeletedListener(OnDeviceDeletedListener onDeviceDeletedListener) {
        // Null is ignored here as in add, since add never stores null.
        if (onDeviceDeletedListener != null) {
            listeners.remove(onDeviceDeletedListener);
        }
    }

    /**
     * 收到删除上报：{"uid":网关,"deviceId":设备}
     */
    public void processReport(JSONObject json) {
        String deviceId = json.optString("deviceId");
        DeviceDao.getInstance().delDeviceById(deviceId);
        // Packs the pair as String[]{uid, deviceId}; onHandleMessage reads index 0 as uid and 1 as
        // deviceId, so the order must match.
        sendMessage(Message.obtain(null, 0, new String[]{json.optString("uid"), deviceId}));
    }

    @Override
    protected void onHandleMessage(Message msg) {
        String[] ids = (String[]) msg.obj;
        for (OnDeviceDeletedListener listener : listeners) {
            listener.onDeviceDeleted(ids[0], ids[1]);
        }
    }
}

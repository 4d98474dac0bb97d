/*
 * Process-wide singleton that receives status reports from the command callback stream, saves each
 * one, then posts it to every registered listener on the main looper. Creating the instance
 * registers it for callbacks, and nothing here unregisters it, so it keeps listening once
 * getInstance is first called.
 */
package com.zenlavex.homemate.model.clotheshorse;

import android.os.Handler;
import android.os.Looper;

import com.zenlavex.homemate.api.listener.OnClotheShorseStatusReportListener;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.cmd.CmdCallbackManager;
import com.zenlavex.homemate.core.cmd.OnCmdCallbackListener;
import com.zenlavex.homemate.dao.ClotheShorseStatusDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 晾衣架状态上报（cmd 99）：存进晾衣架状态表，再在主线程通知注册的监听
 */
public class ClotheShorseStatusReport extends BaseRequest implements OnCmdCallbackListener {
    private static ClotheShorseStatusReport sInstance;
    /**
     * Copy-on-write set: duplicates are stored once, and the posted loop can iterate while
     * listeners are added or removed.
     */
    private final Set<OnClotheShorseStatusReportListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ClotheShorseStatusReport() {
        CmdCallbackManager.getInstance().register(this);
    }

    /**
     * The context argument is ignored; the first call creates and registers the instance.
     */
    public static synchronized ClotheShorseStatusReport getInstance(Object context) {
        if (sInstance == null) {
            sInstance = new ClotheShorseStatusReport();
        }
        return sInstance;
    }

    public void registerClotheShorseStatusReport(OnClotheShorseStatusReportListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregisterClotheShorseStatusReport(OnClotheShorseStatusReportListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onCmdCallback(int cmd, int result, long serial, JSONObject json) {
        if (cmd != Cmd.CLOTHESHORSE_CMD_STATUS_REPORT) {
            return;
        }
        final ClotheShorseAllStatus status = Json.get().toObject(json.toString(), ClotheShorseAllStatus.class);
        // The row is inserted before the post, so it happens on the callback thread ahead of any
        // listener call.
        new ClotheShorseStatusDao().insertData(status);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnClotheShorseStatusReportListener listener : listeners) {
                    // With an empty set the report is still stored but no one is notified.
                    listener.onClotheShorseStatusReport(status);
                }
            }
        });
    }
}

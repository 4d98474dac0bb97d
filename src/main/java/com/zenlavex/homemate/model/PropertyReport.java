/*
 * Fans property report events out to any number of listeners. The single instance registers on
 * EventBus when first created. Each PropertyReportEvent is delivered on the main thread to every
 * registered listener, with its device, status and payload.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.api.listener.OnNewPropertyReportListener;
import com.zenlavex.homemate.event.PropertyReportEvent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import de.greenrobot.event.EventBus;

/**
 * 设备状态上报：收到PropertyReportEvent后在主线程通知注册的监听
 */
public class PropertyReport {
    private static PropertyReport sInstance;
    /**
     * A copy-on-write set ignores duplicate listeners and lets listeners register or unregister
     * while an event is being delivered.
     */
    private final Set<OnNewPropertyReportListener> listeners = new CopyOnWriteArraySet<>();

    private PropertyReport() {
        EventBus.getDefault().register(this);
    }

    public static synchronized PropertyReport getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PropertyReport();
        }
        return sInstance;
    }

    public void registerNewPropertyReport(OnNewPropertyReportListener listener) {
        // Null listeners are skipped.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregisterNewPropertyReport(OnNewPropertyReportListener listener) {
        listeners.remove(listener);
    }

    public final void onEventMainThread(PropertyReportEvent event) {
        for (OnNewPropertyReportListener listener : listeners) {
            listener.onNewPropertyReport(event.getDevice(), event.getDeviceStatus(), event.getPayloadData());
        }
    }
}

/*
 * A single process-wide instance receives sensor data reports and sensor report events from the
 * event bus and hands each one to every registered listener. It registers itself on the bus when
 * it is created and stays registered. Callers add listeners with registerPropertyReport and must
 * remove them with unregisterPropertyReport.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.api.listener.OnFormalinCoReportListener;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.event.SensorDataReportEvent;
import com.zenlavex.homemate.event.SensorReportEvent;
import com.zenlavex.homemate.model.base.BaseAppToGatewayOrServer;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * 将传感器数据上报和传感器上报事件分发给已注册的监听器
 *
 */
public class FormalinCoReport extends BaseAppToGatewayOrServer {
    private static FormalinCoReport sPropertyReport;
    /**
     * A set, so registering the same listener twice keeps a single copy, and delivery order is
     * unspecified.
     */
    private Set<OnFormalinCoReportListener> mReportListeners = new HashSet<OnFormalinCoReportListener>();

    private FormalinCoReport(Context context) {
        if (context == null) {
            Objects.requireNonNull(mContext,
                    "Context is null.Please call resetContext(Context context) first.");
        }
        // A null context leaves the inherited mContext unchanged.
        if (context != null) {
            mContext = context;
        }
        // Registration happens once, in the singleton's constructor, and is never undone in the
        // code shown.
        registerEvent(this);
    }

    /**
     * 获取上报监听类对象
     *
     * @param context
     * @return
     */
    public static FormalinCoReport getInstance(Context context) {
        return getObj(context);
    }

    /**
     * The unsynchronized null check is repeated inside the synchronized initializer, so only one
     * instance is ever built. Only the context passed on the first call is used.
     */
    private static FormalinCoReport getObj(Context context) {
        if (sPropertyReport == null) {
            initPropertyReport(context);
        }
        return sPropertyReport;
    }

    private static synchronized void initPropertyReport(Context context) {
        if (sPropertyReport == null) {
            sPropertyReport = new FormalinCoReport(context);
        }
    }

    public final void onEventMainThread(SensorDataReportEvent sensorDataReportEvent) {
        synchronized (this) {
            // The loop runs under the same lock that register and unregister take. A listener that
            // registers or unregisters from inside reporData would change the set mid-loop, which
            // HashSet iteration rejects with ConcurrentModificationException.
            for (OnFormalinCoReportListener listener : mReportListeners) {
                if (listener != null) {
                    listener.reporData(sensorDataReportEvent);
                }
            }
        }
    }

    /**
     * 注册上报事件监听器，需与unregisterPropertyReport( )配对使用
     *
     * @param listener
     */
    public void registerPropertyReport(OnFormalinCoReportListener listener) {
        MyLogger.commLog().d("OnFormalinCoReportListener()-listener:" + listener);
        if (listener != null) {
            synchronized (this) {
                mReportListeners.add(listener);
            }
        }
    }

    /**
     * 取消注册上报事件监听器，本方法应该与registerPropertyReport( )一起使用
     *
     * @param listener
     */
    public void unregisterPropertyReport(OnFormalinCoReportListener listener) {
        if (listener != null) {
            synchronized (this) {
                mReportListeners.remove(listener);
            }
        }
    }

    public final void onEventMainThread(SensorReportEvent sensorReportEvent) {
        // Each SensorReportEvent goes to reportEvent on every registered listener, skipping null
        // entries.
        synchronized (this) {
            for (OnFormalinCoReportListener listener : mReportListeners) {
                if (listener != null) {
                    listener.reportEvent(sensorReportEvent);
                }
            }
        }
    }


}

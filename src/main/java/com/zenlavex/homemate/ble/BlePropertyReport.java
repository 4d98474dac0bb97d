/*
 * Receives unsolicited BLE reports from the EventBus, acknowledges them when asked, parses the
 * JSON payload into a report type chosen by the command code, and hands the result to each
 * listener registered for that type. The lazily created singleton registers itself with EventBus
 * in its constructor, so reports are received only after getInstance has been called once.
 * Listeners are kept in four sets, one per report kind, and registration, unregistration and
 * dispatch all lock on the singleton.
 */
package com.zenlavex.homemate.ble;

import com.zenlavex.homemate.ble.listener.OnAddFingerReportListener;
import com.zenlavex.homemate.ble.listener.OnPropertyReportListener;
import com.zenlavex.homemate.ble.listener.OnScanSsidReportListener;
import com.zenlavex.homemate.ble.listener.OnSetSsidReportListener;
import com.zenlavex.homemate.bo.lock.BlePropertyEvent;
import com.zenlavex.homemate.bo.lock.response.AddFingerReport;
import com.zenlavex.homemate.bo.lock.response.PropertyReport;
import com.zenlavex.homemate.bo.lock.response.ScanSsidReport;
import com.zenlavex.homemate.bo.lock.response.SetSsidReport;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.util.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * 蓝牙属性上报.
 */

public class BlePropertyReport {
    //添加指纹主动上报监听器
    private Set<OnAddFingerReportListener> mOnAddFingerReportListeners;
    //扫描SSID主动上报监听器
    private Set<OnScanSsidReportListener> mOnScanSsidReportListeners;
    //配置SSID主动上报监听器
    private Set<OnSetSsidReportListener> mOnSetSsidReportListeners;
    //属性上报
    private Set<OnPropertyReportListener> mOnPropertyReportListeners;

    /**
     * volatile so the double-checked locking in getObj publishes a fully constructed instance to
     * other threads.
     */
    private static volatile BlePropertyReport sBlePropertyReport;

    public static BlePropertyReport getInstance() {
        return getObj();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    private static BlePropertyReport getObj() {
        if (sBlePropertyReport == null) {
            synchronized (BlePropertyReport.class) {
                if (sBlePropertyReport == null) {
                    sBlePropertyReport = new BlePropertyReport();
                }
            }
        }
        return sBlePropertyReport;
    }

    private BlePropertyReport() {
        mOnAddFingerReportListeners = new HashSet<>();
        mOnScanSsidReportListeners = new HashSet<>();
        mOnSetSsidReportListeners = new HashSet<>();
        mOnPropertyReportListeners = new HashSet<>();
        // The isRegistered guard keeps the object from being registered with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns early, without taking the lock, when the set is empty.
     */
    private <K extends OnPropertyReportListener, V extends PropertyReport> void onPropertyReport(Set<K> listeners, V propertyReport) {
        if (CollectionUtils.isEmpty(listeners))
            return;
        synchronized (this) {
            // Iterates over a copy, so a listener that registers or unregisters during its
            // callback, re-entering this lock on the same thread, does not modify the set being
            // iterated. Null entries are skipped.
            for (K k : new HashSet<>(listeners)) {
                MyLogger.hlog().i("onPropertyReport:" + k);
                if (k != null) {
                    k.onPropertyReport(propertyReport);
                }
            }
        }
    }

    /**
     * Logs each element of the set at verbose level, prefixed with the set's name, and logs
     * nothing for an empty set.
     */
    private <T> void println(String str, Set<T> l) {
        if (CollectionUtils.isEmpty(l))
            return;
        for (T t : l) {
            MyLogger.hlog().v(str + "::" + t);
        }
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. A null
     * event is logged and ignored.
     */
    public final void onEventMainThread(BlePropertyEvent event) {
        if (event == null) {
            MyLogger.hlog().e("the event is null");
            return;
        }
        final String payloadJson = event.getPayloadJson();
        MyLogger.hlog().i("收到主动上报请求:" + event.toString());
        // The ack is sent before parsing, so it goes out even when the command code matches no
        // case below.
        if (event.getAckRequire() == 1) {//需要回复ack
            //应答
            new AckRequest().send(event.getCmd(), event.getSerial());
        }
        PropertyReport propertyReport;
        // The command picks both the class the payload is parsed into and the listener set: 161,
        // 162 and 163 map to the add-finger, scan-SSID and set-SSID sets, while 164 and 244 share
        // the generic set. Any other code is acknowledged if required but not dispatched.
        switch (event.getCmd()) {
            case 161:
                propertyReport = Json.get().toObject(payloadJson, AddFingerReport.class);
                onPropertyReport(mOnAddFingerReportListeners, propertyReport);
                break;
            case 162:
                propertyReport = Json.get().toObject(payloadJson, ScanSsidReport.class);
                onPropertyReport(mOnScanSsidReportListeners, propertyReport);
                break;
            case 163:
                propertyReport = Json.get().toObject(payloadJson, SetSsidReport.class);
                onPropertyReport(mOnSetSsidReportListeners, propertyReport);
                break;
            case 164:
            case 244:
                propertyReport = Json.get().toObject(payloadJson, PropertyReport.class);
                onPropertyReport(mOnPropertyReportListeners, propertyReport);
                break;
        }
    }


    public void registerPropertyReport(OnPropertyReportListener<? extends PropertyReport> onPropertyReportListener) {
        MyLogger.hlog().i("registerPropertyReport()-listener:" + onPropertyReportListener);
        if (onPropertyReportListener == null) return;
        synchronized (this) {
            // The checks run in order, so a listener that implements more than one of these
            // interfaces is stored only in the first matching set, and unregister checks in the
            // same order to find it.
            if (onPropertyReportListener instanceof OnAddFingerReportListener) {//添加指纹主动上报监听器
                mOnAddFingerReportListeners.add((OnAddFingerReportListener) onPropertyReportListener);
                println("mOnAddFingerReportListeners", mOnAddFingerReportListeners);
            } else if (onPropertyReportListener instanceof OnScanSsidReportListener) {//扫描SSID主动上报监听器
                mOnScanSsidReportListeners.add((OnScanSsidReportListener) onPropertyReportListener);
                println("mOnScanSsidReportListeners", mOnScanSsidReportListeners);
            } else if (onPropertyReportListener instanceof OnSetSsidReportListener) {//配置SSID主动上报监听器
                mOnSetSsidReportListeners.add((OnSetSsidReportListener) onPropertyReportListener);
                println("mOnSetSsidReportListeners", mOnSetSsidReportListeners);
            } else {
                // Removing before adding makes the set hold this exact instance even when an equal
                // listener is already present, because HashSet.add keeps the existing element.
                mOnPropertyReportListeners.remove(onPropertyReportListener);
                mOnPropertyReportListeners.add(onPropertyReportListener);
                println("mOnPropertyReportListeners", mOnPropertyReportListeners);
            }
        }
    }

    public void unregisterPropertyReport(OnPropertyReportListener<? extends PropertyReport> onPropertyReportListener) {
        MyLogger.hlog().i("unregisterPropertyReport()-listener:" + onPropertyReportListener);
        // A null listener is ignored, and a listener that is not in its set leaves the set
        // unchanged.
        if (onPropertyReportListener == null) return;
        synchronized (this) {
            if (onPropertyReportListener instanceof OnAddFingerReportListener) {//添加指纹主动上报监听器
                mOnAddFingerReportListeners.remove(onPropertyReportListener);
                println("mOnAddFingerReportListeners", mOnAddFingerReportListeners);
            } else if (onPropertyReportListener instanceof OnScanSsidReportListener) {//扫描SSID主动上报监听器
                mOnScanSsidReportListeners.remove(onPropertyReportListener);
                println("mOnScanSsidReportListeners", mOnScanSsidReportListeners);
            } else if (onPropertyReportListener instanceof OnSetSsidReportListener) {//配置SSID主动上报监听器
                mOnSetSsidReportListeners.remove(onPropertyReportListener);
                println("mOnSetSsidReportListeners", mOnSetSsidReportListeners);
            } else {
                mOnPropertyReportListeners.remove(onPropertyReportListener);
                println("mOnPropertyReportListeners", mOnPropertyReportListeners);
            }
        }
    }

}

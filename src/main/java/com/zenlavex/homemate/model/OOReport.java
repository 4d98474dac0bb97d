/*
 * Keeps device online state in storage in step with report events. A single instance registers on
 * EventBus when first created, receives each OOReportEvent on a background thread and updates
 * DeviceStatusDao.
 */
package com.zenlavex.homemate.model;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.event.OOReportEvent;

import de.greenrobot.event.EventBus;

/**
 * 设备上线/离线上报：把在线状态写入设备状态表
 */
public class OOReport {
    private static OOReport sInstance;
    private Context mContext;

    private OOReport(Context context) {
        mContext = context;
        EventBus.getDefault().register(this);
    }

    public static synchronized OOReport getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OOReport(context);
        }
        return sInstance;
    }

    public void ressetContext(Context context) {
        mContext = context;
    }

    public final void onEventBackgroundThread(OOReportEvent event) {
        // A device id takes priority and updates that one device; without it the update goes by
        // uid; with neither, the event is ignored.
        if (!TextUtils.isEmpty(event.getDeviceId())) {
            DeviceStatusDao.getInstance().updDeviceOnlineByDeviceId(event.getDeviceId(), event.getOnline());
        } else if (!TextUtils.isEmpty(event.getUid())) {
            DeviceStatusDao.getInstance().updDeviceOnlineByUid(event.getUid(), event.getOnline());
        }
    }
}

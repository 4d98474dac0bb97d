/*
 * Service whose lifetime bounds a runtime registration of MoonReceiver for screen-on and time-tick
 * broadcasts.
 */
package com.zenlavex.homemate.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zenlavex.homemate.broadcastreceiver.MoonReceiver;

/**
 * 保活服务：运行期间登记MoonReceiver接收只能动态登记的系统广播（亮屏、每分钟的时间变化），收到后检查ViCenterService
 */
public class MoonService extends Service {
    private MoonReceiver moonReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        moonReceiver = new MoonReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK arrives once a minute and reaches only receivers registered in code,
        // not ones declared in the manifest.
        registerReceiver(moonReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This must pair with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(moonReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}

// Stand-in for the WifiUtils library (com.thanosfisherman.wifiutils): a Wi-Fi scan over Android's WifiManager.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

public final class WifiUtils {
    public interface ScanResultsListener {
        void onScanResults(List<ScanResult> scanResults);
    }

    private final Context context;
    private final WifiManager wifiManager;
    private ScanResultsListener scanResultsListener;

    private WifiUtils(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    public WifiUtils scanWifi(ScanResultsListener listener) {
        this.scanResultsListener = listener;
        return this;
    }

    /** Asks for a scan and hands on the results once the system reports them; the last results if no scan starts. */
    public void start() {
        if (scanResultsListener == null) {
            return;
        }
        // Scans at once while Wi-Fi may still be turning on, whereas WifiUtils first waits for
        // Wi-Fi to be enabled.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                context.unregisterReceiver(this);
                scanResultsListener.onScanResults(wifiManager.getScanResults());
            }
        };
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        if (!wifiManager.startScan()) {
            context.unregisterReceiver(receiver);
            // A failed scan gives the cached results here, whereas WifiUtils gives an empty list.
            scanResultsListener.onScanResults(wifiManager.getScanResults());
        }
    }
}

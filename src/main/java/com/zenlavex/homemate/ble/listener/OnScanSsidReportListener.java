package com.zenlavex.homemate.ble.listener;

import com.zenlavex.homemate.bo.lock.response.ScanSsidReport;

/**
 * 门锁上报：扫描到的Wi-Fi
 */
public interface OnScanSsidReportListener extends OnPropertyReportListener<ScanSsidReport> {
}

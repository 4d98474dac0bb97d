package com.zenlavex.homemate.ble.listener;

import com.zenlavex.homemate.bo.lock.response.AddFingerReport;

/**
 * 门锁上报：添加指纹
 */
public interface OnAddFingerReportListener extends OnPropertyReportListener<AddFingerReport> {
}

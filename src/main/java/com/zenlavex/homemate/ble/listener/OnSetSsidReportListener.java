package com.zenlavex.homemate.ble.listener;

import com.zenlavex.homemate.bo.lock.response.SetSsidReport;

/**
 * 门锁上报：设置Wi-Fi结果
 */
public interface OnSetSsidReportListener extends OnPropertyReportListener<SetSsidReport> {
}

/*
 * Generic callback handed one report of a chosen PropertyReport subtype.
 */
package com.zenlavex.homemate.ble.listener;

import com.zenlavex.homemate.bo.lock.response.PropertyReport;

/**
 * 门锁属性上报
 */
public interface OnPropertyReportListener<T extends PropertyReport> {
    void onPropertyReport(T propertyReport);
}

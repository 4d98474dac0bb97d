/*
 * Receives each log entry that LogReportManager.startReportLog sends to its registered listeners.
 */
package com.elrazo.homelifesdk.util

import com.elrazo.homelifesdk.bean.LogReportBean

interface IReportCallBack {

    /**
     * 上报日志
     * @param reportBean LogReportBean
     */
    fun onReportLog(reportBean: LogReportBean)

}

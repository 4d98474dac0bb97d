/*
 * Passes each log entry to every registered listener in registration order, synchronously on the
 * caller's thread.
 */
package com.elrazo.homelifesdk.util

import com.elrazo.homelifesdk.bean.LogReportBean

object LogReportManager {

    /**
     * This is a list, so a listener registered twice gets each entry twice, and one remove call
     * takes out only one copy.
     */
    private val callBacks = arrayListOf<IReportCallBack>()

    /**
     * 注册回调监听
     * @param callBack IReportCallBack
     */
    fun registerCallBack(callBack: IReportCallBack) {
        callBacks.add(callBack)
    }

    /**
     * 注销回调监听
     * @param callBack IReportCallBack
     */
    fun unRegisterCallBack(callBack: IReportCallBack) {
        callBacks.remove(callBack)
    }

    /**
     * 清除数据
     */
    fun clear() {
        callBacks.clear()
    }

    /**
     * 开始数据上报
     * @param logReport LogReportBean
     */
    fun startReportLog(logReport: LogReportBean) {
        callBacks.forEach {
            it.onReportLog(logReport)
        }
    }
}

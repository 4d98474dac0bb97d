/*
 * Describes one lock log entry as a mutable data class; every field defaults to null except the
 * two Boolean flags, which each constructor call must supply.
 */
package com.elrazo.tuya.fotilecmd

import com.tuya.tuyalock.videolock.bean.LogsListBean

/**
 * mediaInfoList holds the library's MediaInfo items, and both the list and each item may be null.
 */
data class LogsInfoBeanCompat(
    var logType: String? = null,
    var data: String? = null,
    var mediaInfoList: List<LogsListBean.MediaInfo?>? = null,
    var recordType: Int? = null,
    var dpId: Int? = null,
    var unlockName: String? = null,
    var userName: String? = null,
    var userId: String? = null,
    var logId: String? = null,
    var time: Long? = null,
    var logCategory: String? = null,

    var lastRowKey: String? = null,
    var currentUser: Boolean,
    var memberBindableFlag: Boolean
)

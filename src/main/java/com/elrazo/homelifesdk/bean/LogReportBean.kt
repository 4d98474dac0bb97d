/*
 * Pairs an error code with a message for a log report.
 */
package com.elrazo.homelifesdk.bean

/**
 * Only moreInfo is optional and mutable, and it defaults to null.
 */
data class LogReportBean(val errorCode: String, val message: String, var moreInfo: String? = null)

/*
 * Wraps one page of log records; hasMore must always be given, while lastRowKey and records
 * default to null.
 */
package com.elrazo.tuya.fotilecmd

data class LogsListBeanCompat(
    var hasMore: Boolean,
    var lastRowKey: String? = null,
    var records: List<LogsInfoBeanCompat>? = null
)

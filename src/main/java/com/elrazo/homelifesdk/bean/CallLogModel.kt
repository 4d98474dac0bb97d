/*
 * Holds one call log entry, with times and picture as nullable strings, Serializable as a whole.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class CallLogModel(
    var answer: String?,
    var answerTime: String?,
    var createTime: String?,
    var hangUpTime: String?,
    var id: String?,
    var messageId: String?,
    var picture: String?,
    var talkTime: String?
): Serializable

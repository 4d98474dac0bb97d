/*
 * Carries a device delete result: a nullable last-one marker string and a nullable protocol
 * string.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLDevDelete(
    //是否是最后一个 "1"/"0"
    var is_last_one: String?,
    var protocol: String?
) : Serializable

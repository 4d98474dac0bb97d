/*
 * Serializable period label with mutable begin and end times held as strings.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class DHTimePeroidModel(
    val period: String,
    var beginTime: String,
    var endTime: String
) : Serializable

/*
 * Mutable holder for one channel's state where every field is optional, so it can be built empty.
 */
package com.elrazo.dahuacamera.dahua

data class Channel(
        var alarmStatus: Int? = null,
        var channelAbility: String? = null,
        var channelId: String? = null,
        var channelName: String? = null,
        var channelOnline: Boolean? = false,
        var channelPicUrl: String? = null,
        var csStatus: Int? = null,
        var shareStatus: Boolean? = null
)

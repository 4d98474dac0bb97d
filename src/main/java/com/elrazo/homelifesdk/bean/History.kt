/*
 * Holds one device history record as a Java-serializable data class, so whole records can be
 * stored or passed between components with standard serialization.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

/**
 * Every property is a nullable var, so any reading may be absent and can be changed after
 * construction; equals, hashCode and copy compare all of them.
 */
data class History(
    var battery: Int?,
    var countDate: String?,
    var dailyFlow: Int?,
    var deviceId: String?,
    var flow1: String?,
    var flow2: String?,
    var flow3: String?,
    var flow4: String?,
    var flow5: String?,
    var id: String?,
    var lackOfWater: Int?,
    var off: Int?,
    var overhaul: Int?,
    var pressure1: String?,
    var pressure2: String?,
    var rinse: Int?,
    var sn: String?,
    var tds1: String?,
    var tds2: String?,
    var temperature1: String?,
    var time: String?,
    var time1: String?,
    var time2: String?,
    var time3: String?,
    var time4: String?,
    var time5: String?,
    var totalFlow1: String?,
    var totalFlow2: String?,
    var voltage: String?,
    var waterIsFull: Int?,
    var waterLeakage: Int?,
    var waterMaking: Int?
) : Serializable

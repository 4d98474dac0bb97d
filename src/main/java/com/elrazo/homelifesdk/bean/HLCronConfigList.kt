/*
 * Holds one schedule entry: optional date and time parts, a required hour, a weekday list and an
 * enabled flag.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLCronConfigList(


    var year: Int?=null,
    var month: Int?=null,
    var day: Int?=null,
    var hour: Int,
    var min: Int?=null,
    var second: Int?=null,
    //周 多个的话“，”分开 1到7
    var week: String?=null,
    //开关是否启动
    var isEnable: Boolean

) : Serializable

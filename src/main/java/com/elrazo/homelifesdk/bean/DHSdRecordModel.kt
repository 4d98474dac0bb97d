/*
 * Serializable SD-card record with an id and begin and end times; startOrEndTime derives a time
 * from the id path.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class DHSdRecordModel(
    val recordId: String,
    val endTime: String,
    val beginTime: String
) : Serializable {
    //从 recordId 的第 8 段文件名中取出开始或结束时间（"." 换成 ":"）
    //解析失败时返回空字符串

    fun startOrEndTime(isGetStartTime: Boolean): String {
        var time = ""
        try {
            val split = recordId.split("/")
            // The replace is literal, not regex, so the segment "10.20.30-10.25.00[M][0@0][0].mp4"
            // gives "10:20:30" as start time and "10:25:00" as end time.
            time = split[7].replace("[M][0@0][0].mp4", "").split("-")[if (isGetStartTime) 0 else 1].replace(".", ":")
        } catch (e: Exception) {
        }
        return time
    }
}

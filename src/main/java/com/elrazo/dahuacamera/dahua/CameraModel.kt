/*
 * Camera summary built by cameraInfoBySn from a matching device entry.
 */
package com.elrazo.dahuacamera.dahua

data class CameraModel(
    val sn:String, //设备序列号/编号
    val online:Boolean, //设备是否在线
    val channel:String? = null, //设备按默认的channel,某些摄像头可能有多个channel
    val deviceDetail:Any? = null
)

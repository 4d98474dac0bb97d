/*
 * Describes one device action within a scene: the device and channel, the attribute and the value
 * to apply, and its action group.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class SceneConfig(
    /**
     * 设备动作
     */
    val deviceAttribute: String,

    /**
     * 设备参数
     */
    val deviceAttributeId: String,

    /**
     * 动作参数
     */
    val deviceAttributeValue: String,

    /**
     * 设备通道
     */
    val deviceChannel: String,

    /**
     * 设备编号
     */
    val deviceNo: String,

    /**
     * 设备动作分组
     */
    val groupNumber: Int
) : Serializable

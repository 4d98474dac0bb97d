/*
 * Holds one device's identifiers, type, classification, group number and attached lists as a
 * serializable value.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

/**
 * Only attrs may be null; every other field must be supplied non-null at construction.
 */
data class Device(
    val attrs: List<Attr>?,
    val classify: Int,
    val deviceName: String,
    val deviceNo: String,
    val deviceSn: String,
    val deviceTypeId: String,
    val groupNumber: Int,
    val sceneConfigList: List<SceneConfig>
) : Serializable

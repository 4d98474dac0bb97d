/*
 * Describes one scene with its devices, sort order and trigger type; all fields are read-only and
 * non-null, and equality compares every field.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLSceneInfo(
    val backgroundColor: String,
    val deviceList: List<Device>,
    val sceneId: String,
    val sceneName: String,
    val sceneNo: String,
    val sceneType: String,
    val sort: Int,
    val triggerType: String
) : Serializable

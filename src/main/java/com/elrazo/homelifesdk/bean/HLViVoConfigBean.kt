/*
 * Immutable record of six string fields, made Serializable so instances can pass through Java
 * object serialization.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLViVoConfigBean(
    val deviceConfigId: String,
    val houseId: String,
    val roomId: String,
    val deviceId: String,
    val type: String,
    val value: String
) : Serializable

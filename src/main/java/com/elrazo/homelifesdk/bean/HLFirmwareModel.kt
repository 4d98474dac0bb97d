/*
 * Bundles a required firmware version with optional upgrade data and step, all read-only.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLFirmwareModel(
    val version: String,
    val upgrade: Data?,
    val step: String?
):Serializable

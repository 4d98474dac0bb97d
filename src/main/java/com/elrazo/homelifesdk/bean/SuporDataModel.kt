/*
 * Carries a device's status readings and history list; every field is nullable and mutable.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class SuporDataModel(
    var acf: Int?,
    var history: List<History?>?,
    var online: Boolean?,
    var pp: Int?,
    var uf: Int?
):Serializable

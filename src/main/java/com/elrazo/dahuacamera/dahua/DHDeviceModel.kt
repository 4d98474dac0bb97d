/*
 * Gson maps the JSON key deviceList into devices, and count is read alongside it.
 */
package com.elrazo.dahuacamera.dahua

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DHDeviceModel(
    var count: Int,
    @SerializedName("deviceList") val devices: ArrayList<Device>
)

/*
 * Groups a device's name, number, image, room and type as immutable, non-null strings.
 */
package com.elrazo.homelifesdk.bean

data class VioSaveData(
    val deviceName: String,
    val deviceNo: String,
    val image: String,
    val roomId: String,
    val typeId: String
)

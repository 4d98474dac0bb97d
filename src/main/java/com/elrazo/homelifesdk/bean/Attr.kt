/*
 * Holds one device attribute record, with every field a nullable string.
 */
package com.elrazo.homelifesdk.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills value from the JSON key val, and keys missing from the JSON stay null.
 */
data class Attr(
    var attributeType: String?,
    var channel: String?,
    var createTime: String?,
    var creator: String?,
    var deviceId: String?,
    var id: String?,
    var modifyTime: String?,
    @SerializedName("val")
    var value: String?
): Serializable

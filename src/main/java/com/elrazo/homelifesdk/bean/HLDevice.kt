/*
 * Holds one device record as a serializable data class and provides setIdValue, which copies the
 * number fields into the id fields.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

/**
 * Only deviceId, deviceNo, deviceTypeId, id, onlineOfflineTime and attrs lack defaults, so callers
 * must always pass them. Of these, id, onlineOfflineTime and attrs may be null.
 */
data class HLDevice(
    var deviceId : String,
    var deviceNo : String,
    var deviceTypeId : String,
    var id : String?,

    var accountId : String? = null,
    var alarmStatus : String? = null,
    var createTime : String? = null,
    var creator : String? = null,
    var dataStatus : String? = null,
    var description : String? = null,
    var deviceName : String? = null,
    var deviceNum : Int? = null,
    var classify: Int? = null,
    var usageTimes: Int? = null,
    var deviceSn : String? = null,
    var deviceTypeDesc : String? = null,
    var extraAttributesJson : String? = null,
    var gatewayId : String? = null,
    var houseId : String? = null,
    var isEnable : Boolean? = null,
    var isFavorite : String? = null,
    var isOnlineOffline : Boolean? = null,
    var onlineOfflineTime: String?,
    var modifier : String? = null,
    var notifyStatus : String? = null,
    var parentId : String? = null,
    var parentNo : String? = null,
    var roomId : String? = null,
    var roomName : String? = null,
    var roomType : String? = null,
    var hasSubDevice : String? = null,
    var dahuaAccessToken : String? = null,
    var image : String? = null,
    var attrs: List<Attr>?,
) :Serializable {
    /**
     * Overwrites id with deviceNo and parentId with parentNo, so parentId becomes null when
     * parentNo is null. Both are constructor properties, so equals and hashCode change afterwards.
     */
    fun setIdValue() {
        id = deviceNo
        parentId = parentNo
    }
}

/*
 * Holds one device's detail record as a serializable data class whose fields are all nullable,
 * plus an initValue step that copies the number-based identifiers into id and parentId.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

/**
 * Only classify has a default, so every other field must be passed when constructing.
 */
data class HLDeviceDetail(
    var accountId: String?,
    var alarmStatus: String?,
    var attrs:List<Attr>?,
    var createTime: String?,
    var creator: String?,
    var deviceName: String?,
    var deviceNum: Int?,
    var classify:Int? = null,
    var deviceSn: String?,
    var deviceTypeId: String?,
    var houseId: String?,
    var roomId: String?,
    var id: String?,
    var deviceId:String?,
    var deviceNo: String?,
    var isEnable: Boolean?,
    var isFavorite: String?,
    var isOnlineOffline: Boolean?,
    var onlineOfflineTime: String?,
    var modifyTime: String?,
    var notifyStatus: String?,
    var parentId: String?,
    var parentNo: String?,
    var playToken: String?,
    var hasSubDevice: String?,
    var encryptMode: String?,
    var validateCode: String?,
    var ability:String?,
    var roomName:String?,
    var roomType:String?,
    var image: String?
):Serializable{
    /**
     * Overwrites both fields unconditionally, so a null deviceNo or parentNo also nulls id or
     * parentId.
     */
    fun initValue(){
        id = deviceNo
        parentId = parentNo
    }
}

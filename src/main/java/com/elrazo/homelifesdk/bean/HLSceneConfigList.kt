/*
 * Describes one device attribute setting within a group, identified by device and attribute ids;
 * only deviceChannel may be omitted, defaulting to null.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLSceneConfigList (

    var deviceId: String,
    var deviceNo: String,
    var deviceAttribute: String,
    var deviceAttributeId: String,
    var deviceAttributeValue: String,
    var groupNumber: Int,
    var deviceChannel: String? = null

) : Serializable

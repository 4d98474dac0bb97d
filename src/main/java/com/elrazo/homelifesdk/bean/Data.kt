package com.elrazo.homelifesdk.bean

import java.io.Serializable

//"beingUsed": false,
//"crc32": "xxx",
//"createTime": "xxx",
//"creator": "xxx",
//"deviceTypeId": "xxx",
//"explicate": "xxx",
//"id": "xxx",
//"md5": "xxx",
//"modifier": "xxx",
//"modifyTime": "xxx",
//"must": false,
//"releaseVersion": false,
//"sha1": "xxx",
//"size": 0,
//"takeEffectTime": "xxx",
//"url": "xxx",
//"version": "xxx",
//"versionNumber": 0
data class Data(
    var beingUsed: Boolean?,
    var crc32: String?,
    var createTime: String?,
    var creator: String?,
    var deviceTypeId: String?,
    var explicate: String?,
    var id: String?,
    var md5: String?,
    var modifier: String?,
    var modifyTime: String?,
    var must: Boolean?,
    var releaseVersion: Boolean?,
    var sha1: String?,
    var size: Int?,
    var takeEffectTime: String?,
    var url: String?,
    var version: String?,
    var versionNumber: Int?
) : Serializable

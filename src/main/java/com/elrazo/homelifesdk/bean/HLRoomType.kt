/*
 * Pairs a nullable room type key with its name in a Serializable value.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLRoomType(
    var key: String?,
    var name: String?
): Serializable

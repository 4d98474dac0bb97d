/*
 * Serializable house member record with nullable id, nickname and house name.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLHouseMember (
    var id: String?,
    var nickname: String?,
    var houseName: String?
) : Serializable

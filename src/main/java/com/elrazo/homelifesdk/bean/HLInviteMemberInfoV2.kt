/*
 * Immutable, Serializable record of an invited member's nickname, username and userNo.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLInviteMemberInfoV2(val nickname : String,
val username : String,
val userNo : String) : Serializable {
}

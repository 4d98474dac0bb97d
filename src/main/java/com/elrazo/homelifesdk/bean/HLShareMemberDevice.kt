/*
 * Bundles AuthDevice and Scene lists into one read-only, Serializable value.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLShareMemberDevice(
    val devices: List<AuthDevice>,
    val scenes: List<Scene>
) : Serializable

/*
 * Holds an action, its integer result and creation time; it is not Serializable.
 */
package com.elrazo.homelifesdk.bean

data class SamsungDoorOTPBean(
    val action: String,
    val actionResult: Int,
    val createTime: String
)

/*
 * Holds a share's id, link and password, none of them nullable.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class SamsungDoorLockShareResult(
    val id: String,
    val url: String ,
    val password: String
): Serializable

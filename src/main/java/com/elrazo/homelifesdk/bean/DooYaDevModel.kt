/*
 * Summarizes a device, keeping its current position as a nullable string.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class DooYaDevModel(var currentPosition:String?,var deviceAlias:String?,var deviceType:String?, var mac:String?):Serializable

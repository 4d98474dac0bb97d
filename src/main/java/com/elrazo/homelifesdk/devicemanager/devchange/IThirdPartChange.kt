/*
 * Delivers device-change notices by serial number, with or without typed data.
 */
package com.elrazo.homelifesdk.devicemanager.devchange

interface IThirdPartChange {
    fun onDevChange(devSn: String)
    fun <T> onDevChange(devSn: String, data: T)
}

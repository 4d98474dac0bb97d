/*
 * Interface an SDK user implements to hear about device additions, removals, online changes,
 * status and switch changes, logout and hub upgrades.
 */
package com.elrazo.homelifesdk.callback

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.HLDevice

interface IDevChangeCallBack {
    fun onDevAdd(device: HLDevice)
    fun onDevRemove(devId: String,deviceName: String)
    fun onDevOnLine(devId: String, isOnline: Boolean)
    fun onDevStatusChange(device: HLDevice, msgJson: JsonObject? = null)
    fun onSwitchStatusChange(devId: String, attrId: String?, switchOnOff: Boolean)
    fun onSDKLogout()

    fun onHubUpgrade(msgJson: JsonObject)
}

/*
 * Handler on the supplied looper that aborts a pending gateway device add on message -1024; a null
 * looper throws at construction.
 */
package com.elrazo.homelifesdk.devicemanager

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.elrazo.homelifesdk.iotmanager.IotManager
import com.elrazo.homelifesdk.log

class HLDeviceManagerMessageHandler constructor(looper: Looper?) : Handler(looper!!) {

	override fun handleMessage(msg: Message) {
		super.handleMessage(msg)
		when (msg.what) {
			-1024 -> {
				//添加设备，添加超时了
				IotManager.messageParse?.unSubscribeDevAdd()
				HLDeviceManager.mGateWayDevAddCallBack?.onError("1001001", "time out.")
				// Cleared after reporting, so a repeated -1024 message finds null and notifies
				// nobody.
				HLDeviceManager.mGateWayDevAddCallBack = null
				HLDeviceManager::class.java.simpleName.log("#addGateWayDevice,device add time out.")
			}
		}
	}
}

/*
 * Sends a house's device list as a V2 device-info update. The devices go into a request map and
 * are sent with RetrofitUtil.updateDeviceInfoV2. doCheckResponseV2 then receives a block that runs
 * the response step.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.VioSaveData
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HLDeviceManagerUpdateDeviceInfoV21(
	private val houseId: String,
	private val devices: Array<VioSaveData>,
	private val callBack: IHLResultCallback<Any>?
) {
	
	suspend operator fun invoke() {
		try {
			// The map holds only the "devices" entry, and houseId is passed to the call as its own
			// argument.
			val map = RequestArgs
				.Builder()
				.addIgnoreNullValue("devices", devices)
				.build()
				.originMaps
			
			val response = RetrofitUtil
				.updateDeviceInfoV2(houseId, map)
			
			HLDeviceManager
				.doCheckResponseV2(response, callBack) {
					HLDeviceManagerUpdateDeviceInfoV21Response(callBack)(response)
				}
		} catch (e: Throwable) {
			// withContext keeps invoke suspended until the error callback has finished on Main.
			withContext(Dispatchers.Main) {
				HLDeviceManagerUpdateDeviceInfoV21Error(callBack, e)()
			}
		}
	}
}

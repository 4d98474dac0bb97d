/*
 * Unbinds the DooYa account with a suspending network call. It passes the response to
 * HLDeviceManager.doCheckResponse, with a block that runs the unbind response step. Any throwable
 * from these steps is handed to the unbind error step on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HLDeviceManagerUnBindDooYaAccount1(
	private val callBack: IHLResultCallback<Any>
) {
	
	suspend operator fun invoke() {
		try {
			val response = RetrofitUtil
				.unBindDooYaAccount()
			
			HLDeviceManager
				.doCheckResponse(response, callBack) {
					unBindDooYaAccountResponse(callBack)
				}
		} catch (e: Throwable) {
			withContext(Dispatchers.Main) {
				unBindDooYaAccountError(callBack, e)
			}
		}
	}
}

/*
 * Answers every waiter in HLHomeManager.queryHouseCallBack with one house-list response, either
 * data or code and message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLHouse

fun queryHouseListV2Notify(response: BaseResponseV2<List<HLHouse>?>) {
    if (response.responseSuccess()) {
        HLHomeManager.queryHouseCallBack.forEach { it?.onSuccess(response.data) }
    } else {
       HLHomeManager.queryHouseCallBack.forEach { it?.onError(response.codeValue(), response.messageValue()) }
    }

    // Emptying the list afterward means each waiter is answered only once.
    HLHomeManager.queryHouseCallBack.clear()
}

/*
 * Answers every waiter in HLHomeManager.queryHouseCallBack with one house-list response, either
 * data or code and message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLHouse

fun queryHouseListV2Notify(response: BaseResponseV2<List<HLHouse>?>) {
    val callBacks = HLHomeManager.takeQueryHouseCallBacks()
    if (response.responseSuccess()) {
        callBacks.forEach { it?.onSuccess(response.data) }
    } else {
       callBacks.forEach { it?.onError(response.codeValue(), response.messageValue()) }
    }
}

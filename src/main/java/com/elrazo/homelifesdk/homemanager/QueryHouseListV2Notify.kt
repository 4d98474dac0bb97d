/*
 * Answers every waiter in HLHomeManager.queryHouseCallBack with one house-list response, either
 * data or code and message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLHouse

fun queryHouseListV2Notify(response: BaseResponseV2<List<HLHouse>?>) {
    // Emptied before answering, so each waiter is answered once and a query made from an answer
    // starts its own request.
    val callBacks = HLHomeManager.queryHouseCallBack.toList()
    HLHomeManager.queryHouseCallBack.clear()
    if (response.responseSuccess()) {
        callBacks.forEach { it?.onSuccess(response.data) }
    } else {
       callBacks.forEach { it?.onError(response.codeValue(), response.messageValue()) }
    }
}

/*
 * Wraps a month recording query as a no-argument function object, so invoking it starts the query
 * on an IO coroutine and returns at once.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 在IO线程查询指定年月的录像记录
 */
internal class GetMonthRecordsAction(
    private val devSn: String,
    private val year: Int,
    private val month: Int,
    private val callBack: IHLResultCallback<List<Boolean>>
) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            // invoke never touches callBack itself; any result reaches it through getMonthRecords.
            monthRecordsRequest(devSn, year, month, callBack)
        }
    }

}

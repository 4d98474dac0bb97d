/*
 * Looks up one house member by id and reports the outcome to the callback on the main dispatcher.
 * The request runs in the caller's context. responseSuccess then chooses between the success and
 * failure notifiers, and any Exception from the call goes to notifyHouseMemberException.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLHouseMemberInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//查询住户信息接口
suspend fun infoHouseMemberRequest(houseMemberId: String, resultCallback: IHLResultCallback<HLHouseMemberInfo>?) {
    try {
        //请求接口 返回值
        val houseMemberResponse = RetrofitUtil.infoHouseMember(hashMapOf("id" to houseMemberId))
        //判断接口是否成功
        if (houseMemberResponse.responseSuccess()) {//成功
            //通知业务层 成功
            withContext(Dispatchers.Main) {
                notifyHouseMemberSuccess(resultCallback, houseMemberResponse)
            }
        } else {//失败
            //记录日志
            log(
                "HLHomeManager",
                "get house member info error:${houseMemberResponse.errorCode},${houseMemberResponse.errorMsg}"
            )
            //通知业务层失败
            withContext(Dispatchers.Main) {
                notifyHouseMemberFailure(resultCallback, houseMemberResponse)
            }
        }
    } catch (e: Exception) {
        //通知业务层失败
        withContext(Dispatchers.Main) {
            notifyHouseMemberException(resultCallback, e)
        }
    }
}

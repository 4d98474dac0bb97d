/*
 * Binds a DooYa account by sending the username and password to the server through RetrofitUtil.
 * The reply goes to doCheckResponse, with bindDooYaAccountResponse as the follow-up step. Any
 * exception is passed to bindDooYaAccountError.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 绑定杜亚账户
 * -- 启动协程
 * @param dooyaAccount 杜亚阳光邦账号
 * @param dooyaPwd 杜亚阳光邦账号密码
 * @param callBack 结果回调
 */
internal suspend fun HLDeviceManager.doBindDooYaAccount(
    dooyaAccount: String,
    dooyaPwd: String,
    callBack: IHLResultCallback<Any>
) {
    try {
        val paramMap = mutableMapOf(
            "username" to dooyaAccount,
            "password" to dooyaPwd
        )

        // If the reply is not a BaseResponse, this cast throws, and the catch below turns that
        // into an error callback.
        val response = RetrofitUtil.bindDooYaAccount(paramMap) as BaseResponse<*>

        // 检查返回值是否正确
        doCheckResponse(response, callBack) {
            // 请求完成后的数据解析
            bindDooYaAccountResponse(response, callBack)
        }

    } catch (t: Throwable) {
        // The error callback runs on the main thread, no matter which thread the failure came
        // from.
        withContext(Dispatchers.Main) {
            // 错误回调
            bindDooYaAccountError(callBack, t)
        }
    }
}

/*
 * Logs a user in to the SDK backend, keeps the resulting user info and SDK token in memory and
 * persists the token in shared preferences. A login runs on the IO dispatcher, starts the IoT
 * connection on success and reports to every waiting callback on the main thread. Concurrent login
 * calls share one request through a callback list, and usernames that already succeeded skip the
 * network. sdkTokenReady restores the persisted token in a later session, and clearAccountInfo
 * resets all of this state.
 */
package com.elrazo.homelifesdk.accountmanager

import com.elrazo.homelifesdk.bean.UserInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.iotmanager.IotManager
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import com.elrazo.homelifesdk.util.SharePreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HLAccountManager {

    /**
     * Usernames whose login succeeded, used as a set; only clearAccountInfo empties it.
     */
    private val loginMaps = mutableMapOf<String, String>()
    private var mUserInfo: UserInfo? = null
    /**
     * Callbacks waiting on the request in flight; the first non-null callback starts the request
     * and later ones only queue.
     */
    private val loginCallBacks = ArrayList<IHLResultCallback<Any>>(2)
    internal var sdkToken = ""

    val token: String? get() = mUserInfo?.token

    fun getSDKToken(): String = sdkToken

    fun refreshSDKToken(sdkToken: String) {
        this.sdkToken = sdkToken
    }

    fun login(userName: String, nickname: String,
              email: String? = null, mobile: String? = null,
              systemType: String? = null, avatar: String? = null,
              resultCallback: IHLResultCallback<Any>?
    ) {
        // A repeated username succeeds at once without a request, even if different profile fields
        // are passed.
        if(loginMaps[userName]?.isNotEmpty() == true) {
            resultCallback?.onSuccess(null)
            return
        }
        // A login already in flight: queue the callback and let that request answer it
        if(resultCallback != null) {
            synchronized(loginCallBacks) {
                if(loginCallBacks.isNotEmpty()) {
                    loginCallBacks.add(resultCallback)
                    return
                }
                loginCallBacks.add(resultCallback)
            }
        }

        GlobalScope.launch(Dispatchers.IO) {
            try {
                val map = RequestArgs.Builder()
                    .add("username", userName)
                    .add("nickname", nickname)
                    .addIgnoreNullValue("email", email)
                    .addIgnoreNullValue("mobile", mobile)
                    .addIgnoreNullValue("systemType", systemType)
                    .addIgnoreNullValue("avatar", avatar)
                    .build().originMaps

                val baseResponseV2 = RetrofitUtil.loginV2(map)
                if (baseResponseV2.responseSuccess()) {
                    mUserInfo = baseResponseV2.data
                    // A missing sdkToken in the response leaves the token empty, which
                    // sdkTokenReady later reports as an error.
                    sdkToken = mUserInfo?.sdkToken ?: ""
                    SharePreferenceUtil.putValue("sdk_token", sdkToken)
                    IotManager.startConnectIot()
                    withContext(Dispatchers.Main) {
                        // The username is recorded only on success, so a failed attempt can be
                        // retried with the same name.
                        loginMaps[userName] = userName
                        takeLoginCallBacks().forEach {
                            it.onSuccess(null)
                        }
                    }
                } else {
                    log("HLAccountManager", "init account error:${baseResponseV2.codeValue()},${baseResponseV2.messageValue()}")
                    withContext(Dispatchers.Main) {
                        takeLoginCallBacks().forEach {
                            it.onError(baseResponseV2.code.toString(), baseResponseV2.message)
                        }
                    }
                }
            } catch (e: Throwable) {
                log("HLAccountManager", "#exception:${e.message}")
                withContext(Dispatchers.Main) {
                    takeLoginCallBacks().forEach {
                        it.onError("1001002", e.message)
                    }
                }
            }
            // Each withContext block empties the list as it takes the callbacks it notifies, so a
            // login arriving after that starts its own request.
        }
    }

    private fun takeLoginCallBacks(): List<IHLResultCallback<Any>> = synchronized(loginCallBacks) {
        ArrayList(loginCallBacks).also { loginCallBacks.clear() }
    }

    fun sdkTokenReady(callback: IHLResultCallback<Any>) {
        try {
            // Reads the token persisted by login, allowing a later session to skip login.
            val token = SharePreferenceUtil.getString("sdk_token", "");
            if(token.isNullOrEmpty()) {
                callback.onError("-1", "SDK Token is empty.");
            } else {
                sdkToken = token
                callback.onSuccess(null)
            }
        } catch (e: Exception) {
            callback.onError("-1", e.message)
        }
    }

    internal fun clearAccountInfo() {
        loginMaps.clear();
        mUserInfo = null
        sdkToken = "";
        SharePreferenceUtil.removeData("sdk_token");
    }

    internal fun getUserInfo() : UserInfo? {
        return mUserInfo
    }
}

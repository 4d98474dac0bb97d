/*
 * Connects the app's SIP user to a door-access command SDK and then runs that SDK's door-access
 * commands for the current apartment. initXingWangAccount logs a client in through SIPNet, hands
 * the token to SipCtrl and queries the user's SIP record. When sip_type is 2 it calls initAccount,
 * which gets an SDK access token and records the apartment. Every later command (sound waves,
 * passwords, QR codes, face waves, unlock and call logs) is built from the shared context and
 * apartmentInfo.id, so initAccount must have succeeded first. execute runs each command on the IO
 * dispatcher, and MyInfoCallBack renews the token and reruns a command once when it gets a 401
 * status.
 */
package com.elrazo.siptalk.weiju

import android.app.Application
import com.cynonex.weiju.WeijuCommand
import com.cynonex.weiju.WeijuManage
import com.cynonex.weiju.callback.CommandCallback
import com.cynonex.weiju.callback.InfoCallback
import com.cynonex.weiju.command.apartment.BindApartmentByInfoCommand
import com.cynonex.weiju.command.passwords.CreateUnlockPasswordCommand
import com.cynonex.weiju.command.passwords.DeleteUnlockPasswordCommand
import com.cynonex.weiju.command.passwords.ObtainUnlockPasswordDetailCommand
import com.cynonex.weiju.command.passwords.ObtainUnlockPasswordListCommand
import com.cynonex.weiju.command.qrcode.CreateUnlockQrcodeCommand
import com.cynonex.weiju.command.qrcode.DeleteUnlockQrcodeCommand
import com.cynonex.weiju.command.qrcode.ObtainUnlockQrcodeDetailCommand
import com.cynonex.weiju.command.qrcode.ObtainUnlockQrcodeListCommand
import com.cynonex.weiju.command.token.AccessTokenCommand
import com.cynonex.weiju.command.unlock.CodeUnlockCommand
import com.cynonex.weiju.command.unlock.ObtainUnlockListByPageCommand
import com.cynonex.weiju.command.voip.ObtainCallListByPageCommand
import com.cynonex.weiju.command.voip.ObtainVoipInfoCommand
import com.cynonex.weiju.command.wave.CreateUnlockFaceWaveCommand
import com.cynonex.weiju.command.wave.CreateUnlockWaveCommand
import com.cynonex.weiju.command.wave.DeleteUnlockWaveCommand
import com.cynonex.weiju.command.wave.ObtainUnlockFaceWaveDetailCommand
import com.cynonex.weiju.command.wave.ObtainUnlockWaveListByPageCommand
import com.cynonex.weiju.info.CommandError
import com.cynonex.weiju.info.Info
import com.cynonex.weiju.info.apartment.ApartmentInfo
import com.cynonex.weiju.info.passwords.UnlockPasswordInfo
import com.cynonex.weiju.info.passwords.UnlockPasswordInfoList
import com.cynonex.weiju.info.qrcode.UnlockQrcodeInfo
import com.cynonex.weiju.info.qrcode.UnlockQrcodeInfoList
import com.cynonex.weiju.info.unlock.CreateUnlockFaceWaveInfo
import com.cynonex.weiju.info.unlock.CreateUnlockWaveInfo
import com.cynonex.weiju.info.unlock.UnlockFaceWaveInfo
import com.cynonex.weiju.info.unlock.UnlockInfoList
import com.cynonex.weiju.info.unlock.UnlockWaveInfoList
import com.cynonex.weiju.info.voip.CallInfoList
import com.cynonex.weiju.info.voip.VoipInfo
import com.google.gson.JsonObject
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.siptalk.SipCtrl
import com.elrazo.siptalk.network.SIPNet
import com.elrazo.siptalk.weiju.model.AccessModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Process-wide singleton whose vars and maps are shared by every caller, with no locking around
 * them.
 */
object HLXingWangManager {

    /**
     * Passed to AccessTokenCommand in createAccessToken, both on first login and on every 401
     * token renewal.
     */
    private const val CLIENT_ID = "YOUR_CLIENT_ID"
    private const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

    /**
     * Current apartment. Only initAccount sets it, on a token success, and logout nulls it. Every
     * command reads apartmentInfo?.id, so a command sent before login carries a null id.
     */
    public var apartmentInfo: ApartmentInfo? = null
    /**
     * Passed to every command constructor. It is only assigned in initAccount on a cache miss, so
     * it stays null until the first token request.
     */
    private var context: Application? = null
    //缓存已经创建过的用户
    private val userCaches: MutableMap<String, ApartmentInfo> = mutableMapOf()
    /**
     * Reverse map from apartment id to user id. MyInfoCallBack uses it to know which user to renew
     * a token for on a 401. The key is nullable because it is read through apartmentInfo?.id.
     */
    private val userIDApartInfoMaps: MutableMap<String?, String> = mutableMapOf()
    /**
     * One VoipInfo per ApartmentInfo object passed to getVoipAccount, so repeat calls skip the SDK
     * request.
     */
    private val userSipCaches: MutableMap<ApartmentInfo, VoipInfo> = mutableMapOf()

    fun initXingWangAccount(
        userId: String,
        condo: String,
        unitNo: String,
        block: String,
        context: Application,
        callBack: IHLResultCallback<Any>
    ) {
        // All network work runs on IO. Every result, success or error, is switched to Main before
        // callBack is invoked.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val client = mutableMapOf<String, String>()
                client["client_id"] = "YOUR_SIP_CLIENT_ID"
                client["client_key"] = "YOUR_SIP_CLIENT_KEY"

                // A response that is not a JsonObject throws ClassCastException, which the catch
                // below reports as "-4".
                val clientLogin = SIPNet.clientLogin(client) as JsonObject
                val clientError = clientLogin["error"]?.asInt
                val clientMessage = clientLogin["message"]?.asString
                // Only an error field of exactly 200 passes. A missing field gives clientError
                // null, and null.toString() makes the code the text "null".
                if (clientError == null || clientError != 200) {
                    withContext(Dispatchers.Main) {
                        callBack.onError(clientError.toString(), clientMessage)
                    }
                    return@launch
                }

                // Read from response.access_token. A missing level at any point yields null, and
                // null or an empty string is reported as "-2".
                val accessToken = clientLogin["response"]?.asJsonObject?.get("access_token")?.asString
                if (accessToken.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        callBack.onError("-2", "access_token is empty!")
                    }
                    return@launch
                }
                //设置Token
                SipCtrl.setUserToken(accessToken)
                //接口查询用户的SIP信息
                //用户ID（数据唯一
                //标识）、房产地址信
                //息（楼栋、栋、单
                //元、房间号）
                val userInfo = mutableMapOf<String, String>()
                // The four keys name the user and the property address sent to the SIP lookup.
                userInfo["user_id"] = userId
                userInfo["condo"] = condo
                userInfo["unit_no"] = unitNo
                userInfo["block"] = block
                val querySipInfo = SIPNet.querySipInfo(userInfo) as JsonObject
                val sipError = querySipInfo["error"]?.asInt
                val sipMessage = querySipInfo["message"]?.asString
                // Same rule as the client login: anything but 200, including a missing field, ends
                // here with the server's message.
                if (sipError == null || sipError != 200) {
                    withContext(Dispatchers.Main) {
                        callBack.onError(sipError.toString(), sipMessage)
                    }
                    return@launch
                }

                // These non-null assertions throw NullPointerException if response or sip_type is
                // absent. That exception is reported as "-4" by the catch.
                val sipType = querySipInfo["response"]!!.asJsonObject!!.get("sip_type")!!.asInt

                // Only sip_type 2 goes on to the account login. Types 0 and 1, and any other value,
                // report "-3".
                when (sipType) {
                    0 -> {
                        withContext(Dispatchers.Main) {
                            callBack.onError("-3", "The user info has error.sipType:0")
                        }
                    }
                    1 -> {
                        withContext(Dispatchers.Main) {
                            callBack.onError("-3", "The user info has error.sipType:1")
                        }
                    }
                    !in 0..2 -> {
                        withContext(Dispatchers.Main) {
                            callBack.onError("-3", "The user info has error.sipType:$sipType")
                        }
                    }
                    2 -> {
                        // A missing apartments_id throws, so the caller receives "-4" with the
                        // message "apartments_id is Empty!".
                        val apartmentId = querySipInfo["response"]?.asJsonObject?.get("apartments_id")?.asString
                            ?: throw Exception("apartments_id is Empty!")

                        withContext(Dispatchers.Main) {
                            initAccount(context,userId, apartmentId, object : IHLResultCallback<ApartmentInfo> {
                                override fun onSuccess(data: ApartmentInfo?) {
                                    // Whichever thread initAccount reports on, this relaunch
                                    // delivers the outer result on Main. On success the caller
                                    // gets null, not the ApartmentInfo.
                                    GlobalScope.launch(Dispatchers.Main) {
                                        if (data == null) {
                                            callBack.onError("-1", "apartmentInfo info is null.")
                                        } else {
                                            callBack.onSuccess(null)
                                        }
                                    }
                                }

                                override fun onError(errorCode: String?, errorMsg: String?) {
                                    log("HLSipCallSdk","#initAccount,login xinwang failed:${errorCode},${errorMsg}")
                                    GlobalScope.launch(Dispatchers.Main) {
                                        callBack.onError(errorCode, errorMsg)
                                    }
                                }

                            })
                        }
                    }
                }
            } catch (e: Throwable) {
                // Catches everything thrown in the sequence, including the casts and assertions
                // above, and maps it to code "-4".
                withContext(Dispatchers.Main) {
                    callBack.onError("-4", e.message)
                }
            }
        }
    }


    /**
     * 登录门禁模块并缓存房间信息
     *
     * @param userId      用户ID
     * @param apartmentId 小区房间编号
     * @param callback    登录结果回调
     */
    internal fun initAccount(
        context: Application,
        userId: String,
        apartmentId: String,
        callback: IHLResultCallback<ApartmentInfo>
    ) {
        // Cache key is built from userId and apartmentId. On a hit the cached ApartmentInfo
        // becomes current and is returned synchronously; context is not changed.
        if (userCaches.get(createUserSign(userId, apartmentId)) != null) {
            //说明是已经创建过的用户
            HLXingWangManager.apartmentInfo = userCaches.get(createUserSign(userId, apartmentId))
            callback.onSuccess(userCaches.get(createUserSign(userId, apartmentId))!!)
            return
        }
        // Must be set before createAccessToken, because AccessTokenCommand is constructed with
        // this context.
        this.context = context
        //生成Token
        createAccessToken(userId, object : BaseCommandCallback() {
            override fun onSuccess() {
                super.onSuccess()
                // Built locally with only the id filled in. No apartment details are fetched from
                // the SDK.
                val apartmentInfo = ApartmentInfo()
                apartmentInfo.id = apartmentId
                // On token success the apartment becomes current, is cached under the user sign
                // and is mapped back to userId. These three writes happen before the caller is
                // told.
                HLXingWangManager.apartmentInfo = apartmentInfo
                userCaches[createUserSign(userId, apartmentId)] = apartmentInfo
                userIDApartInfoMaps[apartmentInfo.id] = userId
                callback.onSuccess(apartmentInfo)
            }

            override fun onFailure(commandError: CommandError) {
                super.onFailure(commandError)
                // The SDK's error code and message are forwarded unchanged.
                callback.onError(commandError.error, commandError.message)
            }
        })
    }

    /**
     * The first call per apartment goes through loginVoip to obtainVoipInfo. The result is cached
     * only on success, so a failure is retried on the next call.
     */
    fun getVoipAccount(apartmentInfo: ApartmentInfo, callBack: IHLResultCallback<VoipInfo>) {
        val cacheVoipInfo = userSipCaches[apartmentInfo]
        if (cacheVoipInfo != null) {
            //说明sip已经存在了
            callBack.onSuccess(cacheVoipInfo)
            return
        }
        loginVoip(object : BaseInfoCallback<VoipInfo>() {
            override fun onSuccess(info: VoipInfo) {
                super.onSuccess(info)
                userSipCaches[apartmentInfo] = info
                callBack.onSuccess(info)
            }

            // commandError is nullable here, so the caller may receive null for both code and
            // message.
            override fun onFailure(commandError: CommandError?) {
                super.onFailure(commandError)
                callBack.onError(commandError?.error, commandError?.message)
            }
        })
    }

    /**
     * 获取VOIP信息
     *
     * @param voipCallBack VOIP信息回调
     */
    private fun loginVoip(voipCallBack: BaseInfoCallback<VoipInfo>) {
        // Forwards the VoipInfo result or failure to voipCallBack unchanged.
        obtainVoipInfo(object : BaseInfoCallback<VoipInfo>() {
            override fun onSuccess(info: VoipInfo) {
                super.onSuccess(info)
                voipCallBack.onSuccess(info)
            }

            override fun onFailure(commandError: CommandError) {
                super.onFailure(commandError)
                voipCallBack.onFailure(commandError)
            }
        })
    }

    /**
     * Joins the two ids with "、" and a trailing "}". For example, user "u1" and apartment "A2"
     * give "u1、A2}".
     */
    private fun createUserSign(userId: String, apartmentId: String): String {
        return "$userId、$apartmentId}"
    }

    /**
     * Clears the current apartment and the user and SIP caches. userIDApartInfoMaps and context
     * keep their values.
     */
    fun logout() {
        apartmentInfo = null
        userCaches.clear()
        userSipCaches.clear()
    }

    //创建AccessToken
    private fun createAccessToken(userId: String?, callback: CommandCallback) {
        // Uses the current context field, so it depends on initAccount having assigned it.
        val command = AccessTokenCommand(context, CLIENT_ID, CLIENT_SECRET, userId, 0)
        command.setCallback(callback)
        execute(command)
    }

    //绑定
    fun bindApartment(
        city: String,
        community: String,
        address: String,
        callback: BaseInfoCallback<ApartmentInfo>
    ) {
        // The callback is set directly without MyInfoCallBack, so a 401 from this command is not
        // retried.
        val command = BindApartmentByInfoCommand(context,city,community,address)
        command.callback = callback
        execute(command)
    }


    fun useQRCodeResultToOpen(qrCodeStr: String?, callback: CommandCallback) {
        // Only a CommandCallback is given, so MyInfoCallBack reports success through its
        // no-argument onSuccess. The 401 retry still applies.
        val command = CodeUnlockCommand(context, qrCodeStr, apartmentInfo?.id)
        command.callback = MyInfoCallBack<Info>(null, callback, command)
        execute(command)
    }

    /**
     * accessModel limits (count, effect and expiry time, remark) are copied only when
     * soundWaveType is not 0. For example, type 0 with a model ignores the model, while type 1
     * with a model applies its limits.
     */
    fun createUnlockSoundWave(soundWaveType: Int,accessModel: AccessModel?,callback: InfoCallback<CreateUnlockWaveInfo>) {
        val command = CreateUnlockWaveCommand(context, apartmentInfo?.id, soundWaveType)

        command.type = soundWaveType
        if (soundWaveType != 0 && accessModel != null) {
            command.count = accessModel.count
            command.effect_time = accessModel.effectTime
            command.expired_time = accessModel.expiredTime
            command.remark = accessModel.remark
        }
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    fun createUnlockPassword(accessModel: AccessModel?,callback: InfoCallback<UnlockPasswordInfo>) {
        val command = CreateUnlockPasswordCommand(context, apartmentInfo?.id)

        // A null accessModel leaves the command's own defaults for count and validity.
        if (accessModel != null) {
            command.count = accessModel.count
            command.effect_time = accessModel.effectTime
            command.expired_time = accessModel.expiredTime
            command.remark = accessModel.remark
        }
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    fun createUnlockQRCode(accessModel: AccessModel?,callback: InfoCallback<UnlockQrcodeInfo>) {
        // Built with a fixed constant of 1 for every QR code created here.
        val command = CreateUnlockQrcodeCommand(context, apartmentInfo?.id,1)

        if (accessModel != null) {
            command.count = accessModel.count
            command.effect_time = accessModel.effectTime
            command.expired_time = accessModel.expiredTime
            command.remark = accessModel.remark
        }

        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    fun passWordTimes(id: Int,callback: InfoCallback<UnlockPasswordInfo>) {
        // Fetches a single password record by id for the current apartment, with 401 retry.
        val command = ObtainUnlockPasswordDetailCommand(context, apartmentInfo?.id, id)
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    fun qrCodeTimes(id: Int,callback: InfoCallback<UnlockQrcodeInfo>) {
        val command = ObtainUnlockQrcodeDetailCommand(context, apartmentInfo?.id, id)
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    /**
     * 取第一条开锁声波，没有则新建一条。
     */
    fun obtainHostUnlockWave(callback: InfoCallback<CreateUnlockWaveInfo>) {
        // Page 0 with size 1, so at most the first wave is returned.
        val command = ObtainUnlockWaveListByPageCommand(context, apartmentInfo?.id,0)
        command.page = 0
        command.size = 1
        // Wrapped in MyInfoCallBack so a 401 is retried. An empty or null list falls through to
        // creating a type-0 wave, which reports to the same callback, so the caller gets either
        // the existing wave or a new one.
        command.callback = MyInfoCallBack(object : BaseInfoCallback<UnlockWaveInfoList>() {
            override fun onSuccess(unlockWaveInfoList: UnlockWaveInfoList) {
                super.onSuccess(unlockWaveInfoList)
                if (unlockWaveInfoList.list != null && unlockWaveInfoList.list.size > 0) {
                    callback.onSuccess(unlockWaveInfoList.list[0])
                } else {
                    createUnlockSoundWave(0,null,callback)
                }
            }

            override fun onFailure(commandError: CommandError?) {
                super.onFailure(commandError)
                // Failures other than a 401 that the retry handles are passed straight to the
                // caller.
                callback.onFailure(commandError)
            }
        }, null, command)
        execute(command)
    }

    fun obtainWaveList(page: Int, pageNum: Int,callback: InfoCallback<UnlockWaveInfoList>) {
        // page and pageNum are passed through unchanged as the command's page and size.
        val command = ObtainUnlockWaveListByPageCommand(context, apartmentInfo?.id, 1)
        command.page = page
        command.size = pageNum

        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    fun obtainPassList(callback: InfoCallback<UnlockPasswordInfoList>) {
        val command = ObtainUnlockPasswordListCommand(context, apartmentInfo?.id)
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    fun obtainQRCodeList(callback: InfoCallback<UnlockQrcodeInfoList>) {
        val command = ObtainUnlockQrcodeListCommand(context, apartmentInfo?.id)
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    /**
     * Deletes one wave by id. The result is reported through InfoCallback with a plain Info.
     */
    fun deleteUnlockWave(waveId: Int,callback: InfoCallback<Info>) {
        val command = DeleteUnlockWaveCommand(context, apartmentInfo?.id, waveId)
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    fun deleteUnlockPassword(passwordId: Int,callback: InfoCallback<Info>) {
        val command = DeleteUnlockPasswordCommand(context, apartmentInfo?.id, passwordId)
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    fun deleteUnlockQRCode(qrCodeId: Int,callback: InfoCallback<Info>) {
        val command = DeleteUnlockQrcodeCommand(context, apartmentInfo?.id, qrCodeId)
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    internal fun createFaceWave(callback: InfoCallback<CreateUnlockFaceWaveInfo>) {
        val command = CreateUnlockFaceWaveCommand(context, apartmentInfo?.id)
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    fun obtainFaceWave(callback: InfoCallback<CreateUnlockFaceWaveInfo>) {
        val command = ObtainUnlockFaceWaveDetailCommand(context, apartmentInfo?.id)
        // Not wrapped in MyInfoCallBack, so there is no token retry. Any failure, including a 401,
        // creates a new face wave, and so does a null success result.
        command.callback = object : BaseInfoCallback<UnlockFaceWaveInfo?>() {
            override fun onSuccess(unlockFaceWaveInfo: UnlockFaceWaveInfo?) {
                super.onSuccess(unlockFaceWaveInfo)
                if (unlockFaceWaveInfo != null) {
                    callback.onSuccess(unlockFaceWaveInfo)
                } else {
                    createFaceWave(callback)
                }
            }

            override fun onFailure(commandError: CommandError?) {
                super.onFailure(commandError)
                // 获取失败时创建人脸声波
                createFaceWave(callback)
            }
        }
        execute(command)
    }

    fun obtainUnlockListByPage(page: Int, pageNum: Int,callback: BaseInfoCallback<UnlockInfoList>) {
        // Paging values go into the constructor rather than into page and size fields.
        val command = ObtainUnlockListByPageCommand(context, apartmentInfo?.id, page, pageNum)
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    fun obtainCallListByPage(page: Int, pageNum: Int,callback: BaseInfoCallback<CallInfoList>) {
        val command = ObtainCallListByPageCommand(context, apartmentInfo?.id, page, pageNum)
        command.callback = MyInfoCallBack(callback, null, command)
        execute(command)
    }

    /**
     * 获取VOIP账号信息
     */
    fun obtainVoipInfo(callback: InfoCallback<VoipInfo>) {
        // The command takes no apartment id and has no 401 retry, so it relies on whatever token
        // is current.
        val command = ObtainVoipInfoCommand(context)
        command.callback = callback
        execute(command)
    }

    /**
     * Fire-and-forget: each call starts its own coroutine. An exception from WeijuManage.execute
     * is only logged and never reaches the command's callback.
     */
    private fun execute(command: WeijuCommand) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                WeijuManage.execute(command)
            } catch (e: Throwable) {
                log("HLXingWangManager","#execute:${e.message}")
            }
        }
    }


    // 返回401时重新生成token，并重试一次原命令
    private class MyInfoCallBack<T>(
        private val resultCallBack: InfoCallback<T>?,
        private val commandCallback: CommandCallback?,
        private val targetCommand: WeijuCommand
    ) :
        InfoCallback<T>, CommandCallback {
        /**
         * Counter for one command's retries, held per wrapper instance. The first 401 renews the
         * token, reruns targetCommand and drops the count to 0. A second 401 renews the token
         * again, then reports the original error to both callbacks.
         */
        private var retryTimesLimit = 1

        /**
         * A no-argument success from CommandCallback and a typed success from InfoCallback each go
         * only to their matching delegate.
         */
        override fun onSuccess() {
            commandCallback?.onSuccess()
        }

        override fun onSuccess(t: T) {
            resultCallBack?.onSuccess(t)
        }

        override fun onFailure(resultError: CommandError) {
            // Only status 401 starts token renewal. Every other failure is forwarded to both
            // delegates at once.
            if (resultError.status == 401) {
                // The user is looked up from the current apartmentInfo, not from the failing
                // command. If that id is unmapped, the renewal is requested with a null userId.
                createAccessToken(userIDApartInfoMaps[apartmentInfo?.id], object : BaseCommandCallback() {
                    override fun onSuccess() {
                        log("HLXingWangManager","----从新生成token成功----")
                        super.onSuccess()
                        if (retryTimesLimit > 0) {
                            HLXingWangManager.execute(targetCommand)
                        } else {
                            resultCallBack?.onFailure(resultError)
                            commandCallback?.onFailure(resultError)
                        }
                        retryTimesLimit--
                    }

                    override fun onFailure(commandError: CommandError) {
                        log("HLXingWangManager","----从新生成token失败----")
                        super.onFailure(commandError)
                        // When renewal itself fails, callers receive the renewal error rather than
                        // the original 401.
                        resultCallBack?.onFailure(commandError)
                        commandCallback?.onFailure(commandError)

                    }
                })
            } else {
                resultCallBack?.onFailure(resultError)
                commandCallback?.onFailure(resultError)
            }
        }
    }
}

/*
 * Fetches a SIP account from a backend, registers it with ObrarelTalkManager and exposes in-call
 * controls. initSipInfo first logs in with client credentials on the IO dispatcher and stores the
 * access token through SipCtrl. It then queries the account for the given user and unit and
 * branches on sip_type; both account branches end in sipLogin on the main thread, which starts the
 * service, wires listeners, sets the account and logs in. mCurType is set during that flow and
 * read later by openDoorLock and showUnLockButton, so those two do nothing or return false until a
 * type has been chosen. Failures from every step reach the caller's callback on the main
 * dispatcher.
 */
package com.elrazo.siptalk

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.TextureView
import com.cynonex.weiju.info.apartment.ApartmentInfo
import com.cynonex.weiju.info.voip.VoipInfo
import com.google.gson.JsonObject
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.siptalk.network.SIPNet
import com.elrazo.siptalk.weiju.HLXingWangManager
import com.elrazo.siptalk.weiju.model.SipInfoModel
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.obrarel.ghtalk.ObrarelTalkManager
import net.obrarel.ghtalk.callback.PhoneCallback
import net.obrarel.ghtalk.callback.RegistrationCallback
import net.obrarel.ghtalk.linphone.LinphoneManager
import org.linphone.core.Call
import org.linphone.mediastream.video.capture.CaptureTextureView

object HLSipCallSdk {
    private const val XINGWANG = 2
    private const val DNAKE = 1
    /**
     * -1 means no provider has been chosen yet: openDoorLock sends nothing for it and
     * showUnLockButton returns false.
     */
    private var mCurType = -1

    /**
     * Returns at once and reports at most one onSuccess or onError, always switched to
     * Dispatchers.Main before calling callBack.
     */
    fun initSipInfo(
        userId: String,
        condo: String,
        unitNo: String,
        block: String,
        context: Application,
        registrationCallback: RegistrationCallback?,
        phoneCallback: PhoneCallback?,
        callBack: IHLResultCallback<SipInfoModel>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Any exception thrown inside is caught here and reported as code "-4" with the
            // exception message. That includes a failed JsonObject cast, a !! on a missing field,
            // or one of the "is Empty" exceptions below.
            runCatching {
                val json = SIPNet.clientLogin(
                    mutableMapOf(
                        "client_id" to "YOUR_CLIENT_ID",
                        "client_key" to "YOUR_CLIENT_KEY",
                    )
                ) as JsonObject
                // Unlike the sip_type checks below, missing error or message fields do not throw;
                // they become null.
                val error =  json["error"]?.asInt
                val msg = json["message"]?.asString
                // Only an error value of 200 counts as success. A missing field gives null, which
                // fails the == true test and is reported with the code string "null".
                if (error?.equals(200) == true) {
                    val response = json["response"]?.asJsonObject
                    val accessToken = response?.get("access_token")?.asString
                    // Catches both a missing access_token and an empty one with "-2", before
                    // anything is stored.
                    if (accessToken.isNullOrEmpty()) {
                        withContext(Dispatchers.Main) {
                            callBack.onError("-2", "access_token is empty!")
                        }
                        return@launch
                    }
                    // The token is stored before the account query below is sent.
                    SipCtrl.setUserToken(accessToken)
                } else {
                    withContext(Dispatchers.Main) {
                        callBack.onError(error.toString(), msg)
                    }
                    return@launch
                }
                val map = SIPNet.querySipInfo(
                    mutableMapOf(
                        "user_id" to userId,
                        "condo" to condo,
                        "unit_no" to unitNo,
                        "block" to block,
                        "query_account" to "1"
                    )
                ) as JsonObject
                val errorCode = map["error"]?.asInt
                val errorMsg = map["message"]?.asString
                if (errorCode?.equals(200) == true) {
                    // Choosing the provider: 0 reports "-3", 1 reads credentials from the nested
                    // dnake_sip object, and 2 reads them straight from response. Any other value
                    // matches no branch, so the coroutine ends without calling callBack.
                    when (map["response"]!!.asJsonObject!!["sip_type"]!!.asInt) {
                        0 -> {
                            withContext(Dispatchers.Main) {
                                callBack.onError("-3", "No sip info.")
                            }
                            return@launch
                        }
                        1 -> {
                            // Set before the fields are read, so it keeps this value even if a
                            // read below throws and "-4" is reported.
                            mCurType = DNAKE
                            val dnakeInfo = map["response"]!!.asJsonObject!!["dnake_sip"].asJsonObject
                            val sipAcc = dnakeInfo["app_sa"]!!.asString
                            val sipPwd = dnakeInfo["app_sa_password"]!!.asString
                            // sip_location is passed to sipLogin unchanged as the domain.
                            val sipLocation = dnakeInfo["sip_location"]!!.asString
                            withContext(Dispatchers.Main) {
                                sipLogin(
                                    sipAcc,
                                    sipPwd,
                                    sipLocation,
                                    context,
                                    registrationCallback,
                                    phoneCallback,
                                    callBack
                                )
                            }
                            return@launch
                        }
                        2 -> {
                            mCurType = XINGWANG
                            //新网直接获取密码
                            val domain = map["response"]?.asJsonObject?.get("domain")?.asString
                                ?: throw Exception("domain is Empty!")
                            // Each missing field throws its own message, which the onFailure
                            // handler reports as "-4".
                            val sipAcc = map["response"]?.asJsonObject?.get("username")?.asString
                                ?: throw Exception("sip username is Empty!")
                            val sipPwd = map["response"]?.asJsonObject?.get("password")?.asString
                                ?: throw Exception("sip password is Empty!")
                            val port = map["response"]?.asJsonObject?.get("port")?.asString
                                ?: throw Exception("port is Empty!")

                            // Domain and port are joined as host:port, e.g. domain "a.b" and port
                            // "5060" give "a.b:5060".
                            withContext(Dispatchers.Main) {
                                sipLogin(
                                    sipAcc,
                                    sipPwd,
                                    domain + ":" + port,
                                    context,
                                    registrationCallback,
                                    phoneCallback,
                                    callBack
                                )
                            }
                            return@launch
                        }
                        else -> {
                            withContext(Dispatchers.Main) {
                                callBack.onError("-3", "No sip info.")
                            }
                        }
                    }
                } else {
                    // Same null handling as the login check: a missing error field is reported as
                    // "null".
                    withContext(Dispatchers.Main) {
                        callBack.onError(errorCode.toString(), errorMsg)
                    }
                    return@launch
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    callBack.onError("-4", it.message)
                }
            }
        }
    }

    /**
     * Reaches sipLogin by another route. HLXingWangManager.initAccount resolves the apartment, and
     * getVoipAccount then yields the VoIP account whose username, password, domain and port are
     * passed on. Each failure is logged and forwarded to callBack on the main dispatcher.
     */
    private fun processXingWangSipInfo(
        userId: String,
        apartmentId: String,
        context: Application,
        registrationCallback: RegistrationCallback?,
        phoneCallback: PhoneCallback?,
        callBack: IHLResultCallback<SipInfoModel>
    ) {
        HLXingWangManager.initAccount(
            context, userId, apartmentId,
            object : IHLResultCallback<ApartmentInfo> {
                override fun onSuccess(data: ApartmentInfo?) {
                    if (data == null) {
                        GlobalScope.launch(Dispatchers.Main) {
                            callBack.onError("-1", "apartmentInfo info is null.")
                        }
                        return
                    }
                    HLXingWangManager.getVoipAccount(data,
                        object : IHLResultCallback<VoipInfo> {
                            override fun onSuccess(data: VoipInfo?) {
                                // A null VoipInfo skips the login and reports "-1" instead.
                                data?.apply {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        sipLogin(
                                            username,
                                            password,
                                            "${domain}:${port}",
                                            context,
                                            registrationCallback,
                                            phoneCallback,
                                            callBack
                                        )
                                    }
                                } ?: GlobalScope.launch(Dispatchers.Main) {
                                    callBack.onError("-1", "Sip info get failed.")
                                }
                            }

                            override fun onError(errorCode: String?, errorMessage: String?) {
                                log(
                                    "HLSipCallSdk",
                                    "#getVoipAccount,get voip info failed:${errorCode},${errorMessage}"
                                )
                                GlobalScope.launch(Dispatchers.Main) {
                                    callBack.onError(errorCode, errorMessage)
                                }
                            }
                        })
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    log("HLSipCallSdk", "#initAccount,login xinwang failed:$errorCode,$errorMessage")
                    GlobalScope.launch(Dispatchers.Main) {
                        callBack.onError(errorCode, errorMessage)
                    }
                }
            })
    }

    /**
     * Wraps the caller's listeners in library callbacks that run the base implementation first and
     * then forward the event. Null caller listeners are allowed; their events are simply dropped.
     */
    private fun registerSipCallStatusCallBack(
        registrationCallback: RegistrationCallback?,
        phoneCallback: PhoneCallback?
    ) {
        ObrarelTalkManager.addCallback(object : RegistrationCallback() {
            override fun registrationOk() {
                super.registrationOk()
                registrationCallback?.registrationOk()
            }

            override fun registrationFailed() {
                super.registrationFailed()
                registrationCallback?.registrationFailed()
            }
        }, object : PhoneCallback() {
            override fun incomingCall(call: Call) {
                super.incomingCall(call)
                phoneCallback?.incomingCall(call)
            }

            override fun outgoingInit(call: Call) {
                super.outgoingInit(call)
                phoneCallback?.outgoingInit(call)
            }

            override fun callConnected(call: Call) {
                super.callConnected(call)
                phoneCallback?.callConnected(call)
            }

            override fun callEnd(call: Call) {
                super.callEnd(call)
                phoneCallback?.callEnd(call)
            }
        })
    }

    /**
     * The steps run in order: start the service, attach listeners, set the account, then log in.
     * onSuccess fires right after login() is called, so it carries the credentials used but not
     * the registration outcome. That outcome comes through the wrapped registrationCallback.
     */
    private fun sipLogin(
        userName: String,
        userPassword: String,
        doMain: String,
        application: Context,
        registrationCallback: RegistrationCallback?,
        phoneCallback: PhoneCallback?,
        callBack: IHLResultCallback<SipInfoModel>
    ) {
        ObrarelTalkManager.startService(application)
        registerSipCallStatusCallBack(registrationCallback, phoneCallback)
        // The transport is always "udp", whichever provider supplied the account.
        ObrarelTalkManager.setAccount(
            userName,
            userPassword,
            doMain,
            "udp"
        )
        ObrarelTalkManager.login()
        callBack.onSuccess(SipInfoModel(userName, userPassword, doMain))
    }

    /**
     * 开锁
     * 大可：是#号
     * 新网：是*1
     */
    fun openDoorLock() {
        // mCurType picks which DTMF string is sent into the call; while it is still -1, nothing is
        // sent.
        when (mCurType) {
            DNAKE -> {
                ObrarelTalkManager.sendDTMF("#")
            }
            XINGWANG -> {
                ObrarelTalkManager.sendDTMF("*1")
            }
        }
    }

    /**
     * 取消注册
     */
    fun unRegister() {
        // Unregistering is skipped whenever LinphoneManager.isInstanceiated() returns false.
        if (LinphoneManager.isInstanceiated()) {
            ObrarelTalkManager.unRegister()
        }
    }

    fun stopService(context: Context) {
        ObrarelTalkManager.stopService(context)
    }

    fun enableMic(enable: Boolean) {
        ObrarelTalkManager.enableMic(enable)
    }

    /**
     * @param enable true打开扬声器
     */
    fun enableSpeaker(enable: Boolean) {
        ObrarelTalkManager.enableSpeaker(enable)
    }

    /**
     * @param videoView 远端
     * @param previewView 本地
     */
    fun setAndroidVideoWindow(videoView: TextureView, previewView: CaptureTextureView) {
        // Each view is wrapped in a one-element array, as the library call expects arrays.
        ObrarelTalkManager.setAndroidVideoWindow(arrayOf(videoView), arrayOf(previewView))
    }

    /**
     * 取消通话
     */
    fun hangUp() = ObrarelTalkManager.hangUp()

    /**
     * 接听电话
     */
    fun acceptCall() = ObrarelTalkManager.acceptCall()

    /**
     * XINGWANG always gets true. DNAKE gets true only during a current call whose remote address
     * holds exactly four digits between "sip:" and "@". Every other case gets false, including the
     * unset -1.
     */
    fun showUnLockButton(): Boolean {
        return when (mCurType) {
            XINGWANG -> {
                true
            }
            DNAKE -> {
                val lCore = ObrarelTalkManager.getLC()
                if (lCore?.currentCall == null) {
                    return false
                }
                // Reads ObrarelTalkManager.lc again rather than the lCore checked above.
                val str = ObrarelTalkManager.getLC().currentCall.remoteAddressAsString
                if (TextUtils.isEmpty(str)) {
                    return false
                }
                try {
                    // find() takes the first match. "sip:1234@host" gives group "1234", length 4,
                    // so true. "sip:12345@host" fails the length test, and "sip:abc@host" does not
                    // match, so both give false.
                    val matcher = Pattern.compile("sip:(\\d+)@").matcher(str)
                    if (matcher.find()) {
                        val group = matcher.group(1)
                        if (TextUtils.isEmpty(group)) {
                            return false
                        }
                        if (group!!.length != 4) {
                            return false
                        }
                    } else {
                        return false
                    }
                } catch (e: Exception) {
                    // Any exception from the regex work yields false rather than propagating to
                    // the caller.
                    return false
                }
                return true
            }
            else -> {
                false
            }
        }
    }
}

/*
 * Installs three Base64-encoded certificate files on a Mitsubishi device, sends it the target
 * Wi-Fi credentials and config, then checks the device password. Each file gets one retry, and
 * there is a three-second pause after each send. Every stage stops at its first failure with its
 * own status code. Exactly one callback result is posted, always on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import android.util.Base64

import com.elrazo.homelifesdk.ErrorCode
import com.elrazo.homelifesdk.bean.HLMitsubishiConfig
import com.elrazo.homelifesdk.callback.IHLResultCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun doConfigMitsubishiWifiStart(
    config: HLMitsubishiConfig,
    targetWifiSsid: String,
    targetWifiPwd: String?,
    callBack: IHLResultCallback<Any>
) {
    try {
        // linkedMapOf keeps insertion order, so the files are always sent as ca.der, cert.der,
        // then key.der.
        val certMap = linkedMapOf<String, ByteArray>().apply {
            this["ca.der"] = Base64.decode(config.ca, Base64.DEFAULT)
            this["cert.der"] = Base64.decode(config.cert, Base64.DEFAULT)
            this["key.der"] = Base64.decode(config.key, Base64.DEFAULT)
        }
        certMap.forEach { (s, bytes) ->
            val downResult = HLDeviceManager.tryOneMoreTime(0) {//失败重试一次
                HLDeviceManager.configMitsubishiWifiStartTransfer(s, bytes)
            }
            if (!downResult) {
                withContext(Dispatchers.Main) {
                    callBack.onError(ErrorCode.MITSUBISHI_CONFIG_FILE_FAILED, "send cert failed:$s")
                }
                // Because forEach is inline, this return leaves the whole function, so the
                // remaining files and all later stages are skipped.
                return
            }
            delay(3_000)//发送完一个文件休眠3秒
        }
        val sendResult = HLDeviceManager.sendMitsubishiInfo(targetWifiSsid, targetWifiPwd, config)
        if (!sendResult) {
            withContext(Dispatchers.Main) {
                callBack.onError(ErrorCode.MITSUBISHI_CONFIG_INFO_FAILED, "send info failed")
            }
            return
        }
        delay(3_000)
        // A null password is checked as an empty string.
        val checkResult = HLDeviceManager.checkMitsubishiPwdCorrect(config.password ?: "")
        if (checkResult) {
            withContext(Dispatchers.Main) {
                callBack.onSuccess("")
            }
        } else {
            withContext(Dispatchers.Main) {
                callBack.onError(ErrorCode.MITSUBISHI_CONFIG_SSID_PWD_FAILED, "Mitsubishi password not correct")
            }
        }
    } catch (e: Throwable) {
        // This also catches errors from the Base64 decoding above, such as malformed input, and
        // reports them with the thrown message.
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}

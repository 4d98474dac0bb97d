/*
 * Fetches device credentials from a backend call, builds an MQTT client from them and connects. On
 * every completed connection it subscribes to a per-device topic and hands each incoming payload
 * to a shared IotMessageParse instance. startConnectIot runs the fetch on an IO coroutine and
 * calls initAndSubscribe, which gets the client id, user name and password from AiotMqttOption
 * before creating the client. State lives in the singleton's fields, and initStatus makes
 * initAndSubscribe ignore repeated starts until a connect failure or release() clears it. Progress
 * and errors are reported through LogReportManager.
 */
package com.elrazo.homelifesdk.iotmanager

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.HLIotSdk
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import com.elrazo.homelifesdk.util.LogReportManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * IoT 接入
 */
object IotManager {
    /**
     * Created only in initAndSubscribe and torn down by release; null until the first successful
     * config fetch reaches initAndSubscribe.
     */
    private var mqttAndroidClient: MqttAndroidClient? = null

    /**
     * Filled from the config response in startConnectIot and read by initAndSubscribe, so the
     * host, topic and credentials depend on startConnectIot having set them first.
     */
    private var PRODUCTKEY = ""
    private var DEVICENAME = ""
    private var DEVICESECRET = ""
    private var IOT_PORT = ""
    private var IOT_DO_MAIN = ""

    /**
     * Copied from the AiotMqttOption result; if getMqttOption returns null these become null, and
     * the connect options then get a null user name and password.
     */
    private var clientId: String? = ""
    private var userName: String? = ""
    private var passWord: String? = ""

    /**
     * Set at construction and never reassigned in this object; exposed read-only through
     * messageParse.
     */
    private var mMessageParse:IotMessageParse? = IotMessageParse()

    internal val messageParse: IotMessageParse?
        get() = mMessageParse

    //IOT初始化标识
    private var initStatus = false

    /**
     * 获取IOT认证信息
     */
    fun startConnectIot() {
        LogReportManager.startReportLog(LogReportBean("0000000", "IoT 开始登录，调用startConnectIot方法"))
        // The network call runs off the main thread; any exception, including a missing key whose
        // get(...) returns null before asString, is caught and only logged, and no connection is
        // attempted.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                var response: BaseResponse<JsonObject> = RetrofitUtil.getIotConfigInfo()
                // A non-success response or null data ends the call without connecting.
                if (response.responseSuccess()) {
                    (response.data as JsonObject?)?.also {
                        DEVICESECRET = it.get("iotDeviceSecret").asString
                        PRODUCTKEY = it.get("iotProductKey").asString
                        DEVICENAME = it.get("iotDeviceName").asString
                        IOT_PORT = it.get("iotPort").asString
                        IOT_DO_MAIN = it.get("iotDeviceDomain").asString

                        initAndSubscribe(
                                "tcp://" + PRODUCTKEY + "." + IOT_DO_MAIN + ":" + IOT_PORT,
                                "/$PRODUCTKEY/$DEVICENAME/user/get"
                        )
                    }

                }
            } catch (e: Throwable) {
                log("IotManager", "#exception: " + e.message)
                LogReportManager.startReportLog(LogReportBean("0000000", "IoT startConnectIot 异常${e.message}"))
            }
        }
    }

    private fun initAndSubscribe(host: String, topic: String) {
        // The flag is set before connecting rather than on success, so a second call while a
        // connect is still pending is also skipped.
        if (initStatus) {
            LogReportManager.startReportLog(LogReportBean("0000000", "IoT initAndSubscribe 方法-已经初始化，取消动作"))
            return
        } else {
            initStatus = true
            LogReportManager.startReportLog(LogReportBean("0000000", "IoT initAndSubscribe 方法-开始初始化"))
        }
        val mqttOption =
                AiotMqttOption().getMqttOption(PRODUCTKEY, DEVICENAME, DEVICESECRET)

        clientId = mqttOption?.clientId
        userName = mqttOption?.username
        passWord = mqttOption?.password

        val options = MqttConnectOptions()
        // With automatic reconnect, connectComplete fires again after each reconnect, and the
        // subscription there is repeated each time.
        options.isAutomaticReconnect = true
        options.userName = userName

        options.password = passWord?.toCharArray()

        mqttAndroidClient = MqttAndroidClient(HLIotSdk.context, host, clientId)

        // Shared by every subscribe call made from connectComplete; it only logs and reports the
        // outcome.
        val iMqttActionListener: IMqttActionListener = object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken) {
                log("IotManager", "subscribed succeed")
                LogReportManager.startReportLog(LogReportBean("0000000", "IoT 订阅成功"))
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                log("IotManager", "subscribed failed")
                LogReportManager.startReportLog(LogReportBean("0000000", "IoT 订阅失败${exception?.message}"))
            }
        }

        mqttAndroidClient?.setCallback(object : MqttCallbackExtended {
            override fun connectionLost(cause: Throwable?) {
                log("IotManager", "connection lost")
                LogReportManager.startReportLog(LogReportBean("0000000", "IoT 连接断开：${cause?.message}"))
            }

            override fun messageArrived(topic: String, message: MqttMessage) {
                val bytes = message.payload
                // The payload bytes are decoded with the platform default charset.
                val messageBean = String(bytes)
                log("IotManager", "msg: $messageBean")

                LogReportManager.startReportLog(LogReportBean("0000000", "IoT messageArrived 方法", "${messageBean}"))

                // Parse errors are caught here so one bad message does not propagate out of the
                // MQTT callback.
                try {
                    mMessageParse?.parse(messageBean)
                } catch (e: Throwable) {
                    log("IotManager", "#messageArrived, exception: " + e.message)
                }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken) {
                log("IotManager", "msg delivered")
            }


            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                LogReportManager.startReportLog(LogReportBean("0000000", "IoT 连接成功，开始进行订阅"))
                log("IotManager", "#IoT 连接成功，开始进行订阅");
                try {
                    // Subscribes with QoS 0 and no user context; the result arrives asynchronously
                    // in iMqttActionListener.
                    mqttAndroidClient?.subscribe(topic, 0, null, iMqttActionListener)
                } catch (e: MqttException) {
                    e.printStackTrace()
                    LogReportManager.startReportLog(LogReportBean("0000000", "IoT 订阅异常2:${e.message}"))
                    log("IotManager", "#IoT 订阅异常2:${e.message}")
                }
            }
        })
        try {
            LogReportManager.startReportLog(LogReportBean("0000000", "IoT 开始订阅"))
            mqttAndroidClient?.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    log("IotManager", ("connect succeed"))
                    LogReportManager.startReportLog(LogReportBean("0000000", "IoT 连接成功"))
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    log("IotManager", ("connect failed，" + exception?.message))
                    LogReportManager.startReportLog(LogReportBean("0000000", "IoT 连接失败，${exception?.message}"))
                    // Clearing the flag lets a later startConnectIot call build a fresh client.
                    initStatus = false
                }
            })
        } catch (e: MqttException) {
            e.printStackTrace()
            LogReportManager.startReportLog(LogReportBean("0000000", "IoT connect异常，${e.message}"))
        }
    }

    /***
     * 释放
     */
    internal fun release() {
        LogReportManager.startReportLog(LogReportBean("0000000", "IoT release 方法，status：$initStatus"))

        // Does nothing when the client was never initialised or was already released.
        if (initStatus) {
            try {
                if (mqttAndroidClient != null) {
                    // disconnect is only requested on a live connection, while close and
                    // unregisterResources run whenever a client exists.
                    if (mqttAndroidClient?.isConnected == true) {
                        mqttAndroidClient?.disconnect()
                    }
                    mqttAndroidClient?.close()
                    mqttAndroidClient?.unregisterResources()
                }
                LogReportManager.startReportLog(LogReportBean("0000000", "IoT release 方法-登出"))
            } catch (e: MqttException) {
                log("IotManager", "exception: " + e.message)
                LogReportManager.startReportLog(LogReportBean("0000000", "IoT release 方法-登出异常：${e.message}"))
            }
            // Reset even when teardown threw, so a later startConnectIot can initialise again.
            initStatus = false
        }
    }
}

/*
 * Works out the MQTT client id, user name and password of the IoT device that the cloud assigned
 * to this app: the password is the HMAC-SHA256 of the client id, device name, product key and time
 * stamp, keyed with the device secret.
 */
package com.elrazo.homelifesdk.iotmanager

import com.elrazo.homelifesdk.log
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal class AiotMqttOption {
    var username = ""
    var password = ""
    var clientId = ""

    /**
     * Returns null when the signature can't be made.
     */
    fun getMqttOption(productKey: String, deviceName: String, deviceSecret: String): AiotMqttOption? {
        return try {
            val timestamp = System.currentTimeMillis().toString()
            val id = "$productKey.$deviceName"
            username = "$deviceName&$productKey"
            clientId = "$id|timestamp=$timestamp,securemode=2,signmethod=hmacsha256|"
            val content = "clientId${id}deviceName${deviceName}productKey${productKey}timestamp$timestamp"
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(deviceSecret.toByteArray(), "HmacSHA256"))
            password = mac.doFinal(content.toByteArray()).joinToString("") { "%02x".format(it) }
            this
        } catch (e: Exception) {
            log("AiotMqttOption", "#exception: " + e.message)
            null
        }
    }
}

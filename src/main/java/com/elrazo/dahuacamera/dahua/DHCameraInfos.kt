/*
 * Holds the login state, per-email tokens and the last saved device list, and finds cameras by
 * serial. Each save replaces the list and clears the cache of earlier lookups.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.cameramodule.IDHCameraInfo

class DHCameraInfos: IDHCameraInfo() {
    private var mModels: DHDeviceModel? = null
    private var cacheMaps = mutableMapOf<String, CameraModel>() //缓存已查询过的模型数据，避免多次遍历耗时
    override fun token(email:String):String? {
        return mTokenMaps[email]
    }

    override fun setToken(email: String, tokenValue: String) {
        mTokenMaps.put(email, tokenValue)
    }

    override fun hasLogin(): Boolean = loginStatus
    override fun loginStatus(login: Boolean) {
        this.loginStatus = login
    }

    override fun <T : Any> saveCameraInfos(models: T) {
        cacheMaps.clear()
        // Any type other than DHDeviceModel throws ClassCastException here.
        mModels = models as DHDeviceModel
    }


    override fun cameraInfoBySn(sn: String): CameraModel? {
        if(cacheMaps.keys.contains(sn)){
            return cacheMaps[sn]!!
        }
        // This gives null before any save or when count is 0, and misses are not cached, so later
        // calls search again.
        val model = mModels?.let {
            if(it.count > 0){
                // The first device with a matching deviceId wins, and channel falls back to "0" if
                // there are no channels or the first has no id.
                it.devices.firstOrNull { device -> device.deviceId == sn }?.let { device ->
                    CameraModel(device.deviceId ?: sn, device.status == "online",
                        channel = if (device.channels.isNullOrEmpty()) "0" else device.channels?.get(0)?.channelId ?: "0",
                        deviceDetail = device)
                }
            }else{
                null
            }
        }
        //缓存数据方便后续直接取值
        if (model != null) {
            cacheMaps[sn] = model
        }
        return model
    }
}

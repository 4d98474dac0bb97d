/*
 * Contract for tracking camera login state and for saving and looking up camera information by
 * serial.
 */
package com.elrazo.dahuacamera.dahua

interface ICameraLogin {
    // 判断是否已登录
    fun hasLogin(): Boolean

    // 更新登录状态
    fun loginStatus(login: Boolean)

    // 保存设备信息
    fun <T : Any> saveCameraInfos(models: T)

    // 查询摄像头信息
    fun cameraInfoBySn(sn: String): CameraModel?
}

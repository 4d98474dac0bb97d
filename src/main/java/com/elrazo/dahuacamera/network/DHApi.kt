/*
 * Declares the remote endpoints the camera module calls, each a suspend POST to a path under
 * openapi/ relative to the client's base URL. Every method sends its request fields as one
 * nullable HashMap used as the JSON body. Every reply comes back as DHResponse wrapping a raw Gson
 * JsonObject, so callers read response fields by name. The methods must be called from a coroutine
 * or another suspend function.
 */
package com.elrazo.dahuacamera.network

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Method names do not always match their paths, so trace a request by its path. For example,
 * querySomeYearMonthRecords posts to queryLocalRecordBitmap and queryRecordListsRange to
 * queryLocalRecords. Likewise shareDeviceLists posts to exBeSharedDeviceList, setAlarmPlanConfig
 * to modifyDeviceAlarmPlan, ctrlPtz to controlPTZ, bindUser to userBind and changeTimeZone to
 * timeZoneConfigByWeek. Because every body is an untyped map and every reply a JsonObject, the
 * compiler checks neither the request field names nor the shape of the response.
 */
interface DHApi {

    /**
     * Posts its body map to openapi/userToken and returns the reply's JsonObject unparsed, as
     * every other method here does.
     */
    @POST("openapi/userToken")
    suspend fun userToken(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>

    /**
     * 查询设备列表
     */
    @POST("openapi/deviceList")
    suspend fun deviceList(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>

    /**
     * 用户账号绑定
     */
    @POST("openapi/userBind")
    suspend fun bindUser(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>

    /**
     * 周循环时间段配置
     */
    @POST("openapi/timeZoneConfigByWeek")
    suspend fun changeTimeZone(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>


    /**
     * 查询设备异常列表
     */
    @POST("openapi/deviceOpenList")
    suspend fun deviceOpenList(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>

    /**
     * 查询设备异常详情列表
     */
    @POST("openapi/deviceOpenDetailList")
    suspend fun deviceOpenDetailList(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>

    /**
     * 设备绑定信息上报
     */
    @POST("openapi/bindDeviceInfo")
    suspend fun bindDeviceInfo(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>

    /**
     * Posts to openapi/checkDeviceBindOrNot but is named checkBindOrNot in code; like the rest, it
     * returns the raw JsonObject inside DHResponse.
     */
    @POST("openapi/checkDeviceBindOrNot")
    suspend fun checkBindOrNot(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>

    /**
     * 检查设备是否在线
     */
    @POST("openapi/deviceOnline")
    suspend fun checkDeviceOnline(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>

    /**
     * 通过设备id，获取周围存在的wifi列表
     */
    @POST("openapi/wifiAround")
    suspend fun wifiAround(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>

    /**
     * 控制设备连接指定wifi
     */
    @POST("openapi/controlDeviceWifi")
    suspend fun controlDeviceWifi(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>

    /**
     * 绑定设备
     */
    @POST("openapi/bindDevice")
    suspend fun bindDevice(@Body maps: HashMap<String, Any?>?): DHResponse<JsonObject>

    /**
     * 设备视频翻转参数接口
     */
    @POST("openapi/frameReverseStatus")
    suspend fun frameReverseStatus(@Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 设备视频翻转状态设置
     */
    @POST("openapi/modifyFrameReverseStatus")
    suspend fun modifyFrameReverseStatus(@Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 查询设备sd卡录像日历
     */
    @POST("openapi/queryLocalRecordBitmap")
    suspend fun querySomeYearMonthRecords(@Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 根据时间区间查询设备录像，精确到秒
     */
    @POST("openapi/queryLocalRecords")
    suspend fun queryRecordListsRange(@Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 查询设备当前连接的wifi
     */
    @POST("openapi/currentDeviceWifi")
    suspend fun currentDeviceWifi(@Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 查询分享给其他用户的设备列表
     */
    @POST("openapi/exBeSharedDeviceList")
    suspend fun shareDeviceLists(@Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 修改设备是否接收告警状态
     */
    @POST("openapi/modifyDeviceAlarmStatus")
    suspend fun modifyDeviceAlarmStatus(@Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 设置智能告警策略
     */
    @POST("openapi/modifyDeviceAlarmPlan")
    suspend fun setAlarmPlanConfig(@Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 控制云台方向移动
     */
    @POST("openapi/controlPTZ")
    suspend fun ctrlPtz( @Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 设备告警配置参数
     */
    @POST("openapi/deviceAlarmPlan")
    suspend fun deviceAlarmPlan( @Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 设备侦测区域设置
     */
    @POST("openapi/setDeviceAlarmRegion")
    suspend fun setDeviceAlarmRegion( @Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 设备动检灵敏度设置
     */
    @POST("openapi/setDeviceAlarmSensitivity")
    suspend fun setDeviceAlarmSensitivity( @Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * 设备时间段查询
     */
    @POST("openapi/timeZoneQueryByWeek")
    suspend fun timeZoneQueryByWeek( @Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * sd卡录像查询
     */
    @POST("openapi/queryLocalRecordNum")
    suspend fun queryLocalRecordNum( @Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

    /**
     * sd卡数据恢复
     */
    @POST("openapi/recoverSDCard")
    suspend fun recoverSDCard( @Body maps: HashMap<String, Any?>?):  DHResponse<JsonObject>

}

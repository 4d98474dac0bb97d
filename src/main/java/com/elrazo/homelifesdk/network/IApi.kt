/*
 * Declares the HTTP calls the SDK makes to its cloud, as annotated suspend functions: account
 * binding, houses, rooms, devices, member sharing, scenes, firmware upgrades and per-vendor
 * camera, lock, curtain and gateway operations. The retrofit2 annotations give each call its
 * HTTP method and relative path, and say where each argument goes: path segment, query or request
 * body. Two generations sit side by side. Paths under cloud/sdk and v1 answer with BaseResponse,
 * and paths under cloud/app answer with BaseResponseV2. Nothing is stored here and every method is
 * one independent request, so any order of calls comes from the callers.
 */
package com.elrazo.homelifesdk.network

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.DHAlarmParams
import com.elrazo.homelifesdk.bean.DHUpgradeStatus
import com.elrazo.homelifesdk.bean.HLDHUnBindDeviceInfo
import com.elrazo.homelifesdk.bean.HLDevDelete
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.bean.HLEzvizSoundBean
import com.elrazo.homelifesdk.bean.HLFirmwareModel
import com.elrazo.homelifesdk.bean.HLHouse
import com.elrazo.homelifesdk.bean.HLHouseInviteRecordDetailV2
import com.elrazo.homelifesdk.bean.HLHouseInviteRecordV2
import com.elrazo.homelifesdk.bean.HLHouseListInvite
import com.elrazo.homelifesdk.bean.HLHouseMember
import com.elrazo.homelifesdk.bean.HLHouseMemberInfo
import com.elrazo.homelifesdk.bean.HLHouseMemberV2
import com.elrazo.homelifesdk.bean.HLMemberNotification
import com.elrazo.homelifesdk.bean.HLRoom
import com.elrazo.homelifesdk.bean.HLRoomType
import com.elrazo.homelifesdk.bean.HLSceneInfo
import com.elrazo.homelifesdk.bean.HLShareMemberDevice
import com.elrazo.homelifesdk.bean.HLUserInfos
import com.elrazo.homelifesdk.bean.HLViVoConfigBean
import com.elrazo.homelifesdk.bean.UserInfo

import com.elrazo.homelifesdk.network.interceptor.DynamicTimeout
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface IApi {

    //设备类型列表
    @GET("cloud/sdk/device/V2/deviceType")
    suspend fun getDeviceTypes(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<JsonObject>

    //所有设备类型
    @GET("cloud/sdk/device/V2/deviceType")
    suspend fun getAllDeviceTypes(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<JsonArray>

    //登录
    @POST("elrazo/app/account/bind/")
    suspend fun login(@Body maps: Map<String, @JvmSuppressWildcards Any>): BaseResponse<UserInfo>

    /**家庭管理============================================================================*/
    //房屋列表（含邀请）
    @GET("cloud/sdk/device/V2/house/list-invite")
    suspend fun getHouse(): BaseResponse<List<HLHouseListInvite>>

    //房屋列表
    @GET("cloud/sdk/device/V2/house/list")
    suspend fun queryHouse(): BaseResponse<List<HLHouse>>

    //编辑房屋
    @PUT("cloud/sdk/device/V2/house")
    suspend fun editHouse(@Body maps: Map<String, @JvmSuppressWildcards Any>): BaseResponse<JsonObject>

    //删除房屋
    @DELETE("cloud/sdk/device/V2/house/{id}")
    suspend fun delHouse(@Path("id") houseId: String): BaseResponse<JsonObject>

    //新增房屋
    @POST("cloud/sdk/device/V2/house/add")
    suspend fun addHouse(@Body maps: Map<String, String>): BaseResponse<JsonObject>

    //退出房屋
    @POST("cloud/sdk/device/V2/house/quit")
    suspend fun quitHouse(@Body maps: Map<String, String>): BaseResponse<JsonObject>

    //房间列表
    @GET("cloud/sdk/device/V2/room/list")
    suspend fun queryRoom(@QueryMap maps: Map<String, String>): BaseResponse<List<HLRoom>>

    //添加房间
    @POST("cloud/sdk/device/V2/room/add")
    suspend fun addRoom(@Body maps: Map<String, @JvmSuppressWildcards Any>): BaseResponse<JsonObject>

    //删除房间
    @DELETE("cloud/sdk/device/V2/room/{id}")
    suspend fun delRoom(@Path("id") roomId: String): BaseResponse<JsonObject>

    //编辑房间
    @PUT("cloud/sdk/device/V2/room")
    suspend fun editRoom(@Body maps: Map<String, @JvmSuppressWildcards Any>): BaseResponse<JsonObject>

    //房间排序
    @POST("cloud/sdk/device/V2/room/sort")
    suspend fun sortRooms(@Body maps: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    //设备详情
    @GET("cloud/sdk/device/V2/device/{id}")
    suspend fun getDeviceDetailById(@Path("id") devId: String): BaseResponse<HLDeviceDetail>

    //设备详情（二代）
    @GET("cloud/app/house/house/{house_id}/room/{room_id}/devices/{device_id}")
    suspend fun getDeviceDetailByIdV2(
        @Path("house_id") houseId: String,
        @Path("room_id") roomId: String,
        @Path("device_id") devId: String
    ): BaseResponseV2<HLDeviceDetail>

    //设备列表(二代)
    @GET("cloud/app/house/house/{houseId}/room/{roomId}/devices")
    suspend fun getDeviceListsV2(
        @Path("houseId") houseId: String,
        @Path("roomId") roomId: String
    ): BaseResponseV2<JsonArray>

    //添加设备
    @DynamicTimeout(timeout = 90)
    @POST("cloud/sdk/device/V2/device")
    suspend fun addDevice(@Body maps: Map<String, @JvmSuppressWildcards Any>): BaseResponse<JsonObject>

    //删除设备
    @DELETE("cloud/sdk/device/V2/device/{id}")
    suspend fun deleteDevice(@Path("id") devId: String): BaseResponse<HLDevDelete?>

    //修改设备
    @PUT("cloud/sdk/device/V2/device/{id}")
    suspend fun modifyDeviceInfo(
        @Path("id") devId: String,
        @Body maps: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<JsonObject>

    //设备控制
    @POST("cloud/sdk/device/V2/device/control/{id}")
    suspend fun ctrlDeviceSwitch(
        @Path("id") devId: String,
        @Body maps: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<JsonObject>

    //设备告警列表
    @GET("cloud/sdk/device/V2/alarm")
    suspend fun getDeviceAlarmList(@QueryMap maps: Map<String, String>): BaseResponse<JsonObject>

    //所有设备的告警
    @GET("cloud/sdk/device/V2/alarm")
    suspend fun getAllDeviceAlarmList(@QueryMap maps: Map<String, String>): BaseResponse<JsonArray>

    //查询电表历史信息
    //deviceId 为多个设备id拼接
    @GET("cloud/sdk/device/V2/device/statistical/{deviceTypeId}/{mode}/{deviceId}")
    suspend fun electricityWaterMeterData(
        @Path("deviceTypeId") deviceTypeId: String,// 设备类型枚举值/业务类型
        @Path("mode") mode: String,
        @Path("deviceId") deviceId: String
    ): BaseResponse<JsonArray>


    /*欧瑞博===================================================*/
    //获取欧瑞博授权码
    @GET("cloud/sdk/device/V2/orvibo/getOrviboAccount/v2")
    suspend fun queryZenlavexAccount(): BaseResponse<JsonObject>

    //根据uuid获取二维码扫码结果
    @GET("cloud/sdk/device/V2/mitsubishi/config/{uuid}")
    suspend fun mitsubishiQRCodeCheck(@Path("uuid") uuid: String): BaseResponse<JsonObject>

    //根据sn查询上下线
    @GET("cloud/sdk/device/V2/mitsubishi/online/{sn}")
    suspend fun mitsubishiCheckOnLine(@Path("sn") sn: String): BaseResponse<String>

    /**
     * Takes no arguments and returns an untyped JsonObject. Every field the caller reads is
     * therefore checked only at run time, and a missing key shows up as a null from JsonObject.get
     * rather than as a compile error.
     */
    @GET("cloud/sdk/device/V2/sdk/ali")
    suspend fun getIotConfigInfo(): BaseResponse<JsonObject>

    /**
     * 对讲
     * */
    @POST("cloud/sdk/device/V2/ezviz-call-log/answer")
    suspend fun ezvizCallAnswer(@Body maps: Map<String, String>): BaseResponse<JsonObject>

    /**
     * Uses the same Map<String, String> body shape as the answer call above, sent to the hangUp
     * path instead. Every value must already be a String, so numeric ids have to be converted by
     * the caller before the map is built.
     */
    @POST("cloud/sdk/device/V2/ezviz-call-log/hangUp")
    suspend fun ezvizCallHangUp(@Body maps: Map<String, String>): BaseResponse<JsonObject>

    @GET("cloud/sdk/device/V2/ezviz-call-log/callLog")
    suspend fun ezvizCallLog(@QueryMap maps: Map<String, String>): BaseResponse<JsonObject>

    /**
     * 场景联动
     * */
    //删除三星门锁分享列表
    @DELETE("cloud/sdk/device/V2/otp/{shareId}")
    suspend fun delSamsungDoorLinkShare(@Path("shareId") id: String): BaseResponse<Any>

    //新增三星门锁分享列表
    @POST("cloud/sdk/device/V2/otp")
    suspend fun addSamsungDoorLinkShare(@Body maps: Map<String, String>): BaseResponse<JsonObject>

    //查询三星门锁分享列表
    @GET("cloud/sdk/device/V2/otp/{deviceId}")
    suspend fun listSamsungDoorLinkShare(@Path("deviceId") deviceId: String): BaseResponse<JsonArray>

    //查询三星门锁开门解锁
    @GET("cloud/sdk/device/V2/operateRecord/{deviceId}")
    suspend fun recordAllOpenSamsungDoorRecord(
        @Path("deviceId") deviceId: String,
        @QueryMap maps: Map<String, String>
    ): BaseResponse<JsonObject>

    //场景触发
    @POST("cloud/sdk/device/V2/scene/trigger")
    suspend fun triggerScene(@Body maps: Map<String, String>): BaseResponse<JsonObject>

    //场景配置启用
    @POST("cloud/sdk/device/V2/scene/config/enable")
    suspend fun sceneStart(@Body maps: Map<String, String>): BaseResponse<JsonObject>

    //场景配置调度任务
    @POST("cloud/sdk/device/V2/scene/cron/enable")
    suspend fun cronStart(@Body maps: Map<String, String>): BaseResponse<JsonObject>

    //场景停用
    @POST("cloud/sdk/device/V2/scene/config/disable")
    suspend fun sceneStop(@Body maps: Map<String, String>): BaseResponse<JsonObject>

    //场景配置停用
    @POST("cloud/sdk/device/V2/scene/cron/disable")
    suspend fun cronStop(@Body maps: Map<String, String>): BaseResponse<JsonObject>


    /**设备升级**/
    //执行升级
    @POST("cloud/sdk/device/V2/device/executeUpgrade")
    suspend fun executeUpgrade(@Body maps: Map<String, String>): BaseResponse<Boolean>

    //查询固件升级信息
    @GET("cloud/sdk/device/V2/device/upgrade/{id}")
    suspend fun queryFirmwareVersion(@Path("id") id: String): BaseResponse<HLFirmwareModel>

    //zw设备删除
    @POST("cloud/sdk/device/V2/device/enableZwaveDelete/{id}")
    suspend fun enableZWaveDelete(@Path("id") id: String): BaseResponse<Any?>

    //获取ZW、ZB设备
    @POST("cloud/sdk/device/V2/device/startScan/{id}/{deviceTypeId}")
    suspend fun startGateWayScanV2(
        @Path("id") id: String,
        @Path("deviceTypeId") deviceTypeId: String
    ): BaseResponse<Any?>

    @POST("cloud/sdk/device/V2/device/cancelScan/{id}")
    suspend fun cancelGateWayScan(@Path("id") id: String): BaseResponse<Any?>

    //DooYa 设备控制
    @POST("cloud/sdk/device/V2/dooya/control")
    suspend fun ctrlDooYaDevice(@QueryMap maps: Map<String, String>): BaseResponse<JsonObject>

    //绑定 DooYa 账号
    @POST("cloud/sdk/device/V2/dooya/buildAccount")
    suspend fun bindDooYaAccount(@QueryMap maps: Map<String, String>): BaseResponse<JsonObject>

    //解绑 DooYa 账号
    @POST("cloud/sdk/device/V2/dooya/unbuild")
    suspend fun unBindDooYaAccount(): BaseResponse<JsonObject>

    //DooYa 设备列表
    @POST("cloud/sdk/device/V2/dooya/deviceList")
    suspend fun getDooYaDeviceLists(): BaseResponse<JsonArray>

    //DooYa 设备状态查询
    @POST("cloud/sdk/device/V2/dooya/queryStatus")
    suspend fun getDooYaDeviceDetail(@QueryMap maps: Map<String, String>): BaseResponse<JsonObject>

    //Supor 设备历史
    @GET("cloud/sdk/device/V2/supor/history")
    suspend fun getSuporDeviceDetail(@QueryMap maps: Map<String, String>): BaseResponse<JsonObject>

    //获取萤石鉴权token
    @POST("v1/hikvision/getAccessToken")
    suspend fun ezvizTokenGet(@QueryMap maps: Map<String, String>): BaseResponse<String?>

    /**
     * The only cloud/sdk path here that answers with BaseResponseV2, so its reply must be read
     * with the newer wrapper even though its prefix matches the BaseResponse group. platformType
     * fills a path segment, so a value with a space or another reserved character is
     * percent-encoded before it reaches the URL.
     */
    @GET("cloud/sdk/auth/third/token/android/{platformType}")
    suspend fun appInfoV2(
        @Path("platformType") platformType: String
    ): BaseResponseV2<JsonObject>

    /**
     * 1、设备接入
     * */
    //添加设备配置项
    @POST("cloud/app/house/house/{houseId}/room/{roomId}/deviceConfig/{deviceId}/type/{type}")
    suspend fun addDeviceConfigV2(
        @Path("houseId") houseId: String,     //家庭id
        @Path("roomId") roomId: String,     //房间id
        @Path("deviceId") deviceId: String, //设备id
        @Path("type") type: String,         // 设备配置类型
        @Body maps: Map<String, @JvmSuppressWildcards String>
    ): BaseResponseV2<Any?>

    //获取设备配置项
    @GET("cloud/app/house/house/{houseId}/room/{roomId}/deviceConfig/{deviceId}/type/{type}")
    suspend fun getDeviceConfigV2(
        @Path("houseId") houseId: String,     //家庭id
        @Path("roomId") roomId: String,     //房间id
        @Path("deviceId") deviceId: String, //设备id
        @Path("type") type: String,         // 设备配置类型
    ): BaseResponseV2<List<HLViVoConfigBean>?>

    //添加房屋
    @POST("cloud/app/house/house/create")
    suspend fun addHouseV2(
        @Body maps: Map<String, @JvmSuppressWildcards String>
    ): BaseResponseV2<JsonObject>

    //修改房屋基本信息
    @PUT("cloud/app/house/house/{houseId}")
    suspend fun updateHouseV2(
        @Path("houseId") houseId: String,
        @Body maps: Map<String, @JvmSuppressWildcards String>
    ): BaseResponseV2<JsonObject?>

    //添加房间
    @POST("cloud/app/house/house/{houseId}/rooms")
    suspend fun addRoomV2(
        @Path("houseId") houseId: String,
        @Body maps: Map<String, @JvmSuppressWildcards String>
    ): BaseResponseV2<JsonObject?>

    //删除房间
    @DELETE("cloud/app/house/house/{houseId}/rooms/{roomId}")
    suspend fun deleteRoomsV2(
        @Path("houseId") houseId: String,
        @Path("roomId") roomId: String
    ): BaseResponseV2<JsonObject?>

    //修改房间信息
    @PUT("cloud/app/house/house/{houseId}/rooms/{roomId}")
    suspend fun updateRoomsInfoV2(
        @Path("houseId") houseId: String,
        @Path("roomId") roomId: String,
        @Body maps: Map<String, @JvmSuppressWildcards String>,
    ): BaseResponseV2<JsonObject?>

    //房间排序
    @POST("cloud/app/house/house/{houseId}/rooms/sort")
    suspend fun sortRoomsV2(
        @Path("houseId") houseId: String,
        @Body maps: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponseV2<JsonObject?>

    //添加设备
    @DynamicTimeout(timeout = 90)
    @POST("cloud/app/house/house/{houseId}/room/{roomId}/devices")
    suspend fun addDeviceV2(
        @Path("houseId") houseId: String,
        @Path("roomId") roomId: String,
        @Body maps: Map<String, @JvmSuppressWildcards String>
    ): BaseResponseV2<JsonObject>

    //编辑设备
    @PUT("cloud/app/house/house/{houseId}/room/{roomId}/devices/{deviceId}")
    suspend fun modifyDeviceInfoV2(
        @Path("houseId") houseId: String,
        @Path("roomId") roomId: String,
        @Path("deviceId") deviceId: String,
        @Body maps: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponseV2<JsonObject>

    //更新设备信息
    @POST("cloud/app/house/house/{houseId}/devices")
    suspend fun updateDeviceInfoV2(
        @Path("houseId") houseId: String,
        @Body maps: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponseV2<Any>

    //删除设备
    @DELETE("cloud/app/house/house/{houseId}/room/{roomId}/devices/{deviceId}")
    suspend fun deleteDeviceV2(
        @Path("houseId") houseId: String,
        @Path("roomId") roomId: String,
        @Path("deviceId") deviceId: String
    ): BaseResponseV2<HLDevDelete?>

    /**
     * 2、设备管理
     * */
    //给成员授权设备
    @POST("cloud/app/house/house/{houseId}/members/devices/auth")
    suspend fun authDeviceToUserV2(
        @Path("houseId") houseId: String,
        @Body maps: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponseV2<JsonObject?>

    //查询房屋邀请记录
    @GET("cloud/app/house/house/{houseId}/members/invite/record")
    suspend fun queryHouseInviteRecordV2(
        @Path("houseId") houseId: String,
    ): BaseResponseV2<List<HLHouseInviteRecordV2>?>

    //查询邀请记录详情
    @GET("cloud/app/house/house/invite/{recordId}")
    suspend fun queryInviteInfoV2(
        @Path("recordId") recordId: String,
    ): BaseResponseV2<HLHouseInviteRecordDetailV2?>

    //处理房屋邀请
    @PUT("cloud/app/house/house/invite/{invite_id}/handle/{value}")
    suspend fun handleHouseInviteV2(
        @Path("invite_id") inviteId: String,
        @Path("value") value: String,
    ): BaseResponseV2<JsonObject?>

    //房屋列表
    @GET("cloud/app/house/house/list")
    suspend fun queryHouseListV2(): BaseResponseV2<List<HLHouse>?>

    //获取房屋成员设备通知
    @GET("cloud/app/house/house/{houseId}/members/devices/notify")
    suspend fun membersDeviceNotification(
        @Path("houseId") houseId: String
    ): BaseResponseV2<List<HLMemberNotification>?>

    /**
     * Shares its URL with membersDeviceNotification above but is a PUT with a body. The GET reads
     * a list of HLMemberNotification records for the house, and this call writes them. The
     * Map<String, Any> body lets strings, numbers, booleans and lists be mixed in one request. The
     * reply payload is nullable, so success is judged from the wrapper rather than from the data.
     */
    @PUT("cloud/app/house/house/{houseId}/members/devices/notify")
    suspend fun membersDeviceNotificationUpdate(
        @Path("houseId") houseId: String,
        @Body maps: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponseV2<JsonObject?>

    /**
     * Puts the phone number straight into the path as one segment, so characters such as spaces
     * are percent-encoded and a slash inside the value cannot split the path. The HLUserInfos
     * payload is nullable, so callers must handle a reply that carries no user before acting on
     * the result.
     */
    @GET("cloud/app/auth/user/search/{phone}")
    suspend fun queryMembersExitsV2(
        @Path("phone") phone: String
    ): BaseResponseV2<HLUserInfos?>

    /**
     * Sends an invitation for one house. The house id is in the path, and who is invited, with any
     * other fields, travels in the Map<String, Any> body. Other calls here read invitations back:
     * queryHouseInviteRecordV2 lists records per house, and handleHouseInviteV2 answers one by
     * invite id and a value segment.
     */
    @POST("cloud/app/house/house/{houseId}/members/invite")
    suspend fun inviteHouseMembersV2(
        @Path("houseId") houseId: String,
        @Body maps: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponseV2<JsonObject?>

    /**
     * Sends only the houseId, in the path, with no body. Unlike deleteHouseMembersV2 below, no
     * member is named in the request at all. The nullable JsonObject payload means callers rely on
     * the wrapper status to know whether it worked.
     */
    @DELETE("cloud/app/house/house/{houseId}/leave")
    suspend fun leaveHouseMembersV2(
        @Path("houseId") houseId: String
    ): BaseResponseV2<JsonObject?>

    @HTTP(path = "cloud/app/house/house/{houseId}/members", method = "DELETE", hasBody = true)
    suspend fun deleteHouseMembersV2(
        @Path("houseId") houseId: String,
        @Body maps: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponseV2<JsonObject?>

    //场景
    //场景列表
    @GET("cloud/app/house/house/{houseId}/scene")
    suspend fun queryScene(
        @Path("houseId") houseId: String
    ): BaseResponseV2<List<HLSceneInfo>?>

    //新增场景
    @POST("cloud/app/house/house/{houseId}/scene")
    suspend fun addScene(
        @Path("houseId") houseId: String,
        @Body maps: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponseV2<Any?>

    //删除场景
    @DELETE("cloud/app/house/house/{houseId}/scene/{sceneId}")
    suspend fun delScene(
        @Path("houseId") houseId: String,
        @Path("sceneId") sceneId: String,
    ): BaseResponseV2<Any?>

    //编辑场景
    @PUT("cloud/app/house/house/{houseId}/scene/{sceneId}")
    suspend fun editScene(
        @Path("houseId") houseId: String,
        @Path("sceneId") sceneId: String,
        @Body maps: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponseV2<Any?>

    //场景详情
    @GET("cloud/app/house/house/{houseId}/scene/{sceneId}")
    suspend fun detailScene(
        @Path("houseId") houseId: String,
        @Path("sceneId") sceneId: String,
    ): BaseResponseV2<HLSceneInfo?>

    //房屋成员列表
    @GET("cloud/app/house/house/{houseId}/members")
    suspend fun queryHouseMembersV2(
        @Path("houseId") houseId: String,
    ): BaseResponseV2<List<HLHouseMemberV2>?>

    //房间类型
    @GET("cloud/app/house/house/rooms/type")
    suspend fun queryRoomTypesV2(): BaseResponseV2<List<HLRoomType>?>

    //房间列表
    @GET("cloud/app/house/house/{houseId}/rooms")
    suspend fun queryRoomsV2(@Path("houseId") houseId: String): BaseResponseV2<List<HLRoom>?>

    //房屋成员的设备
    @GET("cloud/app/house/house/{houseId}/members/{memberId}/devices")
    suspend fun queryHouseInviteMemberDeviceV2(
        @Path("houseId") houseId: String,
        @Path("memberId") memberId: String,
    ): BaseResponseV2<HLShareMemberDevice?>

    //登录
    @POST("cloud/app/auth/app/account/bind")
    suspend fun loginV2(@Body maps: Map<String, @JvmSuppressWildcards Any>): BaseResponseV2<UserInfo>

    @POST("cloud/app/auth/user/readNewbieGuideline")
    suspend fun readNewbieGuideline(
        @Body maps: Map<String, @JvmSuppressWildcards Int>
    ): BaseResponseV2<Int?>

    /**
     * 新调度
     * */

    @GET("cloud/sdk/device/V2/device")
    suspend fun getAllDeviceLists(@QueryMap maps: Map<String, String>): BaseResponse<JsonArray>

    /**
     * Hits the same GET path with the same query map as getAllDeviceLists just above, but expects
     * a JsonObject instead of a JsonArray. Which one works depends on the shape the server returns
     * for the given query entries. If an array comes back, this call fails to deserialize, and the
     * reverse holds for getAllDeviceLists. Both take Map<String, String>, so a numeric filter such
     * as 1 must be passed as "1".
     */
    @GET("cloud/sdk/device/V2/device")
    suspend fun getDeviceLists(@QueryMap maps: Map<String, String>): BaseResponse<JsonObject>

    /**
     * 就是app提供家庭和所有室内成员，获得这些成员在这些家庭下授权的设备
     */
    @GET("cloud/sdk/device/V2/houseMember/devices")
    suspend fun queryDevicesHouseMember(@QueryMap maps: Map<String, String>): BaseResponse<List<HLDevice>>

    //给房屋成员授权设备，并指定成员名称
    @POST("cloud/sdk/device/V2/houseMember/setDevices")
    suspend fun setDevicesHouseMember(@Body maps: Map<String, @JvmSuppressWildcards Any>): BaseResponse<JsonObject>

    /**
     * Adds a member through the older cloud/sdk group, with every field in a Map<String, String>
     * body and no path parameter. The cloud/app invite call above puts the house in the path
     * instead. The reply is a BaseResponse, not a BaseResponseV2, so its status must be read with
     * the older wrapper.
     */
    @POST("cloud/sdk/device/V2/houseMember/add")
    suspend fun addHouseMember(@Body maps: Map<String, String>): BaseResponse<JsonObject>

    /**
     * Deletes by a single id in the path, named houseMemberId, with no body and no house id. The
     * caller must therefore hold that member record's id. The cloud/app removal takes a house id
     * in the path and the members in a body instead.
     */
    @DELETE("cloud/sdk/device/V2/houseMember/{id}")
    suspend fun delHouseMember(@Path("id") houseMemberId: String): BaseResponse<JsonObject>

    //查看房屋成员信息
    @GET("cloud/sdk/device/V2/houseMember/getMemberInfo")
    suspend fun infoHouseMember(@QueryMap maps: Map<String, String>): BaseResponse<HLHouseMemberInfo>

    //查看房屋下账号列表及设备余量
    @GET("cloud/sdk/device/V2/houseMember/list")
    suspend fun queryHouseMember(@Query("houseId") houseId: String?): BaseResponse<List<HLHouseMember>>

    /**
     * 设备告警升级
     * */
    //查询设备版本信息
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/deviceVersionList")
    suspend fun dhDeviceVersionList(
        @Query("deviceSerials") sn: String,
    ): BaseResponse<JsonObject?>

    //升级设备
    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/imoulife/upgradeDevice/{deviceSerials}")
    suspend fun dhDeviceUpgrade(@Path("deviceSerials") sn: String): BaseResponse<Any?>

    //查询设备升级信息
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/upgradeProcessDevice/{deviceSerials}")
    suspend fun dhQueryUpgradeStatus(@Path("deviceSerials") sn: String): BaseResponse<DHUpgradeStatus?>

    //校准设备时间
    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/imoulife/calibrationDeviceTime/{deviceSerials}")
    suspend fun dhCalibrationDeviceTime(
        @Path("deviceSerials") sn: String
    ): BaseResponse<JsonObject?>

    //查询设备是否已绑定
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/checkDeviceBindOrNot/{deviceSerials}")
    suspend fun dhCheckDeviceBindOrNot(@Path("deviceSerials") sn: String): BaseResponse<JsonObject?>

    //查询设备解绑信息
    @GET("cloud/sdk/device/V2/imoulife/unBindDeviceInfo/{deviceSerials}")
    suspend fun dhUnBindDeviceInfo(@Path("deviceSerials") sn: String): BaseResponse<HLDHUnBindDeviceInfo?>

    //设备告警计划
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/deviceAlarmPlan/{deviceSerials}")
    suspend fun dhDeviceAlarmPlan(@Path("deviceSerials") sn: String): BaseResponse<JsonObject?>

    //修改设备告警计划
    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/imoulife/modifyDeviceAlarmPlan")
    suspend fun dhModifyDeviceAlarmPlan(@Body maps: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any?>

    /**
     * 开启或者关闭设备告警开关
     * */
    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/imoulife/modifyDeviceAlarmStatus")
    suspend fun dhModifyDeviceAlarmStatus(
        @Body maps: Map<String, String>
    ): BaseResponse<JsonObject?>

    /**
     * 查询设备告警报警参数
     * */
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/getDeviceAlarmParam/{deviceSerials}")
    suspend fun dhQueryDeviceAlarmParam(@Path("deviceSerials") sn: String): BaseResponse<DHAlarmParams?>

    /**
     * 设置设备告警灵敏度
     * */
    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/imoulife/setDeviceAlarmSensitivity")
    suspend fun dhSetDeviceAlarmSensitivity(@Body maps: Map<String, String>): BaseResponse<Any?>

    /**
     * 设置设备告警区域
     * */
    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/imoulife/setDeviceAlarmRegion")
    suspend fun dhSetDeviceAlarmRegion(@Body maps: Map<String, String>): BaseResponse<Any?>

    //查询设备SD卡状态
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/getDeviceSDCardStatus/{deviceSerials}")
    suspend fun getDeviceSDCardStatus(@Path("deviceSerials") sn: String): BaseResponse<JsonObject?>

    //恢复SD卡
    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/imoulife/recoverSDCard")
    suspend fun dhRecoverSDCard(@Body maps: Map<String, String>): BaseResponse<JsonObject?>

    //控制设备WiFi
    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/imoulife/controlDeviceWifi")
    suspend fun dhCtrlDeviceWifi(@Body maps: Map<String, String>): BaseResponse<JsonObject?>

    //描述：查询周边WiFi
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/wifiAround/{deviceSerials}")
    suspend fun dhWifiAround(
        @Path("deviceSerials") sn: String
    ): BaseResponse<JsonObject?>

    //查询当前连接的WIFI信息
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/currentDeviceWifi/{deviceSerials}")
    suspend fun dhCurrentDeviceWifi(
        @Path("deviceSerials") sn: String
    ): BaseResponse<JsonObject?>

    //描述：云台移动控制
    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/imoulife/controlMovePTZ")
    suspend fun dhCtrlLocationPTZ(
        @Body maps: Map<String, String>
    ): BaseResponse<JsonObject?>

    //描述：查询时间
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/getDeviceTime/{deviceSerials}")
    suspend fun dhGetDeviceTime(@Path("deviceSerials") sn: String): BaseResponse<JsonObject?>

    //描述：查询设备是否在线
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/deviceOnline/{deviceSerials}")
    suspend fun dhCheckOnLine(@Path("deviceSerials") sn: String): BaseResponse<Int?>

    //描述：翻转状态查询
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/frameReverseStatus")
    suspend fun dhFrameReverseStatus(
        @Query("deviceSerial") sn: String,
        @Query("channelId") channelId: String,
    ): BaseResponse<JsonObject>

    //描述：开启/关闭翻转
    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/imoulife/frameReverseStatus")
    suspend fun dhModifyFrameReverseStatus(@Body maps: Map<String, String>): BaseResponse<Any?>

    //描述：本地录像标识查询
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/queryLocalRecordBitmap/{deviceSerials}")
    suspend fun dhQueryLocalRecordBitmap(
        @Path("deviceSerials") sn: String,
        @QueryMap maps: Map<String, String>
    ): BaseResponse<JsonObject?>

    //描述：获取录像信息
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/queryLocalRecords/{deviceSerials}")
    suspend fun dhQueryLocalRecords(
        @Path("deviceSerials") sn: String,
        @QueryMap maps: Map<String, String>
    ): BaseResponse<JsonObject?>

    //描述：查询设备摄像头状态信息
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/getDeviceCameraStatus/{deviceSerials}")
    suspend fun dhQueryCameraStatus(
        @Path("deviceSerials") sn: String,
        @QueryMap maps: Map<String, String>
    ): BaseResponse<JsonObject?>

    //描述：查询录像统计信息
    @DynamicTimeout(timeout = 60)
    @GET("cloud/sdk/device/V2/imoulife/queryLocalRecordNum/{deviceSerials}")
    suspend fun dhQueryLocalRecordNum(
        @Path("deviceSerials") sn: String,
        @QueryMap maps: Map<String, String>
    ): BaseResponse<JsonObject?>

    //查询萤石云设备绑定状态
    @GET("cloud/sdk/device/V2/ezviz/checkIsBind/{deviceSerial}")
    suspend fun ezvizDeviceBindStatus(
        @Path("deviceSerial") devSn: String,
    ): BaseResponse<JsonObject?>

    /**
     * Sets a device's alarm sound mode by serial. devSn fills the path and the chosen mode travels
     * in a Map<String, String> body. The result payload is Any?, so only the wrapper status tells
     * whether the change was accepted.
     */
    @POST("cloud/sdk/device/V2/ezviz/alarmSoundMode/{devSn}")
    suspend fun setEzvizSoundMode(
        @Path("devSn") devSn: String,
        @Body maps: Map<String, String>
    ): BaseResponse<Any?>

    @POST("cloud/sdk/device/V2/ezviz/info/{devSn}")
    suspend fun getEzvizSoundMode(
        @Path("devSn") devSn: String,
    ): BaseResponse<HLEzvizSoundBean?>

    //查询萤石设备灵敏度
    @GET("cloud/sdk/device/V2/ezviz/algorithm/{deviceSerial}")
    suspend fun ezvizSensitiveGet(
        @Path("deviceSerial") devSn: String,
    ): BaseResponse<JsonArray?>

    //设备灵敏度设置
    @POST("cloud/sdk/device/V2/ezviz/algorithm")
    suspend fun ezvizSensitiveSet(@Body maps: Map<String, String>): BaseResponse<Any?>

    //绑定萤石门铃
    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/ezviz/bindEzvizChime/{id}")
    suspend fun bindEzvizChimeWithDoorBellID(
        @Path("id") devId: String,
        @Body maps: Map<String, @JvmSuppressWildcards String>
    ): BaseResponse<Any?>

    @DynamicTimeout(timeout = 60)
    @POST("cloud/sdk/device/V2/ezviz/unbound/{id}")
    suspend fun unbindEzvizChimeWithDoorBellID(@Path("id") devId: String): BaseResponse<Any?>

    // 查询fotile主账户
    @POST("v1/account/queryFotileAccount")
    suspend fun queryFotileAccount(@QueryMap maps: Map<String, String>): BaseResponse<JsonObject>

}

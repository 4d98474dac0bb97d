/*
 * Exposes one suspend function per backend endpoint, and each one forwards its arguments unchanged
 * to a single IApi proxy that is built on first use. The proxy lives in the companion object. It
 * is built from the runtime base URL, the client read from OkHttpUtil.instance and a Gson
 * converter, so every call through this class shares one client configuration and one JSON
 * mapping. The only state kept is that proxy. Callers need no setup call, because the first
 * wrapper invoked from any thread triggers construction and every later call reuses the result.
 * Each wrapper has an expression body with an inferred type, so its return type is whatever IApi
 * declares for the matching method.
 */
package com.elrazo.homelifesdk.retrofit

import com.elrazo.homelifesdk.network.Api
import com.elrazo.homelifesdk.network.IApi
import com.elrazo.homelifesdk.network.OkHttpUtil
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no instance state and everything lives in the companion object, so calls are written as
 * RetrofitUtil.login(...). Creating a RetrofitUtil gives an object with no members of its own.
 */
class RetrofitUtil {

    /**
     * Acts as the single holder of the proxy. The proxy field is private, so other code reaches
     * endpoints only through the wrappers in this companion. Any new IApi method therefore needs a
     * matching wrapper here before callers outside this class can use it.
     */
    companion object {

        /**
         * With SYNCHRONIZED mode, threads that arrive together on first access wait on one lock,
         * only one of them runs the builder, and all of them get the same proxy. If the builder
         * throws, the exception reaches whichever wrapper triggered it and the value stays
         * uninitialised, so the next call retries construction from scratch. Once built, the value
         * never changes for the rest of the process. The base URL and client are fixed at that
         * moment, and later changes to what Api.runTimeUrl() returns do not affect calls made
         * through this class.
         */
        private val instance: IApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // The steps run in order: base URL, client, converter, build, then create. A base URL
            // must be set before build() or the builder fails. Relative paths declared on IApi
            // methods resolve against this URL. The Gson converter factory turns JSON response
            // bodies into the declared return types and serialises body parameters. create()
            // returns a dynamic proxy that implements IApi, and each method's annotations are
            // checked when that method is first invoked rather than at this point.
            Retrofit.Builder()
                    .baseUrl(Api.runTimeUrl())
                    .client(OkHttpUtil.instance)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(IApi::class.java)
        }

        /**
         * Like every wrapper below, this suspends the caller for the duration of the request and
         * returns or throws exactly what IApi.login does. Nothing is caught, retried or moved to
         * another dispatcher here, so timeouts and error responses must be handled by the caller.
         * The map is passed by reference with no copying or validation. Its values are typed Any,
         * so non-string values can be supplied, unlike the String-valued maps used by most of the
         * lookups below.
         */
        suspend fun login(maps: Map<String, Any>) = instance.login(maps)

        /**
         * Takes a String-to-String map, so the caller must convert any number or flag to text
         * before the call. An empty map is forwarded as it is, without any check here.
         */
        suspend fun queryFotileAccount(maps: Map<String, String>) = instance.queryFotileAccount(maps)

        /**
         * Forwards the map unchanged. Because the return type is inferred from IApi, changing that
         * declaration there silently changes what callers of this wrapper receive, with no edit
         * needed in this file.
         */
        suspend fun ezvizTokenGet(maps: Map<String, String>) = instance.ezvizTokenGet(maps)

        /**
         * Takes no arguments, so the request is shaped entirely by the IApi declaration, the base
         * URL and the shared client. If this or any other wrapper is the first one called in a
         * process, that call also builds the proxy and pays the construction cost before the
         * request starts.
         */
        suspend fun queryZenlavexAccount() = instance.queryZenlavexAccount()

        /**
         * 获取iot接入信息
         */
        suspend fun getIotConfigInfo() = instance.getIotConfigInfo()

        /**
         * 添加设备接口
         */
        suspend fun addDevice(maps: Map<String, Any>) = instance.addDevice(maps)

        /**
         * 获取家庭下所有设备
         */
        suspend fun getDeviceLists(maps: Map<String, String>) = instance.getDeviceLists(maps)

        /**
         * 获取家庭下所有设备
         */
        suspend fun getAllDeviceLists(maps: Map<String, String>) = instance.getAllDeviceLists(maps)

        /**
         * 查询当前家庭下支持的绑定设备列表
         */
        suspend fun getDeviceTypes(pageNum: Int, pageSize: Int) =
                instance.getDeviceTypes(pageNum, pageSize)

        /**
         * 查询当前家庭下支持的绑定设备列表
         */
        suspend fun getAllDeviceTypes(pageNum: Int, pageSize: Int) =
                instance.getAllDeviceTypes(pageNum, pageSize)

        /**
         * 删除指定设备
         */
        suspend fun deleteDevice(id: String) = instance.deleteDevice(id)

        /**
         * 获取指定设备详情
         */
        suspend fun getDeviceDetailById(id: String) = instance.getDeviceDetailById(id)

        /**
         * 获取指定设备详情
         */
        suspend fun getDeviceDetailByIdV2(houseId: String, roomId: String, devId: String) = instance.getDeviceDetailByIdV2(houseId,roomId,devId)


        /**
         * 控制指定的设备开关
         */
        suspend fun ctrlDeviceSwitch(id: String, maps: Map<String, Any>) =
                instance.ctrlDeviceSwitch(id, maps)

        /**
         * 指定修改指定设备昵称或者设备图标
         */
        suspend fun modifyDeviceInfo(devId: String, maps: Map<String, Any>) =
                instance.modifyDeviceInfo(devId, maps)

        /**
         * 萤石云对讲接听电话
         */
        suspend fun ezvizCallAnswer(maps: Map<String, String>) =
                instance.ezvizCallAnswer(maps)

        /**
         * 萤石云对讲挂断电话
         */
        suspend fun ezvizCallHangUp(maps: Map<String, String>) =
                instance.ezvizCallHangUp(maps)

        /**
         * 绑定萤石云门铃和萤石云群联器
         */
        suspend fun bindEzvizChimeWithDoorBellID(id: String, maps: Map<String, String>) =
                instance.bindEzvizChimeWithDoorBellID(id, maps)

        /**
         * 解绑萤石云门铃和萤石云群联器
         */
        suspend fun unbindEzvizChimeWithDoorBellID(id: String) =
                instance.unbindEzvizChimeWithDoorBellID(id)

        /**
         * 萤石云门铃呼叫记录
         */
        suspend fun ezvizCallLog(maps: Map<String, String>) =
                instance.ezvizCallLog(maps)

        /**
         * 获取设备开关状态接口
         * */
        suspend fun ezvizSensitiveGet(devSn: String) =
                instance.ezvizSensitiveGet(devSn)

        /**
         * 获取设备绑定状态接口
         * */
        suspend fun ezvizDeviceBindStatus(devSn: String) =
            instance.ezvizDeviceBindStatus(devSn)

        /**
         * 设置设备开关状态接口
         * */
        suspend fun ezvizSensitiveSet(maps: Map<String, String>) =
                instance.ezvizSensitiveSet(maps)

        /***
         * 绑定多亚账号
         */
        suspend fun bindDooYaAccount(maps: Map<String, String>) = instance.bindDooYaAccount(maps)

        /***
         * 解绑多亚账号
         */
        suspend fun unBindDooYaAccount() = instance.unBindDooYaAccount()

        /***
         * 获取多亚账号下的设备列表
         */
        suspend fun getDooYaDeviceLists() = instance.getDooYaDeviceLists()

        /***
         * 获取多亚账号下的设备状态
         */
        suspend fun getDooYaDeviceDetail(maps: Map<String, String>) = instance.getDooYaDeviceDetail(maps)

        /***
         * 控制多亚设备
         */
        suspend fun ctrlDooYaDevice(maps: Map<String, String>) = instance.ctrlDooYaDevice(maps)

        //=============== starts 三星 door link==================
        /***
         * 添加三星门禁设备分享
         */
        suspend fun addSamsungDoorLinkShare(maps: Map<String, String>) =
                instance.addSamsungDoorLinkShare(maps)

        /***
         * 删除三星门禁设备分享
         */
        suspend fun delSamsungDoorLinkShare(id: String) = instance.delSamsungDoorLinkShare(id)

        /***
         * 根据设备id查询三星门禁分享列表
         */
        suspend fun listSamsungDoorLinkShare(deviceId: String) =
                instance.listSamsungDoorLinkShare(deviceId)

        /***
         * 根据设备id查询三星门禁设备开锁记录
         */
        suspend fun recordAllOpenSamsungDoorRecord(deviceId: String, maps: Map<String, String>) =
                instance.recordAllOpenSamsungDoorRecord(deviceId, maps)

        //=============== end 三星 door link==================

        //=============== starts supor方案接口==================
        /***
         * 获取sopur设备详情
         */
        suspend fun getSuporDeviceDetail(maps: Map<String, String>) =
            instance.getSuporDeviceDetail(maps)
        //=============== end supor方案接口==================


        //=============== starts 密室调用接口==================
        /***
         * 获取密室列表
         */
        suspend fun getHouse() =
                instance.getHouse()

        /***
         * 创建密室
         */
        suspend fun addHouse(maps: Map<String, String>) =
                instance.addHouse(maps)

        /***
         * 编辑密室
         */
        suspend fun editHouse(maps: Map<String, Any>) =
                instance.editHouse(maps)

        /***
         * 删除密室
         */
        suspend fun delHouse(id: String) =
                instance.delHouse(id)

        /***
         * 查询密室
         */
        suspend fun queryHouse() =
                instance.queryHouse()

        /***
         * 退出密室
         */
        suspend fun quitHouse(maps: Map<String, String>) =
                instance.quitHouse(maps)

        /***
         * 查询房间
         */
        suspend fun queryRoom(maps: Map<String, String>) =
                instance.queryRoom(maps)

        /***
         * 删除房间
         */
        suspend fun delRoom(roomId: String) =
                instance.delRoom(roomId)

        /***
         * 编辑房间
         */
        suspend fun editRoom(maps: Map<String, Any>) =
                instance.editRoom(maps)

        /***
         * 添加房间
         */
        suspend fun addRoom(maps: Map<String, Any>) =
                instance.addRoom(maps)

        /***
         * 房间排序
         */
        suspend fun sortRooms(maps: Map<String, Any>) =
                instance.sortRooms(maps)

        /***
         * 添加拉取密室成员
         */
        suspend fun addHouseMember(maps: Map<String, String>) =
                instance.addHouseMember(maps)

        /***
         * 删除拉取密室成员
         */
        suspend fun delHouseMember(houseMemberId: String) =
                instance.delHouseMember(houseMemberId)

        /***
         * 查询密室成员列表
         */
        suspend fun queryHouseMember(houseId: String?) =
                instance.queryHouseMember(houseId)

        /***
         * 查询密室成员详情
         */
        suspend fun infoHouseMember(maps: Map<String, String>) =
                instance.infoHouseMember(maps)

        /***
         * 设置成员某房间可操作设备列表
         */
        suspend fun setDevicesHouseMember(maps: Map<String, Any>) =
                instance.setDevicesHouseMember(maps)

        /***
         * 查询成员某房间可操作设备列表
         */
        suspend fun queryDevicesHouseMember(maps: Map<String, String>) =
                instance.queryDevicesHouseMember(maps)

        /***
         * 查询当前密室的所有场景
         */
        suspend fun queryScene(houseId: String) =
                instance.queryScene(houseId)

        /***
         * 查询场景详情
         */
        suspend fun detailScene(houseId: String, sceneId: String) =
                instance.detailScene(houseId, sceneId)

        /***
         * 删除场景
         */
        suspend fun delScene(houseId: String, sceneId: String) =
                instance.delScene(houseId, sceneId)

        /***
         * 触发场景联动
         */
        suspend fun triggerScene(maps: Map<String, String>) =
                instance.triggerScene(maps)

        /***
         * 添加场景
         */
        suspend fun addScene(houseId: String, maps: Map<String, Any>) =
                instance.addScene(houseId, maps)

        /***
         * 编辑场景
         */
        suspend fun editScene(houseId: String, sceneId: String,maps: Map<String, Any>) =
                instance.editScene(houseId,sceneId, maps)

        /***
         * 开始定时任务
         */
        suspend fun cronStart(maps: Map<String, String>) =
                instance.cronStart(maps)

        /***
         *结束定时任务
         */
        suspend fun cronStop(maps: Map<String, String>) =
                instance.cronStop(maps)

        /***
         *开始场景任务
         */
        suspend fun sceneStart(maps: Map<String, String>) =
                instance.sceneStart(maps)

        /***
         *结束场景任务
         */
        suspend fun sceneStop(maps: Map<String, String>) =
                instance.sceneStop(maps)

        //=============== end 密室调用接口==================

        //=============== starts mitsubishi方案接口==================
        /***
         * 三菱中央空调绑定
         */
        suspend fun mitsubishiQRCodeCheck(uuid: String) =
                instance.mitsubishiQRCodeCheck(uuid)

        /***
         * 三菱中央空调判断设备是否在线
         */
        suspend fun mitsubishiCheckOnLine(sn: String) =
                instance.mitsubishiCheckOnLine(sn)

        //=============== end mitsubishi方案接口==================

        //=============== starts 大华设备==================
        /***
         * 查询设备是否已被绑定
         */
        suspend fun dhCheckDeviceBindOrNot(sn: String) =
                instance.dhCheckDeviceBindOrNot(sn)

        /***
         * 大华判断设备是否在线
         */
        suspend fun dhCheckOnLine(sn: String) =
                instance.dhCheckOnLine(sn)

        /***
         * 大华获取设备SD卡状态
         */
        suspend fun getDeviceSDCardStatus(sn: String) =
                instance.getDeviceSDCardStatus(sn)

        /***
         * 大华控制设备云台位置
         */
        suspend fun dhCtrlLocationPTZ(maps: Map<String, String>) =
                instance.dhCtrlLocationPTZ(maps)

        /***
         * 大华获取设备版本信息
         */
        suspend fun dhDeviceVersionList(sn: String) =
                instance.dhDeviceVersionList(sn)

        /***
         * 大华修改设备当前状态
         */
        suspend fun dhModifyDeviceAlarmStatus(maps: Map<String, String>) =
                instance.dhModifyDeviceAlarmStatus(maps)

        /***
         * 大华获取设备镜像状态
         */
        suspend fun dhFrameReverseStatus(sn: String, channelId: String) =
                instance.dhFrameReverseStatus(sn, channelId)

        /***
         * 大华修改设备镜像状态
         */
        suspend fun dhModifyFrameReverseStatus(maps: Map<String, String>) =
                instance.dhModifyFrameReverseStatus(maps)

        /***
         * 大华恢复SD卡
         */
        suspend fun dhRecoverSDCard(maps: Map<String, String>) =
                instance.dhRecoverSDCard(maps)

        /***
         * 大华获取关联wifi
         */
        suspend fun dhCurrentDeviceWifi(sn: String) =
                instance.dhCurrentDeviceWifi(sn)

        /***
         * 大华获取周边wifi
         */
        suspend fun dhWifiAround(sn: String) =
                instance.dhWifiAround(sn)

        /***
         * 大华设备校时
         */
        suspend fun dhCalibrationDeviceTime(sn: String) =
                instance.dhCalibrationDeviceTime(sn)

        /***
         * 大华获取设备时间
         */
        suspend fun dhGetDeviceTime(sn: String) =
            instance.dhGetDeviceTime(sn)

        /***
         * 大华修改wifi
         */
        suspend fun dhCtrlDeviceWifi(maps: Map<String, String>) =
                instance.dhCtrlDeviceWifi(maps)

        /***
         * 大华获取设备布防计划
         */
        suspend fun dhDeviceAlarmPlan(sn: String) =
                instance.dhDeviceAlarmPlan(sn)

        /***
         * 大华修改设备布防计划
         */
        suspend fun dhModifyDeviceAlarmPlan(maps: Map<String, Any>) =
            instance.dhModifyDeviceAlarmPlan(maps)

        /***
         * 大华获取SD卡中有录像的月份
         */
        suspend fun dhQueryLocalRecordBitmap(sn: String, maps: Map<String, String>) =
                instance.dhQueryLocalRecordBitmap(sn, maps)

        /***
         * 大华获取SD卡中录像的段数
         */
        suspend fun dhQueryLocalRecordNum(sn: String, maps: Map<String, String>) =
                instance.dhQueryLocalRecordNum(sn, maps)

        /***
         * 大华获取SD卡中的录像列表
         */
        suspend fun dhQueryLocalRecords(sn: String, maps: Map<String, String>) =
                instance.dhQueryLocalRecords(sn, maps)

        /***
         * 大华获取摄像头状态
         */
        suspend fun dhQueryAlarmStatus(sn: String, maps: Map<String, String>) =
            instance.dhQueryCameraStatus(sn, maps)


        /***
         * 大华获取设备动静布防和移动侦测参数
         */
        suspend fun dhQueryDeviceAlarmParam(sn: String) =
            instance.dhQueryDeviceAlarmParam(sn)


        /***
         * 大华创建设备布防区
         */
        suspend fun dhSetDeviceAlarmRegion(maps: Map<String, String>) =
            instance.dhSetDeviceAlarmRegion(maps)

        /***
         * 大华创建设备布防灵敏度
         */
        suspend fun dhSetDeviceAlarmSensitivity(maps: Map<String, String>) =
            instance.dhSetDeviceAlarmSensitivity(maps)

        /***
         * 大华设备是否有新固件版本在线升级
         */
        suspend fun dhDeviceUpgrade(sn: String) =
                instance.dhDeviceUpgrade(sn)

        /***
         * 大华设备升级状态进度
         */
        suspend fun dhQueryUpgradeStatus(sn: String) =
                instance.dhQueryUpgradeStatus(sn)

        /***
         * 大华设备查询报警记录列表
         */
        suspend fun getDeviceAlarmList(maps: Map<String, String>) =
                instance.getDeviceAlarmList(maps)

        /***
         * 大华设备查询所有报警记录列表
         */
        suspend fun getAllDeviceAlarmList(maps: Map<String, String>) =
                instance.getAllDeviceAlarmList(maps)

        /***
         * zigBee网关开启删除设备
         */
        suspend fun enableZWaveDelete(id: String) =
                instance.enableZWaveDelete(id)

        /***
         * zigBee网关停止扫描设备设备
         */
        suspend fun cancelGateWayScan(id: String) =
                instance.cancelGateWayScan(id)

        /***
         * zigBee网关开启扫描设备设备
         */
        suspend fun startGateWayScanV2(id: String, deviceTypeId: String) =
            instance.startGateWayScanV2(id,deviceTypeId)


        /***
         * 云端控制远程升级
         */
        suspend fun executeUpgrade(maps: Map<String, String>) =
                instance.executeUpgrade(maps)

        /***
         * 查询当前设备升级包
         */
        suspend fun queryFirmwareVersion(id: String) =
                instance.queryFirmwareVersion(id)

        /***
         * 大华iot网关未绑定设备
         */
        suspend fun dhUnBindDeviceInfo(sn: String) =
                instance.dhUnBindDeviceInfo(sn)

        /***
         * 阅读新手指引
         */
        suspend fun readNewbieGuideline(maps: Map<String, Int>) =
                instance.readNewbieGuideline(maps)

        /***
         * 获取电表水表数据
         */
        suspend fun electricityWaterMeterData(deviceTypeId: String, mode: String, deviceId: String) =
            instance.electricityWaterMeterData(deviceTypeId,mode, deviceId)

        //=============== starts 使用V2接口==================
        /***
         * 用户登陆
         */
        suspend fun loginV2(maps: Map<String, Any>) =
            instance.loginV2(maps)

        /***
         * 获取app平台证书信息
         */
        suspend fun appInfoV2(platform: String) =
            instance.appInfoV2(platform)


        /***
         * 创建一个家庭
         */
        suspend fun addHouseV2(maps: Map<String, String>) =
            instance.addHouseV2(maps)

        /***
         * 修改家庭信息
         */
        suspend fun updateHouseV2(houseId: String, maps: Map<String, String>) =
            instance.updateHouseV2(houseId, maps)

        /***
         * 查询用户家庭列表
         */
        suspend fun queryHouseListV2() =
            instance.queryHouseListV2()


        /***
         * 创建房间
         */
        suspend fun addRoomV2(houseId: String, maps: Map<String, String>) =
            instance.addRoomV2(houseId, maps)

        /***
         * 查询房间列表
         */
        suspend fun queryRoomsV2(houseId: String) =
            instance.queryRoomsV2(houseId)


        /***
         * 查询房间类型列表
         */
        suspend fun queryRoomTypesV2() =
            instance.queryRoomTypesV2()


        /***
         * 修改房间信息
         */
        suspend fun updateRoomsInfoV2(houseId: String, roomId: String, maps: Map<String, String>) =
            instance.updateRoomsInfoV2(houseId, roomId, maps)


        /***
         * 删除房间
         */
        suspend fun deleteRoomsV2(houseId: String, roomId: String) =
            instance.deleteRoomsV2(houseId, roomId)

        /***
         * 房间排序
         */
        suspend fun sortRoomsV2(houseId: String, maps: Map<String, Any>) =
            instance.sortRoomsV2(houseId, maps)


         /***
         * 查询家庭下的用户列表及权限
         */
        suspend fun queryHouseMembersV2(houseId: String) =
            instance.queryHouseMembersV2(houseId)

        /***
         * 根据用户手机号查询用户是否存在
         */
        suspend fun queryMembersExitsV2(phone: String) =
            instance.queryMembersExitsV2(phone)

        /***
         * 发送邀请或者拉人过家庭
         */
        suspend fun inviteHouseMembersV2(houseId: String, maps: Map<String, Any>) =
            instance.inviteHouseMembersV2(houseId, maps)

        /***
         * 删除家庭成员
         */
        suspend fun deleteHouseMembersV2(houseId: String, maps: Map<String, Any>) =
            instance.deleteHouseMembersV2(houseId, maps)


        /***
         * 获取用户列表以及设备信息
         */
        suspend fun membersDeviceNotification(houseId: String) =
            instance.membersDeviceNotification(houseId)

        /***
         * 更新用户设备通知设置
         */
        suspend fun membersDeviceNotificationUpdate(houseId: String, maps: Map<String, Any>) =
            instance.membersDeviceNotificationUpdate(houseId,maps)


        /***
         * 用户退出家庭
         */
        suspend fun leaveHouseMembersV2(houseId: String) =
            instance.leaveHouseMembersV2(houseId)

        /***
         * 被邀新用户操作是否同意入住
         */
        suspend fun handleHouseInviteV2(inviteId: String,value:String) =
            instance.handleHouseInviteV2(inviteId,value)

        /***
         * 查询家记录表
         */
        suspend fun queryHouseInviteRecordV2(houseId:String) =
            instance.queryHouseInviteRecordV2(houseId)

        /***
         * 用户设备信息列表
         */
        suspend fun queryHouseInviteMemberDeviceV2(houseId:String,memberId: String) =
            instance.queryHouseInviteMemberDeviceV2(houseId,memberId)



        /***
         * 用户授权设备
         */
        suspend fun authDeviceToUserV2(houseId:String, maps: Map<String, Any>) =
            instance.authDeviceToUserV2(houseId, maps)

        /***
         * 根据记录id查询详细邀请记录
         */
        suspend fun queryInviteInfoV2(recordId:String) =
            instance.queryInviteInfoV2(recordId)


        /***
         * 查询房间下所有设备
         */
        suspend fun getDeviceListsV2(houseId:String, roomId: String) =
            instance.getDeviceListsV2(houseId, roomId)

        /***
         * 更新设备信息
         */
        suspend fun modifyDeviceInfoV2(houseId: String, roomId: String, devId: String, maps: Map<String, Any>) =
            instance.modifyDeviceInfoV2(houseId, roomId, devId, maps)


        /***
         * 添加设备
         */
        suspend fun addDeviceV2(houseId:String, roomId: String, maps: Map<String, String>) =
            instance.addDeviceV2(houseId, roomId, maps)

        /***
         * 删除设备
         */
        suspend fun deleteDeviceV2(houseId:String, roomId: String, deviceId: String) =
            instance.deleteDeviceV2(houseId, roomId, deviceId)

        /***
         * 发送设备配置命令
         */
        suspend fun addDeviceConfigV2(houseId:String, roomId: String, deviceId: String, type: String,maps: Map<String, String>) =
            instance.addDeviceConfigV2(houseId, roomId, deviceId, type, maps)

        /***
         * 获取设备配置信息
         */
        suspend fun getDeviceConfigV2(houseId:String, roomId: String, deviceId: String, type: String) =
            instance.getDeviceConfigV2(houseId, roomId, deviceId,type)

        /***
         * 更新设备信息
         */
        suspend fun updateDeviceInfoV2(houseId: String, maps: Map<String, Any>) =
            instance.updateDeviceInfoV2(houseId, maps)


        /***
         * 萤石门铃查询消息免打扰模式和时间
         */
        suspend fun getEzvizSoundMode(devSn: String) =
            instance.getEzvizSoundMode(devSn)

        /***
         * 萤石门铃设置消息免打扰模式和时间
         */
        suspend fun setEzvizSoundMode(devSn: String,maps: Map<String, String>) =
            instance.setEzvizSoundMode(devSn,maps)
    }
}

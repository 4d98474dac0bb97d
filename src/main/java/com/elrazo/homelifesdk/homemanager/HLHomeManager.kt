/*
 * Gives the app one shared entry point for house, room, member, scene and invitation operations,
 * each exposed as a plain function that starts a coroutine and returns at once. Every public
 * method only forwards its arguments, callback included, to the matching suspend request function,
 * so no result is ever returned to the caller directly. Each call gets its own GlobalScope
 * coroutine, so two calls made in a row can run at the same time and finish in either order. The
 * only state kept here is the callback set that merges overlapping house-list queries. The two
 * check helpers at the end send a successful response down a success path on the calling coroutine
 * and anything else to a failure path on the main thread.
 *
 * Runs house and member queries against the backend through RetrofitUtil in IO-dispatcher
 * coroutines and hands results to IHLResultCallback listeners on the main dispatcher. House-list
 * queries report to the shared queryHouseCallBack list, which is cleared and then notified after
 * an error. Member queries report only to the callback passed in. Each call starts a new
 * CoroutineScope, so nothing here ties a request to a lifecycle or can cancel it.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.bean.HLHouse
import com.elrazo.homelifesdk.bean.HLHouseInviteRecordDetailV2
import com.elrazo.homelifesdk.bean.HLHouseInviteRecordV2
import com.elrazo.homelifesdk.bean.HLHouseListInvite
import com.elrazo.homelifesdk.bean.HLHouseMember
import com.elrazo.homelifesdk.bean.HLHouseMemberInfo
import com.elrazo.homelifesdk.bean.HLHouseMemberV2
import com.elrazo.homelifesdk.bean.HLInviteMemberInfoV2
import com.elrazo.homelifesdk.bean.HLMemberNotification
import com.elrazo.homelifesdk.bean.HLNotificationBean
import com.elrazo.homelifesdk.bean.HLRoom
import com.elrazo.homelifesdk.bean.HLRoomType
import com.elrazo.homelifesdk.bean.HLSceneConfigList
import com.elrazo.homelifesdk.bean.HLSceneInfo
import com.elrazo.homelifesdk.bean.HLShareMemberDevice
import com.elrazo.homelifesdk.bean.HLUserInfos
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HLHomeManager {

    /**
     * Callbacks waiting for the house list requested by queryHouseListV2; while it holds any
     * entry, a new call joins the request already running instead of starting another. Because it
     * is a HashSet, the same callback object added twice is kept only once. The initial capacity
     * of 2 only sizes the table, and more callbacks still fit.
     */
    internal val queryHouseCallBack = HashSet<IHLResultCallback<List<HLHouse>>>(2)

    /** Empties the waiters before they are answered, so a query made from an answer starts its own request. */
    internal fun takeQueryHouseCallBacks(): List<IHLResultCallback<List<HLHouse>>> =
        queryHouseCallBack.toList().also { queryHouseCallBack.clear() }

    /**
     *获取家庭列表
     *@param resultCallback 回调结果
     */
    fun getHouse(resultCallback: IHLResultCallback<List<HLHouseListInvite>>?) {
        // Runs on the IO dispatcher, so the request never blocks the caller's thread; getHouse
        // returns before the request has even started. This list is typed with HLHouseListInvite,
        // while queryHouse and queryHouseListV2 deliver HLHouse.
        GlobalScope.launch(Dispatchers.IO) {
            getHouseRequest(resultCallback)
        }
    }

    /**
     *退出家庭
     *@param houseId 家庭id
     *@param resultCallback 回调结果
     */
    fun quitHouse(houseId: String, resultCallback: IHLResultCallback<Any>?) {
        // Completion is known only through the callback, so a query issued right after quitHouse
        // may run before the quit has finished.
        GlobalScope.launch(Dispatchers.IO) {
            quitHouseRequest(houseId, resultCallback)
        }
    }


    /**
     * 添加家庭
     * @param houseName 家庭名称
     * @param backgroundImage   封面--建议传图片地址
     * @param icon   家庭icon
     * @param backgroundColor  家庭背景颜色
     * @param resultCallback 回调结果
     */
    fun addHouse(
        houseName: String, backgroundImage: String? = null, icon: String? = null,
        backgroundColor: String? = null, resultCallback: IHLResultCallback<Any>?
    ) {
        // Optional fields that are left out reach addHouseRequest as null, since the defaults are
        // forwarded unchanged.
        GlobalScope.launch(Dispatchers.IO) {
            addHouseRequest(houseName, backgroundImage, icon, backgroundColor, resultCallback)
        }
    }


    /**
     * 编辑家庭
     * @param houseId 家庭id
     * @param houseName 家庭名称
     * @param backgroundImage   封面--建议传图片地址
     * @param icon   家庭icon
     * @param backgroundColor  家庭背景颜色
     * @param resultCallback 回调结果
     */
    fun editHouse(
        houseId: String, houseName: String, backgroundImage: String? = null, icon: String? = null,
        backgroundColor: String? = null, resultCallback: IHLResultCallback<Any>?
    ) {
        // Arguments go through in the same order as in addHouse, with houseId placed first.
        GlobalScope.launch(Dispatchers.IO) {
            editHouseRequest(houseId, houseName, backgroundImage, icon, backgroundColor, resultCallback)

        }
    }

    /**
     * 删除家庭
     * @param houseId 家庭id
     *  @param resultCallback 回调结果
     */
    fun delHouse(houseId: String, resultCallback: IHLResultCallback<Any>?) {
        // Like every method here, nothing is checked before the launch, so an empty houseId is
        // passed on as is.
        GlobalScope.launch(Dispatchers.IO) {
            delHouseRequest(houseId, resultCallback)
        }

    }


    /**
     * 查询家庭列表
     * @param resultCallback 回调结果
     */
    fun queryHouse(resultCallback: IHLResultCallback<List<HLHouse>>?) {
        // Takes the direct path with one callback per request; unlike queryHouseListV2, it does
        // not merge overlapping calls.
        GlobalScope.launch(Dispatchers.IO) {
            queryHouseRequest(resultCallback)
        }

    }


    /**
     * 查询房间
     * @param houseId 家庭id
     * @param resultCallback 回调结果
     */
    fun queryRoom(houseId: String, resultCallback: IHLResultCallback<List<HLRoom>>?) {
        GlobalScope.launch(Dispatchers.IO) {
            // Each call starts its own request, so calling it twice for the same house sends two
            // requests.
            queryRoomRequest(houseId,resultCallback)
        }

    }

    /**
     * 删除房间
     * @param roomId 房间id
     * @param resultCallback 回调结果
     */
    fun delRoom(roomId: String, resultCallback: IHLResultCallback<Any>?) {
        // This version takes only roomId, while deleteRoomsV2 also needs houseId.
        GlobalScope.launch(Dispatchers.IO) {
            delRoomRequest(roomId,resultCallback)
        }

    }


    /**
     * 编辑房间
     * @param roomName 房间名称
     * @param roomType 房间类型 Kitchen/厨房 LivingRoom/客厅 Bedroom/卧室 Study/书房 Restaurant/餐厅 Passageway/走廊 Balcony/阳台
    Bathroom/卫生间  WashingRoom/洗衣房 Courtyard/庭院 Galage/车库 Other/其他
     * @param deviceIds  房间里面的设备ids
     * @param backgroundImage    封面--建议传图片地址
     * @param icon   房间名称icon
     * @param backgroundColor   房间背景颜色
     * @param resultCallback 回调结果
     */
    fun editRoom(
        roomId: String, roomName: String? = null, roomType: String? = null,
        deviceIds: Array<String>? = null, backgroundImage: String? = null, icon: String? = null,
        backgroundColor: String? = null, resultCallback: IHLResultCallback<Any>?
    ) {
        // Every optional field is forwarded even when null; editRoomRequest alone decides what a
        // null field means for the stored room.
        GlobalScope.launch(Dispatchers.IO) {
            editRoomRequest(roomId, roomName, roomType, deviceIds, backgroundImage, icon, backgroundColor, resultCallback)
        }

    }


    /**
     * 添加房间
     * @param houseId 所属家庭id
     * @param roomName 房间名称
     * @param roomType 房间类型 Kitchen/厨房 LivingRoom/客厅 Bedroom/卧室 Study/书房 Restaurant/餐厅 Passageway/走廊 Balcony/阳台
    Bathroom/卫生间  WashingRoom/洗衣房 Courtyard/庭院 Galage/车库 Other/其他
     * @param deviceIds  房间里面的设备ids
     * @param backgroundImage    封面--建议传图片地址
     * @param icon   房间名称icon
     * @param backgroundColor   房间背景颜色
     * @param resultCallback 回调结果
     */
    fun addRoom(
        houseId: String, roomName: String, roomType: String? = null,
        deviceIds: Array<String>? = null, backgroundImage: String? = null, icon: String? = null,
        backgroundColor: String? = null, resultCallback: IHLResultCallback<Any>?
    ) {
        // Runs independently of sortRooms, so a room added here and sorted right after has no
        // ordering guarantee between the two calls.
        GlobalScope.launch(Dispatchers.IO) {
            addRoomRequest(houseId, roomName, roomType, deviceIds, backgroundImage, icon, backgroundColor, resultCallback)
        }

    }


    /**
     * 设置房间排序
     * @param roomIds 房间顺序id数组
     * @param resultCallback 回调结果
     */
    fun sortRooms(roomIds: Array<String>, resultCallback: IHLResultCallback<Any>?) {
        // The order of roomIds is the order handed to the request; the array is not copied or
        // checked for duplicates here.
        GlobalScope.launch(Dispatchers.IO) {
            sortRoomsRequest(roomIds,resultCallback)
        }
    }


    /**
     * 添加家庭成员用户
     * @param userName 用户名
     * @param houseId 家庭id
     * @param resultCallback 回调结果
     */
    fun addHouseMember(userName: String, houseId: String, resultCallback: IHLResultCallback<Any>?) {
        // userName and houseId keep their parameter order when passed on.
        GlobalScope.launch(Dispatchers.IO) {
            addHouseMemberRequest(userName, houseId, resultCallback)
        }
    }


    /**
     * 删除家庭成员用户
     * @param houseMemberId 家庭成员用户id
     * @param resultCallback 回调结果
     */
    fun delHouseMember(houseMemberId: String, resultCallback: IHLResultCallback<Any>?) {
        // Only the member id is needed; the house is not passed.
        GlobalScope.launch(Dispatchers.IO) {
            delHouseMemberRequest(houseMemberId, resultCallback)
        }

    }


    /**
     * 查询家庭用户列表
     * @param houseId 家庭id
     * @param resultCallback 回调结果
     */
    fun queryHouseMember(
        houseId: String? = null,
        resultCallback: IHLResultCallback<List<HLHouseMember>>?
    ) {
        // houseId may be null by default, and that null is passed straight to
        // queryHouseMemberRequest.
        GlobalScope.launch(Dispatchers.IO) {
            queryHouseMemberRequest(houseId, resultCallback)
        }

    }


    /**
     * 查询家庭成员详情
     * @param houseMemberId 家庭用户id
     * @param resultCallback 回调结果
     */
    fun infoHouseMember(
        houseMemberId: String,
        resultCallback: IHLResultCallback<HLHouseMemberInfo>?
    ) {
        // Delivers a single HLHouseMemberInfo rather than a list.
        GlobalScope.launch(Dispatchers.IO) {
            infoHouseMemberRequest(houseMemberId, resultCallback)
        }
    }

    /**
     * 设置成员的可控权限
     * @param houseMemberId 家庭成员用户id
     * @param houseId 设备所属家庭id
     * @param addType 添加设备类型0-全部设备，1-设备（自定义），2-房间
     * @param deviceIds 可控设备id列表（添加类型为2时,存放的是房间ID）
     *  @param resultCallback  回调结果
     */
    fun setDevicesHouseMember(
        houseMemberId: String, houseId: String, addType: Int, deviceIds: Array<String>,
        resultCallback: IHLResultCallback<Any>?
    ) {
        // addType is forwarded as a raw Int with no range check, so any value outside 0, 1 and 2
        // reaches the request unchanged.
        GlobalScope.launch(Dispatchers.IO) {
            setDevicesHouseMemberRequest(houseMemberId, houseId, addType, deviceIds,resultCallback)
        }

    }


    /**
     * 查询家庭成员可控设备权限
     * @param houseId 家庭id
     * @param resultCallback 回调结果
     */

    fun queryDevicesHouseMember(houseId: String, resultCallback: IHLResultCallback<List<HLDevice>>?) {

        // The callback is typed with a list of HLDevice.
        GlobalScope.launch(Dispatchers.IO) {
            queryDevicesHouseMemberRequest(houseId,resultCallback)
        }
    }


    /**
     *查询场景
     * @param houseId  家庭id
     * @param resultCallback 回调结果
     *
     */
    fun queryScene(houseId: String, resultCallback: IHLResultCallback<List<HLSceneInfo>>?) {

        // Returns the scene list for one house through the callback.
        GlobalScope.launch(Dispatchers.IO) {
            HLHomeManagerQuerySceneLambda(houseId,resultCallback)()
        }
    }

    /**
     *查询场景详情
     * @param houseId  家庭id
     * @param sceneId  场景id
     * @param resultCallback 回调结果
     *
     */
    fun detailScene(
        houseId: String,
        sceneId: String,
        resultCallback: IHLResultCallback<HLSceneInfo>?
    ) {

        // houseId and sceneId are forwarded in that order.
        GlobalScope.launch(Dispatchers.IO) {
            detailSceneRequest(houseId,sceneId,resultCallback)
        }
    }


    /**
     *删除场景
     * @param houseId  家庭id
     * @param sceneId  场景id
     * @param resultCallback 回调结果
     *
     */
    fun delScene(houseId: String, sceneId: String, resultCallback: IHLResultCallback<Any>?) {
        // Same argument shape as detailScene, but the callback carries no typed result.
        GlobalScope.launch(Dispatchers.IO) {
            delSceneRequest(houseId,sceneId, resultCallback)
        }

    }


    /**
     *触发场景
     * @param sceneId  场景id
     * @param resultCallback 回调结果
     */
    fun triggerScene(sceneId: String, resultCallback: IHLResultCallback<Any>?) {

        // Only the scene id is passed; no house id is required.
        GlobalScope.launch(Dispatchers.IO) {
            triggerSceneRequest(sceneId,resultCallback)
        }
    }


    /**
     *添加场景
     * @param sceneName 场景名称
     * @param sceneType 场景类型 Auto自动场景,Manual手动场景
     * @param backgroundColor 背景色
     * @param triggerType 自动触发条件：Cron触发条件,Trigger触发条件
     * @param sceneConfigList 场景设备集合
     * @param houseId 家庭id
     * @param resultCallback 回调结果
     */
     fun addScene(
        sceneName: String, houseId: String, sceneConfigList: List<HLSceneConfigList>,
        sceneType: String? = null, triggerType: String? = null, backgroundColor: String? = null,
        resultCallback: IHLResultCallback<Any>?
    ) {

        // The request takes its arguments in a different order from this function: sceneName,
        // sceneType, backgroundColor, triggerType, sceneConfigList, houseId. Any change to either
        // signature has to keep this mapping in step.
        GlobalScope.launch(Dispatchers.IO) {
            addSceneRequest(sceneName,sceneType,backgroundColor,triggerType, sceneConfigList,
                houseId, resultCallback)
        }
     }


    /**
     * 编辑场景
     * @param sceneId 场景id
     * @param sceneName 场景名称
     * @param sceneType 场景类型
     * @param backgroundColor 背景色
     * @param triggerType 自动触发条件 Cron触发条件，Trigger触发条件
     * @param sceneConfigList 场景设备集合
     * @param houseId 家庭id
     * @param resultCallback 回调结果
     */
    fun editScene(
        sceneId:String,sceneName: String, houseId: String, sceneConfigList: List<HLSceneConfigList>,
        sceneType: String? = null, triggerType: String? = null, backgroundColor: String? = null,
        resultCallback: IHLResultCallback<Any>?
    ) {

        // Same mapping as addScene, with sceneId appended after houseId instead of first as in the
        // public signature.
        GlobalScope.launch(Dispatchers.IO) {
            editSceneRequest(sceneName,sceneType, backgroundColor,triggerType,sceneConfigList,
                houseId,sceneId,resultCallback)
        }
    }


    /**
     * 定时规则的启用禁用
     * @param cronId id定时规则id
     * @param isEnable 是否启用
     * @param resultCallback 回调结果
     */
    fun cronDetailEnableAndeDisable(cronId:String,isEnable: Boolean,resultCallback: IHLResultCallback<Any>?){

        // No dispatcher is given here, so GlobalScope.launch runs this request on
        // Dispatchers.Default rather than IO.
        GlobalScope.launch {
            cronDetailEnableAndeDisableRequest(cronId,isEnable,resultCallback)
        }
    }

    /**
     * 设备场景配置启用禁用
     * @param sceneConfigId 场景设备id
     * @param isEnable 是否启用
     * @param resultCallback 回调结果
     */
    fun sceneDetailEnableAndeDisable(sceneConfigId:String,isEnable: Boolean,resultCallback: IHLResultCallback<Any>?){
        // Also launched without a dispatcher, so it runs on Dispatchers.Default like the cron
        // toggle above.
        GlobalScope.launch {
            sceneDetailEnableAndeDisableRequest(sceneConfigId,isEnable,resultCallback)
        }
    }

    /**
     * Forwards the same fields as addHouse to the V2 request.
     */
    fun addHouseV2(houseName: String, backgroundImage: String? = null, icon: String? = null,
                   backgroundColor: String? = null,resultCallback: IHLResultCallback<Any>?){
         GlobalScope.launch(Dispatchers.IO) {
             addHouseV2Request(houseName,backgroundImage,icon,backgroundColor,resultCallback)
         }
    }



    fun updateHouseV2(houseId: String, houseName: String, backgroundImage: String? = null,
                      icon: String? = null, backgroundColor: String? = null,resultCallback: IHLResultCallback<Any>?
    ){
        // Parameter order is kept as houseId, houseName, then the optional fields.
        GlobalScope.launch(Dispatchers.IO) {
            updateHouseV2Request(houseId,houseName,backgroundImage,icon, backgroundColor,
                resultCallback)
        }
    }


    /**
     * The callback is non-null here, and it is the only way the result can reach this caller,
     * because queryHouseListV2Request is started without any callback argument.
     */
    fun queryHouseListV2(callBack: IHLResultCallback<List<HLHouse>>){
        // A request is already running: just queue the callback for its result
        if (queryHouseCallBack.isNotEmpty()){
            queryHouseCallBack.add(callBack)
            return
        }
        // The callback is added before the launch, so a call arriving while the request runs sees
        // a non-empty set and only queues.
        queryHouseCallBack.add(callBack)
        // Only the caller that found the set empty gets here, so overlapping calls trigger one
        // request between them.
        GlobalScope.launch(Dispatchers.IO) {
            queryHouseListV2Request()
        }
    }


    /**
     * Unlike addRoom, this takes no deviceIds and needs a non-null callback.
     */
    fun addRoomV2(houseId: String, roomName: String, roomType: String? = null,
                  backgroundImage: String? = null, icon: String? = null, backgroundColor:
                  String? = null,resultCallback: IHLResultCallback<Any>
    ){
        GlobalScope.launch(Dispatchers.IO) {
            addRoomV2Request(houseId, roomName, roomType, backgroundImage, icon,
                backgroundColor, resultCallback)
        }
    }

    /**
     * The callback must be non-null.
     */
    fun queryRoomV2(houseId: String,resultCallback: IHLResultCallback<List<HLRoom>>){

        GlobalScope.launch(Dispatchers.IO){
            HLHomeManagerQueryRoomV2Lambda(houseId,resultCallback)()
        }

    }

    /**
     * Takes no house; the room types do not depend on any arguments.
     */
    fun queryRoomTypesV2(resultCallback: IHLResultCallback<List<HLRoomType>>){
        GlobalScope.launch(Dispatchers.IO){
            queryRoomTypesV2Request(resultCallback)
        }
    }


    /**
     * roomName and all later fields are optional and forwarded as null when left out.
     */
    fun updateRoomsInfoV2(houseId: String, roomId:String, roomName: String? = null, roomType:
    String? = null,backgroundImage: String? = null, icon: String? = null, backgroundColor:
    String? = null,resultCallback: IHLResultCallback<Any>){
        GlobalScope.launch(Dispatchers.IO) {
            updateRoomsInfoV2Request(houseId, roomId, roomName, roomType, backgroundImage,
                icon, backgroundColor, resultCallback)
        }
    }


    /**
     * Needs both the house and the room id.
     */
    fun deleteRoomsV2(houseId: String, roomId: String,resultCallback: IHLResultCallback<Any>){

        GlobalScope.launch(Dispatchers.IO){
            deleteRoomsV2Request(houseId,roomId,resultCallback)
        }
    }


    /**
     * houseId comes first, then the ordered room ids.
     */
    fun sortRoomsV2(houseId: String, roomIds: Array<String>,
                    resultCallback: IHLResultCallback<Any>?){

        GlobalScope.launch(Dispatchers.IO){
            sortRoomsV2Request(houseId,roomIds,resultCallback)
        }
    }


    /**
     * Members come back as HLHouseMemberV2 objects.
     */
    fun queryHouseMembersV2(houseId: String,resultCallback: IHLResultCallback<List<HLHouseMemberV2>>){
        GlobalScope.launch(Dispatchers.IO){
            queryHouseMembersV2Request(houseId,resultCallback)
        }

    }

    /**
     * Looks up a user by phone and delivers an HLUserInfos object.
     */
    fun queryMembersExitsV2(phone: String,resultCallback: IHLResultCallback<HLUserInfos>){

        GlobalScope.launch(Dispatchers.IO){
            queryMembersExitsV2Request(phone,resultCallback)
        }
    }

    /**
     * The phones array holds HLInviteMemberInfoV2 objects, not plain strings.
     */
    fun inviteHouseMembersV2(houseId: String, phones: Array<HLInviteMemberInfoV2>,
                             resultCallback: IHLResultCallback<Any>?){
        GlobalScope.launch(Dispatchers.IO){
            inviteHouseMembersV2Request(houseId,phones,resultCallback)
        }
    }

    /**
     * Only the house id is passed.
     */
    fun leaveHouseMembersV2(houseId: String,resultCallback: IHLResultCallback<Any>?){
        GlobalScope.launch(Dispatchers.IO){
            leaveHouseMembersV2Request(houseId,resultCallback)
        }

    }

    /**
     * inviteId and value are forwarded unchanged; value is passed as a free-form String.
     */
    fun handleHouseInviteV2(inviteId: String,value: String,resultCallback: IHLResultCallback<Any>?){
        GlobalScope.launch(Dispatchers.IO){
            handleHouseInviteV2Request(inviteId,value,resultCallback)
        }

    }


    /**
     * The callback may be null.
     */
    fun queryHouseInviteRecordV2(houseId: String,
                                 resultCallback: IHLResultCallback<List<HLHouseInviteRecordV2>>?){
        GlobalScope.launch(Dispatchers.IO){
            queryHouseInviteRecordV2Request(houseId,resultCallback)
        }

    }

    /**
     * houseId comes before memberId when passed on.
     */
    fun queryHouseInviteMemberDeviceV2(houseId: String,memberId: String,
                                       resultCallback: IHLResultCallback<HLShareMemberDevice>?){

        GlobalScope.launch(Dispatchers.IO){
            queryHouseInviteMemberDeviceV2Request(houseId,memberId,resultCallback)
        }
    }


    /**
     * Both boolean flags are forwarded as given, in their declared order after devices.
     */
    fun authDeviceToUserV2(houseId: String, memberIds: Array<String>, devices: Array<String>,
                           authScenes: Boolean, cover: Boolean,resultCallback:IHLResultCallback<Any>?){

        GlobalScope.launch(Dispatchers.IO){
            authDeviceToUserV2Request(houseId, memberIds, devices, authScenes, cover, resultCallback)
        }

    }

    /**
     * Looks up a single record by its id.
     */
    fun queryHouseInviteRecordDetailV2(recordId: String,
                                       resultCallback: IHLResultCallback<HLHouseInviteRecordDetailV2>?){
        GlobalScope.launch(Dispatchers.IO){
            queryHouseInviteRecordDetailV2Request(recordId,resultCallback)
        }

    }

    /**
     * Members to remove are given as a String array named phones.
     */
    fun deleteHouseMembersV2(houseId: String, phones: Array<String>,
                             resultCallback: IHLResultCallback<Any>?){
        GlobalScope.launch(Dispatchers.IO){
            deleteHouseMembersV2Request(houseId,phones,resultCallback)
        }
    }

    /**
     * Delivers a list of HLMemberNotification for the house.
     */
    fun membersDeviceNotification(houseId: String,
                                  resultCallback: IHLResultCallback<List<HLMemberNotification>>?){

        GlobalScope.launch(Dispatchers.IO){
            membersDeviceNotificationRequest(houseId,resultCallback)
        }

    }

    /**
     * The notification settings are passed as an array of HLNotificationBean.
     */
    fun membersDeviceNotificationUpdate(houseId: String, notifications : Array<HLNotificationBean>,
                                        resultCallback: IHLResultCallback<Any>?){
        GlobalScope.launch(Dispatchers.IO){
            membersDeviceNotificationUpdateRequest(houseId,notifications,resultCallback)
        }
    }






    private fun queryHouseListV2Request() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val memberResponse = RetrofitUtil.queryHouseListV2()
                // On this response code the coroutine returns without switching to Main: the
                // callback of the house it creates answers queryHouseCallBack.
                if (memberResponse.code == 2002001002L) {
                    // No house yet: create a default one
                    addHouseV2("My House", resultCallback = QueryHouseListV2Callback())
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    queryHouseListV2Notify(memberResponse)
                }
            } catch (t: Throwable) {
                // Any Throwable, including one from the network call, is reported with the fixed
                // code "1001002" and the throwable's message, which may be null.
                withContext(Dispatchers.Main) {
                    for (callBack in takeQueryHouseCallBacks()) {
                        callBack?.onError("1001002", t.message)
                    }
                }
            }
        }
    }

    //region queryHouseMember
    private fun queryHouseMemberRequest(
        houseId: String?,
        resultCallback: IHLResultCallback<List<HLHouseMember>>?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitUtil.queryHouseMember(houseId)
                // On success the data, which may be null, goes to onSuccess, and return@launch
                // keeps the error path below from also running.
                if (response.responseSuccess()) {
                    withContext(Dispatchers.Main) {
                        resultCallback?.onSuccess(response.data)
                    }
                    return@launch
                }
                // Logs on the IO thread before switching to Main to report the numeric error code
                // as a string.
                log(HLHomeManager::class.java.simpleName, "query house member error:${response.errorCode},${response.errorMsg}")
                withContext(Dispatchers.Main) {
                    resultCallback?.onError(response.errorCode.toString(), response.errorMsg)
                }
            } catch (e: Exception) {
                // Only Exception is caught here, unlike the Throwable catch in queryHouseListV2,
                // so an Error escapes this coroutine.
                withContext(Dispatchers.Main) {
                    resultCallback?.onError("1001002", e.message)
                }
            }
        }
    }

    /**
     * Suspends until onSuccess has run on the main dispatcher, so it must be called from a
     * coroutine.
     */
    private suspend fun queryHouseMembersV2Callback(resultCallback: IHLResultCallback<List<HLHouseMemberV2>>,
                                         response: BaseResponseV2<List<HLHouseMemberV2>>
    ) {
        withContext(Dispatchers.Main) {
            resultCallback.onSuccess(response.data)
        }
    }
    //endRegion

    /**
     * Routes a response to one of two paths. When the response reports success and a success
     * handler exists, the handler runs on the current coroutine. In every other case,
     * doCheckResponseFailure gets the callback and response on the main dispatcher.
     */
    private suspend fun doCheckResponse(response: BaseResponse<*>, callBack: IHLResultCallback<*>?,
                                        successCallBack: (suspend (BaseResponse<*>) -> Unit)?
    ): Unit? {
        // The failure branch also runs for a successful response when no success handler was
        // given, since both conditions must hold.
        if (response.responseSuccess() && successCallBack != null)
            return successCallBack.invoke(response)
        // The switch to Dispatchers.Main comes before the failure handler runs, so it executes on
        // the main thread, while the success handler stays on whatever dispatcher called this.
        return withContext(Dispatchers.Main) { doCheckResponseFailure(callBack, response) }
    }

    /**
     * Follows the same routing as doCheckResponse for BaseResponseV2, but it is public, so code
     * outside this object can use it.
     */
    suspend fun doCheckResponseV2(response: BaseResponseV2<*>,
                                  callBack: IHLResultCallback<*>?, successCallBack: (suspend
         (BaseResponseV2<*>) -> Unit)?
    ): Unit? {
        // The success handler runs on the current coroutine without changing dispatcher.
        if (response.responseSuccess() && successCallBack != null)
            return successCallBack.invoke(response)
        // Failures are always handled on Dispatchers.Main through doCheckResponseV2Failure.
        return withContext(Dispatchers.Main) { doCheckResponseV2Failure(callBack, response) }
    }
}

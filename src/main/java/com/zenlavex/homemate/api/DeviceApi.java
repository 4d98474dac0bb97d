/*
 * Exposes device, gateway, lock, remote-bind and camera operations as static calls that each build
 * a request model, attach the caller's listener and start it. Most methods follow three steps: get
 * a model (a new instance per call or a shared getInstance object), set an event listener, then
 * call the start method with the caller's arguments. Where the caller wants typed data, an
 * anonymous EventDataListener checks the event's concrete class and unpacks its payload before
 * forwarding it. Report helpers register a wrapper that passes on one matching report and then
 * stops or unregisters. The inherited context and getUserName() supply the context and current
 * user to the models.
 */
package com.zenlavex.homemate.api;

import android.text.TextUtils;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.api.listener.OnClotheShorseStatusReportListener;
import com.zenlavex.homemate.api.listener.OnDeleteRemoteBindReportListener;
import com.zenlavex.homemate.api.listener.OnDeviceDeletedListener;
import com.zenlavex.homemate.api.listener.OnNewDeviceListener;
import com.zenlavex.homemate.api.listener.OnNewPropertyReportListener;
import com.zenlavex.homemate.api.listener.OnRemoteBindFinishListener;
import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DoorUserBind;
import com.zenlavex.homemate.bo.FrequentlyMode;
import com.zenlavex.homemate.bo.GatewayBindInfo;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.bo.Security;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseStatus;
import com.zenlavex.homemate.bo.lock.BleLockAuthUnLock;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.dao.AuthUnlockDao;
import com.zenlavex.homemate.dao.DoorUserDao;
import com.zenlavex.homemate.event.AddCameraEvent;
import com.zenlavex.homemate.event.AddDeviceEvent;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.DeviceQueryUnbindEvent;
import com.zenlavex.homemate.event.bindaction.remote.NRemoteBindEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeState;
import com.zenlavex.homemate.event.lock.AuthUnlockEvent;
import com.zenlavex.homemate.model.AddCamera;
import com.zenlavex.homemate.model.AddDevice;
import com.zenlavex.homemate.model.ClockSync;
import com.zenlavex.homemate.model.DeleteDevice;
import com.zenlavex.homemate.model.DeviceSearch;
import com.zenlavex.homemate.model.LevelDelayTime;
import com.zenlavex.homemate.model.ModifyDevice;
import com.zenlavex.homemate.model.ModifyHomeName;
import com.zenlavex.homemate.model.NewDevice;
import com.zenlavex.homemate.model.NewSecurityRequest;
import com.zenlavex.homemate.model.OffDelayTime;
import com.zenlavex.homemate.model.PropertyReport;
import com.zenlavex.homemate.model.QueryUnbinds;
import com.zenlavex.homemate.model.Reset;
import com.zenlavex.homemate.model.SetFrequentlyMode;
import com.zenlavex.homemate.model.bind.remote.AddRemoteBind;
import com.zenlavex.homemate.model.bind.remote.DeleteRemoteBind;
import com.zenlavex.homemate.model.bind.remote.DeleteRemoteBindReport;
import com.zenlavex.homemate.model.bind.remote.ModifyRemoteBind;
import com.zenlavex.homemate.model.bind.remote.NAddRemoteBind;
import com.zenlavex.homemate.model.bind.remote.NDeleteRemoteBind;
import com.zenlavex.homemate.model.bind.remote.NModifyRemoteBind;
import com.zenlavex.homemate.model.bind.remote.RemoteBindReport;
import com.zenlavex.homemate.model.clotheshorse.ClotheShorseControl;
import com.zenlavex.homemate.model.clotheshorse.ClotheShorseStatusReport;
import com.zenlavex.homemate.model.clotheshorse.ClotheShorseTimeSet;
import com.zenlavex.homemate.model.clotheshorse.QueryClotheShorseStatus;
import com.zenlavex.homemate.model.control.BaseControlDevice;
import com.zenlavex.homemate.model.danale.DanaleApplyServiceModel;
import com.zenlavex.homemate.model.danale.DanaleGetTokenModel;
import com.zenlavex.homemate.model.danale.DanaleQueryShareUsersModel;
import com.zenlavex.homemate.model.danale.DanaleSearcheUserNameModel;
import com.zenlavex.homemate.model.device.DeviceDeletedReport;
import com.zenlavex.homemate.model.distributionbox.ControllerDataQuery;
import com.zenlavex.homemate.model.distributionbox.DistributionBoxDataQuery;
import com.zenlavex.homemate.model.gateway.GatewayBinding;
import com.zenlavex.homemate.model.gateway.upgrade.CheckHubUpgrade;
import com.zenlavex.homemate.model.lock.AuthCancelUnlockModel;
import com.zenlavex.homemate.model.lock.AuthClearRecordModel;
import com.zenlavex.homemate.model.lock.AuthResendModel;
import com.zenlavex.homemate.model.lock.AuthSetNameModel;
import com.zenlavex.homemate.model.lock.AuthUnlockModel;
import com.zenlavex.homemate.model.lock.ble.BleCancelUnLockRequest;
import com.zenlavex.homemate.model.lock.ble.BleLockAddUserRequest;
import com.zenlavex.homemate.model.lock.ble.BleLockAuthUnLockRequest;
import com.zenlavex.homemate.model.lock.ble.BleLockDeleteUserRequest;
import com.zenlavex.homemate.model.lock.ble.BleLockEditUserRequest;
import com.zenlavex.homemate.model.power.QueryPower;
import com.zenlavex.homemate.sharedPreferences.GatewayCache;
import com.zenlavex.searchgateway.SearchGateway;
import com.zenlavex.searchgateway.bo.GatewayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备相关接口
 */
public class DeviceApi extends ZenlavexApi {
    /**
     * Private, so the class is used only through its static methods; it holds no instance state of
     * its own.
     */
    private DeviceApi() {
    }

    /**
     * 接收和关闭报告模块
     *
     * @param accept   true 开启报告模块，false 关闭报告模块
     * @param listener
     */
    public static void newDeviceReport(boolean accept, OnNewDeviceListener listener) {
        // A new NewDevice is built on every call and given the listener before either branch runs.
        NewDevice newDevice = new NewDevice();
        newDevice.setOnNewDeviceListener(listener);
        // When accept is true, new-device reports start with the inherited context; when false,
        // the stop method runs instead, and it takes no context.
        if (accept) {
            newDevice.acceptNewDevice(context);
        } else {
            newDevice.stopAcceptNewDevice();
        }
    }

    /**
     * 查询家庭下所有未绑定的WiFi设备
     *
     * @param familyId 家庭ID
     * @param listener 返回未绑定设备列表
     */
    public static void searchWiFiDevices(String familyId, final BaseResultListener.DataListener listener) {
        QueryUnbinds queryUnbinds = new QueryUnbinds(context);
        // The wrapper forwards only DeviceQueryUnbindEvent results, unpacking the unbound device
        // list; any other event type, or a null listener, is dropped with no callback.
        queryUnbinds.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (listener != null && baseEvent instanceof DeviceQueryUnbindEvent) {
                    DeviceQueryUnbindEvent event = (DeviceQueryUnbindEvent) baseEvent;
                    listener.onResultReturn(baseEvent, event.getDeviceUnbindList());
                }
            }
        });
        // familyId limits the query to one family, and the false flag is passed through as given.
        queryUnbinds.queryAllWifiDevices(context, false, familyId);
    }

    /**
     * 添加设备
     *
     * @param commonDevice true 调用普通添加，false 按Allone设备添加（需要roomId）
     * @param listener     返回添加的设备
     */
    public static void createDevice(final String familyId, final String uid, final int deviceType, final String serial, final String password, final String deviceName, final String houseId, final String roomId, final boolean commonDevice, final BaseResultListener.DataListener listener) {
        // The per-result callback is overridden with an empty body, so the caller learns the
        // outcome only through the event listener set below.
        AddDevice addDevice = new AddDevice(context) {
            @Override
            public void onAddDeviceResult(String uid, long time, int result, int count) {
            }
        };
        // Only AddDeviceEvent instances reach the caller, paired with the device they carry; the
        // null check comes first, so a missing listener skips the cast entirely.
        addDevice.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (listener != null) {
                    if (baseEvent instanceof AddDeviceEvent) {
                        AddDeviceEvent event = (AddDeviceEvent) baseEvent;
                        listener.onResultReturn(event, event.getDevice());
                    }
                }
            }
        });
        // commonDevice picks the path: true calls the plain add with houseId and never uses
        // roomId, and false calls the Allone add, which also sends roomId. For example,
        // commonDevice=false with roomId "r1" sends the Allone request for that room.
        if (commonDevice) {
            addDevice.startAddDevice(uid, familyId, serial, deviceType, password, deviceName, houseId);
        } else {
            addDevice.startAddAlloneDevice(uid, familyId, serial, deviceType, password, deviceName, houseId, roomId);
        }
    }

    /**
     * 修改设备
     */
    public static void modifyDevice(final String familyId, final String uid, final String newHouseId, final String deviceId,
                                    final int newDeviceType, final String newDeviceName, final String newRoomId, final String extra, final BaseResultListener listener) {
        // Every new value goes straight to ModifyDevice.modify, and the result comes back on the
        // listener as a plain event with no extra data.
        ModifyDevice modifyDevice = new ModifyDevice(context);
        modifyDevice.setEventDataListener(listener);
        modifyDevice.modify(familyId, uid, deviceId, newDeviceType, newDeviceName, newRoomId, newHouseId, extra);
    }

    /**
     * 重置设备OR网关<br>
     */
    public static void reset(final String familyId, final String uid, final int deviceType, final BaseResultListener listener) {
        // uid, familyId and deviceType pass through as given; the listener receives only the
        // event, with no payload unpacked.
        Reset reset = new Reset(context);
        reset.setEventDataListener(listener);
        reset.startReset(uid, familyId, deviceType);
    }

    /**
     * 删除Zigbee设备
     */
    public static void deleteDevice(final String familyId, final String uid, final String deviceId, final String password, final int deviceType, final BaseResultListener listener) {
        // This overload needs a deviceId and password as well as uid; the two-argument overload
        // further down removes a device by uid and familyId alone.
        DeleteDevice deleteDevice = new DeleteDevice(context);
        deleteDevice.setEventDataListener(listener);
        deleteDevice.deleteZigbeeDevice(uid, familyId, deviceId, password, deviceType);
    }

    /**
     * 开始或停止设备搜索
     *
     * @param start    true表示开始搜索，false表示停止搜索
     * @param listener
     */
    public static void searchDevice(final String familyId, final String uid, final boolean start, final BaseResultListener listener) {
        // DeviceSearch is bound to uid at construction, and the same uid is passed again to the
        // start or stop call.
        DeviceSearch deviceSearch = new DeviceSearch(context, uid);
        deviceSearch.setEventDataListener(listener);
        if (start) {
            // This overload passes null for the device type list; the overload below passes the
            // caller's list instead.
            deviceSearch.startDeviceSearch(uid, null);
        } else {
            deviceSearch.stopSearchByApi(uid);
        }
    }

    /**
     * 开始或停止搜索指定类型的设备
     *
     * @param uid
     * @param familyId
     * @param deviceTypes
     * @param listener
     */
    public static void searchDevice(final String familyId, final String uid, boolean start, final List<String> deviceTypes, final BaseResultListener listener) {
        DeviceSearch deviceSearch = new DeviceSearch(context, uid);
        deviceSearch.setEventDataListener(listener);
        if (start) {
            // The caller's deviceTypes list goes to the start call; when start is false the list
            // is ignored and only the stop call for uid runs.
            deviceSearch.startDeviceSearch(uid, deviceTypes);
        } else {
            deviceSearch.stopSearchByApi(uid);
        }
    }

    public static void checkHubBindStatus(String familyId, BaseResultListener listener) {

    }

    /**
     * 修改家庭名称
     *
     * @param familyId   家庭ID
     * @param gatewayUid 网关ID
     * @param name       家庭名称
     * @param listener
     */
    public static void modifyHomeName(String familyId, String gatewayUid, String name, BaseResultListener listener) {
        // The result callback is left empty, so the outcome reaches the caller only through the
        // listener set next.
        ModifyHomeName modifyHomeName = new ModifyHomeName(context){
            @Override
            public void onModifyHomeNameResult(String uid, long time, int result) {

            }
        };
        modifyHomeName.setEventDataListener(listener);
        // The arguments go in the order familyId, gatewayUid, name, unlike most requests here,
        // which put uid first.
        modifyHomeName.startModifyHomeName(familyId,gatewayUid,name);
    }

    /**
     * 删除WiFi设备或网关
     *
     * @param familyId
     * @param uid
     * @param listener
     */
    public static void deleteDevice(String familyId, String uid, BaseResultListener listener) {
        // Removal is keyed by uid and familyId only, with no deviceId or password.
        DeleteDevice deleteDevice = new DeleteDevice(context);
        deleteDevice.setEventDataListener(listener);
        deleteDevice.deleteWifiDeviceOrGateway(uid, familyId);
    }

    /**
     * 查询晾衣架状态
     *
     * @param deviceIds 需要查询的设备ID集合
     * @param listener
     */
    public static void queryClotheShorseStatus(List<String> deviceIds, BaseResultListener listener) {
        // The whole deviceIds list goes out in one query, and the result arrives as a plain event
        // on the listener.
        QueryClotheShorseStatus queryClotheShorseStatus = new QueryClotheShorseStatus(context);
        queryClotheShorseStatus.setEventDataListener(listener);
        queryClotheShorseStatus.queryClotheShorseStatus(deviceIds);
    }

    /**
     * 接收一次晾衣架状态报告，收到后自动注销
     *
     * @param listener
     */
    public static void deviceClotheShorseStatusReport(final OnClotheShorseStatusReportListener listener) {
        // The wrapper unregisters itself after its first report, so the caller's listener fires at
        // most once per call. Inside the anonymous class, this refers to the wrapper object that
        // was registered, which is what the unregister call is given.
        OnClotheShorseStatusReportListener reportListener = new OnClotheShorseStatusReportListener() {
            @Override
            public void onClotheShorseStatusReport(ClotheShorseStatus status) {
                // The caller's listener is invoked before unregistering and without a null check,
                // so a non-null listener is required.
                listener.onClotheShorseStatusReport(status);
                ClotheShorseStatusReport.getInstance(context).unregisterClotheShorseStatusReport(this);
            }
        };
        // The report object comes from getInstance(context) here, and the callback calls
        // getInstance(context) again when it unregisters.
        ClotheShorseStatusReport clotheShorseStatusReport = ClotheShorseStatusReport.getInstance(context);
        clotheShorseStatusReport.registerClotheShorseStatusReport(reportListener);
    }

    /**
     * 控制晾衣架
     */
    public static void clotheShorseControl(String customType, String uid, String pluginId, String value1, String value2, String value3,
                                           String value4, String value5, String value6, String value7, BaseResultListener listener) {

        // customType, pluginId and the seven string values pass through to the control request as
        // given.
        ClotheShorseControl clotheShorseControl = new ClotheShorseControl(context);
        clotheShorseControl.setEventDataListener(listener);
        clotheShorseControl.startClotheShorseControl(customType,uid,pluginId,value1,value2,value3,value4,value5,value6,value7);
        }

    /**
     * 设置晾衣架时间
     */
    public static void clotheShorseTimeSet(String familyId, String uid, String deviceId, int onOffStatus, int way,
                                           int time1, int time2, BaseResultListener listener) {
        // Both calls go to the shared getInstance() object: first the time-set request with on/off
        // status, way and the two times, then the listener.
        ClotheShorseTimeSet.getInstance().clotheShorseTimeSet(familyId,uid,deviceId,onOffStatus,way,time1,time2);
        ClotheShorseTimeSet.getInstance().setEventDataListener(listener);
    }

    /**
     * 安防请求
     */
    public static void securityRequest(String familyId, String uid, int createOrDestroy, int createSecurityType, int alarmTime, BaseResultListener listener) {
        // The typed result callback is left empty, so security results are seen only as events on
        // the listener.
        NewSecurityRequest newSecurityRequest = new NewSecurityRequest(context) {
            @Override
            public void onSecurityRequestResult(String familyId, int result, Security security, int count, ArrayList<String> needCloseSceneUidList) {

            }
        };
        newSecurityRequest.setEventDataListener(listener);
        // The current user name from getUserName() is inserted between familyId and uid;
        // createOrDestroy, createSecurityType and alarmTime pass through as given.
        newSecurityRequest.startSecurityRequest(familyId, getUserName(), uid, createOrDestroy, createSecurityType, alarmTime);
    }

    /**
     * 搜索局域网内的网关
     *
     * @param start    true开始搜索，false停止搜索
     * @param listener 返回搜索到的网关列表，未搜索到时结果为1
     */
    public static void searchGateway(boolean start, final BaseResultListener.DataListener listener) {
        // onSearch turns each found GatewayInfo into a GatewayBindInfo and reports the whole list
        // once per callback.
        SearchGateway searchGateway = new SearchGateway(context) {
            @Override
            public void onSearch(List<GatewayInfo> searchGatewayInfoList) {
                // result stays false and the list stays empty when the search returns null or no
                // gateways, so the listener always receives a list, never null.
                boolean result = false;
                List<GatewayBindInfo> gatewayBindInfos = new ArrayList<>();
                if (searchGatewayInfoList != null && !searchGatewayInfoList.isEmpty()) {
                    result = true;
                    for (GatewayInfo gatewayInfo : searchGatewayInfoList) {
                        String uid = gatewayInfo.uid;
                        GatewayBindInfo gatewayBindInfo = new GatewayBindInfo();
                        gatewayBindInfo.uid = uid;
                        // The model is read from GatewayCache by uid, so it reflects whatever that
                        // cache holds for this gateway; every entry starts with state 0.
                        gatewayBindInfo.model = GatewayCache.getGatewayModel(uid);
                        gatewayBindInfo.state = 0;
                        gatewayBindInfos.add(gatewayBindInfo);
                    }
                }
                if (listener != null) {
                    // The event result is 0 when at least one gateway was found and 1 otherwise.
                    // With two gateways the caller gets result 0 and a two-entry list; with none
                    // it gets result 1 and an empty list.
                    BaseEvent event = new BaseEvent(0, 0L, result ? 0 : 1);
                    listener.onResultReturn(event, gatewayBindInfos);
                }
            }
        };
        // true starts the search on this SearchGateway; false calls stopSearch instead.
        if (start) {
            searchGateway.search();
        } else {
            searchGateway.stopSearch();
        }
    }

    /**
     * Uses a shared getInstance() model: the listener is set first, then the apply-and-bind
     * request starts with all five values passed through.
     */
    public static void danaleApplyService(final int serviceId, final String cmd,final int bindId, final String deviceId, final int deviceType, final BaseResultListener listener) {
        DanaleApplyServiceModel.getInstance().setEventDataListener(listener);
        DanaleApplyServiceModel.getInstance().applyServiceAndBind(serviceId, cmd, bindId, deviceId, deviceType);
    }

    /**
     * Follows the same pattern on a shared model: set the listener, then query share users for
     * hid.
     */
    public static void danaleQueryShareUsers(final String hid, BaseResultListener listener) {
        DanaleQueryShareUsersModel.getInstance().setEventDataListener(listener);
        DanaleQueryShareUsersModel.getInstance().queryShareUsersList(hid);
    }

    /**
     * @param danaleAccessToken
     * @param listener
     */
    public static void danaleSearchUserName(final List<String> danaleAccessToken, final BaseResultListener listener) {
        // The whole token list goes to the model in one request, and the result comes back on the
        // listener.
        DanaleSearcheUserNameModel.getInstance().setEventDataListener(listener);
        DanaleSearcheUserNameModel.getInstance().searchUserNameByDanaleAccessToken(danaleAccessToken);
    }

    /**
     * @param hid
     * @param bid
     * @param listener
     */
    public static void danaleGetAccessToken(final String hid, final String bid, BaseResultListener listener) {
        // hid and bid pass to the shared token model after its listener is set.
        DanaleGetTokenModel.getInstance().setEventDataListener(listener);
        DanaleGetTokenModel.getInstance().getDanaleAccessToken(hid, bid);
    }

    /**
     * 修改设备（带状态参数）
     */
    public static void modifyDevice(String familyId, String uid, String newHouseId, String deviceId, int newDeviceType,
                                    String newDeviceName, String newRoomId, String extra, boolean status, BaseResultListener listener) {
        // This matches the other modifyDevice overload except for the status flag, which is passed
        // as the last argument to ModifyDevice.modify.
        ModifyDevice modifyDevice = new ModifyDevice(context);
        modifyDevice.setEventDataListener(listener);
        modifyDevice.modify(familyId, uid, deviceId, newDeviceType, newDeviceName, newRoomId, newHouseId, extra, status);
    }

    /**
     * 控制设备（带端口和类型）
     */
    public static void controlDevice(String familyId, String uid, String deviceId, int port, int type, String order,
                                     int value1, int value2, int value3, int value4, int value5, BaseResultListener listener) {
        // The direct result callback is empty, so the outcome reaches the caller only through the
        // listener.
        BaseControlDevice controlDevice = new BaseControlDevice() {
            @Override
            public void onControlDeviceResult(String uid, String deviceId, int result) {
            }
        };
        controlDevice.setEventDataListener(listener);
        // After the caller's values, port and type, the call always passes false, 1 and 1 as its
        // last three arguments.
        controlDevice.startControlDevice(familyId, uid, deviceId, port, type, order, value1, value2, value3, value4, value5, false, 1, 1);
    }

    /**
     * 注册主动上报设备删除的监听
     */
    public static void deviceDeletedReport(OnDeviceDeletedListener listener) {
        // Unlike the one-shot report helpers below, this keeps the listener registered on the
        // shared report object after reports arrive.
        DeviceDeletedReport.getInstance().addDeviceDeletedListener(listener);
    }

    /**
     * 设置频繁模式<br>
     *
     * @param familyId
     * @param deviceId
     * @param mode
     */
    public static void setFrequentlyMode(String familyId, String deviceId, FrequentlyMode mode, int type, BaseResultListener resultListener) {
        // A fresh SetFrequentlyMode is built without a context. type passes through here, while
        // the four-argument overload further down fixes it at 0.
        SetFrequentlyMode setFrequentlyMode = new SetFrequentlyMode();
        setFrequentlyMode.setEventDataListener(resultListener);
        setFrequentlyMode.setFrequentlyMode(familyId, deviceId, mode, type);
    }

    /**
     * 接收设备上报的属性数据报告。
     *
     * @param listener
     * @param accept
     */
    public static void devicePropertyReport(OnNewPropertyReportListener listener, boolean accept) {
        // true registers the listener on the shared report; false unregisters it, so the caller
        // must pass the same listener object to stop receiving.
        if (accept) {
            PropertyReport.getInstance(context).registerNewPropertyReport(listener);
        } else {
            PropertyReport.getInstance(context).unregisterNewPropertyReport(listener);
        }
    }

    /**
     * 添加摄像头，返回的数据依次为设备和摄像头信息
     */
    public static void addCamera(final String familyId, final String uid, final int deviceType, final String deviceName,
                                 final BaseResultListener.DataListListener listener) {
        // The typed callback is empty, so results are delivered only through the event listener
        // below.
        AddCamera addCamera = new AddCamera(context) {
            @Override
            public void onAddCameraResult(String uid, long time, int result, Device device) {
            }
        };
        addCamera.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                // The array always has two slots, device then camera info, and both stay null
                // unless the result is 0 and the event is an AddCameraEvent. A failed add with
                // result 5, say, still reaches the caller with an array holding two nulls.
                Object[] data = new Object[2];
                if (baseEvent.getResult() == 0 && baseEvent instanceof AddCameraEvent) {
                    AddCameraEvent event = (AddCameraEvent) baseEvent;
                    data[0] = event.getDevice();
                    data[1] = event.getCameraInfo();
                }
                // The listener is notified for every result, success or failure, as long as it is
                // not null.
                if (listener != null) {
                    listener.onResultReturn(baseEvent, data);
                }
            }
        });
        addCamera.startAddCamera(uid, familyId, deviceType, deviceName);
    }

    /**
     * 添加遥控绑定
     */
    public static void addRemoteBind(String familyId, String uid, List<RemoteBind> remoteBinds, BaseResultListener listener) {
        // The typed callback is empty, so the result arrives only on the listener.
        AddRemoteBind addRemoteBind = new AddRemoteBind(context) {
            @Override
            public void onAddRemoteResult(String uid, int result) {
            }
        };
        addRemoteBind.setEventDataListener(listener);
        // The whole list of bindings goes out in one request for uid within familyId.
        addRemoteBind.addBinds(uid, familyId, remoteBinds);
    }

    /**
     * 接收一次添加遥控绑定的完成报告，收到后停止接收
     */
    public static void addRemoteBindReport(final OnRemoteBindFinishListener finishListener) {
        // A new RemoteBindReport delivers both add and modify reports, told apart by isAdd; this
        // helper passes on only add reports.
        final RemoteBindReport remoteBindReport = new RemoteBindReport(context);
        remoteBindReport.acceptRemoteBindData(new OnRemoteBindFinishListener() {
            @Override
            public void onRemoteBindFinish(String uid, boolean isAdd, int result, List<RemoteBind> remoteBinds, List<BindFail> bindFails) {
                // Reports with isAdd false are ignored and reception continues, so a modify report
                // arriving first does not end this one-shot listener. The first add report is
                // forwarded, and then stop() ends reception.
                if (isAdd) {
                    // finishListener is called without a null check, so it must be non-null.
                    finishListener.onRemoteBindFinish(uid, isAdd, result, remoteBinds, bindFails);
                    remoteBindReport.stop();
                }
            }
        });
    }

    public static void authCancelUnlock(String uid, String deviceId, String authorizedId, BaseResultListener listener) {
        // Each of these authorization helpers sets the listener on a shared getInstance() model
        // and then starts the request with the given ids.
        AuthCancelUnlockModel.getInstance().setEventDataListener(listener);
        AuthCancelUnlockModel.getInstance().startCancelAuthUnlock(uid, deviceId, authorizedId);
    }

    public static void authClearRecord(String uid, String deviceId, int type, String authorizedId, BaseResultListener listener) {
        // type and authorizedId pass through to the clear-record request as given.
        AuthClearRecordModel.getInstance().setEventDataListener(listener);
        AuthClearRecordModel.getInstance().authClearRecord(uid, deviceId, type, authorizedId);
    }

    public static void authResendUnlock(String uid, String deviceId, String authorizedId, String userName, BaseResultListener listener) {
        // userName comes from the caller here, not from getUserName().
        AuthResendModel.getInstance().setEventDataListener(listener);
        AuthResendModel.getInstance().startAuthResendUnlock(uid, deviceId, authorizedId, userName);
    }

    public static void authSetName(String uid, String deviceId, String authorizedId, String name, BaseResultListener listener) {
        // The new name is sent for authorizedId on deviceId.
        AuthSetNameModel.getInstance().setEventDataListener(listener);
        AuthSetNameModel.getInstance().startSetName(uid, deviceId, authorizedId, name);
    }

    /**
     * 授权开锁，成功时保存授权数据和门锁用户，返回的数据依次为授权数据和门锁用户
     */
    public static void authUnlock(BleLockAuthUnLock lock, final BaseResultListener.DataListListener listener) {
        // The shared AuthUnlockModel gets a wrapper that stores successful results locally before
        // telling the caller.
        AuthUnlockModel.getInstance().setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                // Events that are not AuthUnlockEvent are dropped, with no callback and nothing
                // stored.
                if (baseEvent instanceof AuthUnlockEvent) {
                    AuthUnlockEvent event = (AuthUnlockEvent) baseEvent;
                    // Only result 0 writes to storage: the authorization data goes to
                    // AuthUnlockDao, then the door user goes to DoorUserDao, both before the
                    // caller hears of the success.
                    if (baseEvent.getResult() == 0) {
                        AuthUnlockDao.getInstance().insertData(event.getAuthUnlockData());
                        DoorUserDao.getInstance().insertData(event.getDoorUserData());
                    }
                    if (listener != null) {
                        // The two-slot array holds authorization data, then door user, taken from
                        // the event even when the result is not 0.
                        Object[] data = {event.getAuthUnlockData(), event.getDoorUserData()};
                        listener.onResultReturn(baseEvent, data);
                    }
                }
            }
        });
        AuthUnlockModel.getInstance().startAuthUnlock(lock);
    }

    /**
     * 绑定网关
     *
     * @throws NullPointerException familyId或uid为空时
     */
    public static void bindHub(String familyId, String uid, final BaseResultListener listener) {
        // TextUtils.isEmpty catches both null and empty strings, so either missing value stops the
        // call with a NullPointerException before any binding starts.
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(uid)) {
            throw new NullPointerException("familyId or uid is empty.");
        }
        // GatewayBinding is subclassed inline and bind is called on it straight away; no reference
        // to it is kept.
        new GatewayBinding(context) {
            @Override
            public void onBindResult(String uid, long serial, int result) {
                if (listener != null) {
                    // The callback's uid, serial and result are wrapped into a plain BaseEvent, so
                    // the caller sees the same three values.
                    BaseEvent event = new BaseEvent(uid, serial, result);
                    listener.onResultReturn(event);
                }
            }
        }.bind(uid, familyId);
    }

    public static void bleAuthUnLock(BleLockAuthUnLock lock, BleLockAuthUnLockRequest.OnBleAuthUnLockListener listener) {
        // Each BLE helper builds a new request object, attaches the caller's listener and sends;
        // results come only through that request-specific listener, not a BaseResultListener.
        BleLockAuthUnLockRequest request = new BleLockAuthUnLockRequest();
        request.setOnBleAuthUnLockListener(listener);
        request.startAuthUnlock(lock);
    }

    public static void bleCancelAuthUnLock(Device device, AuthUnlockData data,
                                           BleCancelUnLockRequest.OnBleCancelUnlockListener listener) {
        BleCancelUnLockRequest request = new BleCancelUnLockRequest();
        request.setOnBleCancelUnlockListener(listener);
        // The device and the authorization data to cancel go out in one request.
        request.request(device, data);
    }

    public static void bleLockAddUser(DoorUserBind bind, BleLockAddUserRequest.OnBleLockAddUserListener listener) {
        BleLockAddUserRequest request = new BleLockAddUserRequest();
        request.setOnBleLockAddUserListener(listener);
        // 0L is passed as the second argument to request, alongside bind, as in the delete and
        // edit helpers.
        request.request(bind, 0L);
    }

    public static void bleLockDeleteUser(DoorUserBind bind,
                                         BleLockDeleteUserRequest.OnBleLockDeleteUserListener listener) {
        BleLockDeleteUserRequest request = new BleLockDeleteUserRequest();
        request.setOnBleLockDeleteUserListener(listener);
        request.request(bind, 0L);
    }

    public static void bleLockEditUser(DoorUserBind bind, String name, String userId,
                                       BleLockEditUserRequest.OnBleLockEditUserListener listener) {
        BleLockEditUserRequest request = new BleLockEditUserRequest();
        request.setOnBleLockEditUserListener(listener);
        // name and userId are sent along with bind, followed by the same 0L as the other BLE user
        // requests.
        request.request(bind, name, userId, 0L);
    }

    /**
     * 检查家庭下网关的升级状态，收到结果后停止检查
     */
    public static void checkFamilyHubUpgrade(String familyId, final BaseResultListener listener) {
        // The override calls super first and then stops further checks, so a single status report
        // ends this check.
        new CheckHubUpgrade(context) {
            @Override
            protected void onHubUpgradeStatus(List<HubUpgradeState> hubUpgradeStates, int result) {
                super.onHubUpgradeStatus(hubUpgradeStates, result);
                stopCheckUpgrade();
                // The event carries the reported result and hub states; its uid, serial and last
                // field are fixed at null, -1L and -1 rather than taken from the report.
                HubUpgradeEvent event = new HubUpgradeEvent(null, -1L, result, -1);
                event.setHubUpgradeStates(hubUpgradeStates);
                // The null check on listener comes after stopping, so checking ends even when no
                // one is listening.
                if (listener != null) {
                    listener.onResultReturn(event);
                }
            }
        }.checkFamilyHubUpgrade(familyId);
    }

    /**
     * 检查网关的升级状态，收到结果后停止检查
     */
    public static void checkHubUpgrade(String uid, final BaseResultListener listener) {
        // This follows the same flow as the family check above, but starts for a single gateway
        // uid through checkUpgrade.
        new CheckHubUpgrade(context) {
            @Override
            protected void onHubUpgradeStatus(List<HubUpgradeState> hubUpgradeStates, int result) {
                super.onHubUpgradeStatus(hubUpgradeStates, result);
                stopCheckUpgrade();
                HubUpgradeEvent event = new HubUpgradeEvent(null, -1L, result, -1);
                event.setHubUpgradeStates(hubUpgradeStates);
                if (listener != null) {
                    listener.onResultReturn(event);
                }
            }
        }.checkUpgrade(uid);
    }

    public static void clockSync(String familyId, String uid, String deviceId, int mode, int timeZone, BaseResultListener listener) {
        // mode and timeZone pass through with deviceId, and the result comes back on the listener.
        ClockSync clockSync = new ClockSync(context);
        clockSync.setEventDataListener(listener);
        clockSync.startCLockSync(uid, familyId, deviceId, mode, timeZone);
    }

    /**
     * 控制设备
     */
    public static void controlDevice(String familyId, String uid, String deviceId, String order, int value1, int value2,
                                     int value3, int value4, int delayTime, BaseResultListener listener) {
        // This overload has no port or type but takes delayTime; its empty typed callback again
        // leaves the listener as the only result path.
        BaseControlDevice controlDevice = new BaseControlDevice() {
            @Override
            public void onControlDeviceResult(String uid, String deviceId, int result) {
            }
        };
        controlDevice.setEventDataListener(listener);
        // The trailing false, 1, 1 are fixed here just as in the port-and-type overload.
        controlDevice.startControlDevice(familyId, uid, deviceId, order, value1, value2, value3, value4, delayTime, false, 1, 1);
    }

    /**
     * 添加红外子设备
     */
    public static void createIrDevice(final String familyId, final String uid, final int deviceType, final int appDeviceId,
                                      final String deviceName, final String roomId, final String irDeviceId, final String company,
                                      final String model, final int index, final BaseResultListener.DataListener listener) {
        // Uses the same wrapper pattern as createDevice: an empty typed callback, with only
        // AddDeviceEvent results reaching a non-null listener along with their device.
        AddDevice addDevice = new AddDevice(context) {
            @Override
            public void onAddDeviceResult(String uid, long time, int result, int count) {
            }
        };
        addDevice.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (listener != null && baseEvent instanceof AddDeviceEvent) {
                    listener.onResultReturn(baseEvent, ((AddDeviceEvent) baseEvent).getDevice());
                }
            }
        });
        // Starts the infrared sub-device add; irDeviceId, company, model and index pass through,
        // and appDeviceId comes after deviceName in this call.
        addDevice.startAddIrSonDevice(uid, familyId, deviceType, deviceName, appDeviceId, roomId, irDeviceId, company, model, index);
    }

    /**
     * 添加MpGgl子设备
     */
    public static void createMpGglDevice(final String familyId, final String uid, final int deviceType, final int appDeviceId,
                                         final String deviceName, final String roomId, final String irDeviceId, final String company,
                                         final String model, final String brand, final String remark, final int index,
                                         final BaseResultListener.DataListener listener) {
        AddDevice addDevice = new AddDevice(context) {
            @Override
            public void onAddDeviceResult(String uid, long time, int result, int count) {
            }
        };
        addDevice.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (listener != null && baseEvent instanceof AddDeviceEvent) {
                    listener.onResultReturn(baseEvent, ((AddDeviceEvent) baseEvent).getDevice());
                }
            }
        });
        // Works like createIrDevice but also sends brand and remark, through the MpGgl-specific
        // start method.
        addDevice.startAddMpGglSonDevice(uid, familyId, deviceType, deviceName, appDeviceId, roomId, irDeviceId, company, model, brand, remark, index);
    }

    /**
     * 删除遥控绑定
     */
    public static void deleteRemoteBind(String familyId, String uid, List<String> remoteBindIds, BaseResultListener listener) {
        // The typed callback is empty, so the listener alone receives the outcome.
        DeleteRemoteBind deleteRemoteBind = new DeleteRemoteBind(context) {
            @Override
            public void onDeleteResult(String uid, int result) {
            }
        };
        deleteRemoteBind.setEventDataListener(listener);
        // All remoteBindIds go out in one delete request for uid in familyId.
        deleteRemoteBind.deleteInterface(uid, familyId, remoteBindIds);
    }

    /**
     * 接收一次删除遥控绑定的报告，收到后停止接收
     */
    public static void deleteRemoteBindReport(final OnDeleteRemoteBindReportListener reportListener) {
        // Unlike the add and modify report helpers, this forwards any delete report; the first one
        // received ends reception through stop().
        final DeleteRemoteBindReport deleteRemoteBindReport = new DeleteRemoteBindReport(context);
        deleteRemoteBindReport.acceptDeleteRemoteBindReport(new OnDeleteRemoteBindReportListener() {
            @Override
            public void onRemoteBindFinish(String uid, int result, List<String> remoteBindIds, List<BindFail> bindFails) {
                // reportListener is called without a null check, so callers must pass one.
                reportListener.onRemoteBindFinish(uid, result, remoteBindIds, bindFails);
                deleteRemoteBindReport.stop();
            }
        });
    }

    /**
     * 设置灯光缓亮、缓灭
     */
    public static void lightLevelDelay(String uid, String deviceId, int delayTime, boolean enable, BaseResultListener listener) {
        // Uses the shared LevelDelayTime with the current user name; delayTime and enable pass
        // through as given.
        LevelDelayTime.getInstance().setEventDataListener(listener);
        LevelDelayTime.getInstance().startLevelDelayTime(getUserName(), uid, deviceId, delayTime, enable);
    }

    public static void lightLevelDelayCommon(String uid, String deviceId, int delayTime, boolean enable, String order, int value,
                                             BaseResultListener listener) {
        // Logs delayTime, enable and order before sending, then uses the longer
        // startLevelDelayTime overload that also takes order and value.
        MyLogger.zlog()
                .i("\u667a\u6167\u5149\u6e90---\u8bbe\u7f6e\u7f13\u4eae\u3001\u7f13\u706d-----> " + delayTime + " === " + enable
                        + " === " + order);
        LevelDelayTime.getInstance().setEventDataListener(listener);
        LevelDelayTime.getInstance().startLevelDelayTime(getUserName(), uid, deviceId, delayTime, enable, order, value);
    }

    /**
     * 设置灯光延时关闭
     */
    public static void lightOffDelay(String uid, String deviceId, int delayTime, boolean enable, BaseResultListener listener) {
        // Uses the shared OffDelayTime instance, with the same argument order as lightLevelDelay:
        // user name, uid, deviceId, delayTime, enable.
        OffDelayTime.getInstance().setEventDataListener(listener);
        OffDelayTime.getInstance().startOffDelayTime(getUserName(), uid, deviceId, delayTime, enable);
    }

    /**
     * 修改遥控绑定
     */
    public static void modifyRemoteBind(String familyId, String uid, List<RemoteBind> remoteBinds, BaseResultListener listener) {
        // The typed callback is empty, so the listener gets the result.
        ModifyRemoteBind modifyRemoteBind = new ModifyRemoteBind(context) {
            @Override
            public void onModifyRemoteBindResult(String uid, int result) {
            }
        };
        modifyRemoteBind.setEventDataListener(listener);
        // The modified bindings go out as one list for uid in familyId.
        modifyRemoteBind.modify(uid, familyId, remoteBinds);
    }

    /**
     * 接收一次修改遥控绑定的完成报告，收到后停止接收
     */
    public static void modifyRemoteBindReport(final OnRemoteBindFinishListener finishListener) {
        // Mirrors addRemoteBindReport: only reports with isAdd false are forwarded, add reports
        // are skipped without ending reception, and stop() follows the first forwarded report.
        final RemoteBindReport remoteBindReport = new RemoteBindReport(context);
        remoteBindReport.acceptRemoteBindData(new OnRemoteBindFinishListener() {
            @Override
            public void onRemoteBindFinish(String uid, boolean isAdd, int result, List<RemoteBind> remoteBinds, List<BindFail> bindFails) {
                if (!isAdd) {
                    finishListener.onRemoteBindFinish(uid, isAdd, result, remoteBinds, bindFails);
                    remoteBindReport.stop();
                }
            }
        });
    }

    public static void queryControllerData(String uid, String deviceId, BaseResultListener listener) {
        // ControllerDataQuery is a shared instance, while DistributionBoxDataQuery below is
        // created per call.
        ControllerDataQuery.getInstance().setEventDataListener(listener);
        ControllerDataQuery.getInstance().queryControllerData(uid, deviceId);
    }

    public static void queryDistributionBoxData(String uid, String deviceId, int type, BaseResultListener listener) {
        DistributionBoxDataQuery distributionBoxDataQuery = new DistributionBoxDataQuery();
        distributionBoxDataQuery.setEventDataListener(listener);
        // type passes through with uid and deviceId, and the result arrives on the listener.
        distributionBoxDataQuery.queryDistributionBoxData(uid, deviceId, type);
    }

    public static void queryPower(String uid, String deviceId, BaseResultListener listener) {
        QueryPower queryPower = new QueryPower(context);
        queryPower.setEventDataListener(listener);
        // A new QueryPower built with the context queries deviceId under uid.
        queryPower.queryPower(uid, deviceId);
    }

    public static void setFrequentlyMode(String familyId, String deviceId, FrequentlyMode mode, BaseResultListener resultListener) {
        // Delegates with type fixed at 0.
        setFrequentlyMode(familyId, deviceId, mode, 0, resultListener);
    }

    public static void lightLevelDelayCommon(String uid, String deviceId, int delayTime, boolean enable, String order,
                                             BaseResultListener listener) {
        // Delegates with value fixed at 0, so this call is also logged and sent through the longer
        // overload.
        lightLevelDelayCommon(uid, deviceId, delayTime, enable, order, 0, listener);
    }

    /**
     * 删除遥控绑定，返回被删除的绑定ID
     */
    public static void deleteRemoteBind(String uid, String remoteBindId, final BaseResultListener.DataListener dataListener) {
        // This variant takes no familyId; only NRemoteBindEvent results are forwarded, together
        // with the removed binding's id.
        NDeleteRemoteBind deleteRemoteBind = new NDeleteRemoteBind(context);
        deleteRemoteBind.setEventDataListener(new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (baseEvent instanceof NRemoteBindEvent) {
                    // dataListener is used without a null check, so callers must supply one.
                    dataListener.onResultReturn(baseEvent, ((NRemoteBindEvent) baseEvent).getRemoteBindId());
                }
            }
        });
        deleteRemoteBind.delete(uid, remoteBindId);
    }

    /**
     * 添加遥控绑定，返回添加的绑定
     */
    public static void addRemoteBind(String uid, RemoteBind remoteBind, final BaseResultListener.DataListener dataListener) {
        NAddRemoteBind addRemoteBind = new NAddRemoteBind(context);
        // Results are forwarded only for NRemoteBindEvent, carrying the added binding; other event
        // types give no callback, and dataListener must be non-null.
        addRemoteBind.setEventDataListener(new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (baseEvent instanceof NRemoteBindEvent) {
                    dataListener.onResultReturn(baseEvent, ((NRemoteBindEvent) baseEvent).getRemoteBind());
                }
            }
        });
        // The current user name from getUserName() goes between uid and the binding.
        addRemoteBind.addBinds(uid, getUserName(), remoteBind);
    }

    /**
     * 修改遥控绑定，返回的数据依次为被删除的绑定ID和修改后的绑定
     */
    public static void modifyRemoteBind(String uid, RemoteBind remoteBind, final BaseResultListener.DataListListener dataListener) {
        NModifyRemoteBind modifyRemoteBind = new NModifyRemoteBind(context);
        modifyRemoteBind.setEventDataListener(new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                // Two slots hold the deleted binding id, then the modified binding, and both stay
                // null unless the result is 0 and the event is an NRemoteBindEvent.
                Object[] data = new Object[2];
                if (baseEvent.getResult() == 0 && baseEvent instanceof NRemoteBindEvent) {
                    NRemoteBindEvent event = (NRemoteBindEvent) baseEvent;
                    data[0] = event.getDeleteRemoteBindId();
                    data[1] = event.getRemoteBind();
                }
                // Unlike the other two single-binding variants, this one checks dataListener for
                // null.
                if (dataListener != null) {
                    dataListener.onResultReturn(baseEvent, data);
                }
            }
        });
        // getUserName() supplies the user name, as in the add variant.
        modifyRemoteBind.modify(uid, getUserName(), remoteBind);
    }

    /**
     * 添加RF子设备
     */
    public static void createDevice(final String familyId, final String uid, final int deviceType, final int appDeviceId,
                                    final String deviceName, final String roomId, final String irDeviceId, final String company,
                                    final String model, final BaseResultListener.DataListener listener) {
        // This overload differs from the first createDevice only by its parameter list: it adds an
        // RF sub-device and returns the device from AddDeviceEvent.
        AddDevice addDevice = new AddDevice(context) {
            @Override
            public void onAddDeviceResult(String uid, long time, int result, int count) {
            }
        };
        addDevice.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (listener != null && baseEvent instanceof AddDeviceEvent) {
                    listener.onResultReturn(baseEvent, ((AddDeviceEvent) baseEvent).getDevice());
                }
            }
        });
        // Sends the same arguments as createIrDevice minus index, through the RF-specific start
        // method.
        addDevice.startAddRfSonDevice(uid, familyId, deviceType, deviceName, appDeviceId, roomId, irDeviceId, company, model);
    }
}

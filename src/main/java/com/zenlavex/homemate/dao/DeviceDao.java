/*
 * Reads and writes the device table through one shared instance, mostly by formatting SQL
 * selections from column names and, for family-scoped queries, joining userGatewayBind on uid.
 * Query results usually pass through the overridden getListDataByMultiTable, which drops repeated
 * deviceIds, then through filterBleDevices, which runs the FilterChain set up in initFilter. Many
 * callers also apply filterDuplicateDevices so that only main devices appear, each once. Delete
 * paths remove device rows first and then call deleteDevice to set delFlag on the related status,
 * timing, scene, mode and remote-bind rows. Raw-SQL methods hold DBHelper.LOCK while a cursor is
 * open and close it in finally. insertData compares updateTime with the stored row before it
 * replaces anything.
 */
package com.zenlavex.homemate.dao;

import filter.FilterChain;

import filter.NoGatewayLockFilter;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.bo.group.GroupLibUtil;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.AlloneCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.DistributionBoxUtil;
import com.zenlavex.homemate.util.FloorAndRoomTool;
import com.zenlavex.homemate.util.LibIntelligentSceneTool;
import com.zenlavex.homemate.util.StringUtil;
import com.tencent.wcdb.Cursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * {@link Device}表操作
 */
public class DeviceDao extends AbstractBaseDao<Device> {
    /**
     * Mixpad相关设备类型
     */
    public static final String MIXPAD_DEVICE_TYPE = "0,1,38,19,2,29,43,3,4,8,34,35,37,39,42,72,100,105,109,110,111,5,112,81,108,112,9,10";
    /**
     * 查询所有电视设备的type值
     */
    public static final String TV_DEVICE_TYPE = "0,1,2,3,5,8,9,10,14,19,21,26,29,33,34,36,37,38,39,42,43,46,47,48,49,52,56,109";
    /**
     * Wifi电视类型
     */
    public static final String TV_WIFI_DEVICE_TYPE = "(14,29,43,52)";


    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same FilterChain. The private constructor stops other code from creating a second
     * instance with its own chain.
     */
    private static DeviceDao ourInstance = new DeviceDao();

    public static DeviceDao getInstance() {
        return ourInstance;
    }

    /**
     * 首页设备类型筛选条件
     */
    public static final int TYPE_DEVICE_HOME = 1;
    /**
     * 遥控器设备筛选条件
     */
    public static final int TYPE_DEVICE_TV = 3;

    /**
     * Chain applied by filterBleDevices to almost every list this class returns. It starts with a
     * single NoGatewayLockFilter. Because the DAO is a singleton, a filter added here affects
     * every query method at once.
     */
    private FilterChain<Device> filter;

    /**
     * tableName must be set before anything reads from the base class. Methods such as
     * getDevicesByDeviceTypes and getGroupMemberDevices also use it when they build their own SQL.
     */
    private DeviceDao() {
        super();
        tableName = "device";
        initFilter();
    }


    /**
     * Builds the chain only if it is null, so calling it again costs nothing. filterBleDevices
     * calls it before each use, so the chain is always present even if the field was never set in
     * the constructor.
     */
    private void initFilter(){
        if (filter == null){
            filter = new FilterChain<Device>();
            filter.addFilter(new NoGatewayLockFilter());
        }
    }




    /**
     * 设备类型和产品型号是否在用户绑定网关关联的设备集合中
     *
     * @param deviceType
     * @param model
     * @return
     */
    public boolean containDeviceTypeOrModelId(String familyId, List<Integer> deviceType, List<String> model) {
        // Runs one joined query per deviceType and stops at the first family match. The model list
        // is queried only when no type matched. For example, with types [5, 6] where only 6
        // exists, two queries run, the result is true and no model is checked. A null list is
        // skipped. With both lists null or empty the result is false.
        boolean isContains = false;
        if (deviceType != null) {
            for (Integer integer : deviceType) {
                List<Device> bindList = getListDataByMultiTable("userGatewayBind",
                        "uid",
                        "uid",
                        String.format(Locale.ENGLISH, "%s=? and %s= ?", "familyId", "deviceType"),
                        new String[]{familyId, String.valueOf(integer)});
                if (CollectionUtils.isNotEmpty(bindList)) {
                    isContains = true;
                    break;
                }
            }
        }
        if (!isContains) {
            if (model != null) {
                for (String str : model) {
                    List<Device> bindList = getListDataByMultiTable("userGatewayBind",
                            "uid",
                            "uid",
                            String.format(Locale.ENGLISH, "%s=? and %s= ?", "familyId", "model"),
                            new String[]{familyId, str});
                    if (CollectionUtils.isNotEmpty(bindList)) {
                        isContains = true;
                        break;
                    }
                }
            }
        }
        return isContains;
    }

    /**
     * 设备类型和产品型号是否都不在用户绑定网关关联的设备集合中
     *
     * @param deviceType
     * @param model
     * @return
     */
    public boolean notContainDeviceTypeOrModelId(String familyId, List<Integer> deviceType, List<String> model) {
        // Exact negation of containDeviceTypeOrModelId, with the same query order and the same
        // early exit. It returns false as soon as one type or one model of the family is found,
        // and true when both lists are null or empty.
        boolean isNotContains = true;
        if (deviceType != null) {
            for (Integer integer : deviceType) {
                List<Device> bindList = getListDataByMultiTable("userGatewayBind",
                        "uid",
                        "uid",
                        String.format(Locale.ENGLISH, "%s=? and %s= ?", "familyId", "deviceType"),
                        new String[]{familyId, String.valueOf(integer)});
                if (CollectionUtils.isNotEmpty(bindList)) {
                    isNotContains = false;
                    break;
                }
            }
        }
        if (isNotContains) {
            if (model != null) {
                for (String str : model) {
                    List<Device> bindList = getListDataByMultiTable("userGatewayBind",
                            "uid",
                            "uid",
                            String.format(Locale.ENGLISH, "%s=? and %s= ?", "familyId", "model"),
                            new String[]{familyId, str});
                    if (CollectionUtils.isNotEmpty(bindList)) {
                        isNotContains = false;
                        break;
                    }
                }
            }
        }
        return isNotContains;
    }

    /**
     * 根据deviceId删除设备信息
     *
     * @param deviceId
     */
    public void delDeviceByDeviceId(String deviceId) {
        // The row is read before it is deleted because deleteDevice needs its deviceType to choose
        // the remoteBind column, and that is not available once the row is gone. If no row exists,
        // the delete still runs, but the related tables are left untouched.
        Device exitDevice = getDevice(deviceId);
        final String selection = String.format(Locale.ENGLISH, "%s= ? ", "deviceId");
        final String selectionArgs[] = {deviceId};
        super.deleteData(selection, selectionArgs);
        if (exitDevice != null) deleteDevice(deviceId, exitDevice.getDeviceType());
    }

    /**
     * 根据deviceId删除一个设备
     *
     * @param deviceId
     */
    public void delDeviceById(String deviceId) {
        // Loads the stored uid, extAddr, appDeviceId, type and model so that delete can pick its
        // selection from real values. An unknown or empty deviceId does nothing.
        Device device = getDevice(deviceId);
        if (device != null) {
            delete(device.getUid(), device.getExtAddr(), deviceId, device.getAppDeviceId(), device.getDeviceType(), device.getModel());
        }
    }

    /**
     * 根据uid删除所有关联的设备
     *
     * @param uid
     */
    public void delDeviceByUid(String uid) {
        // Removes every device row of the gateway in one statement. Unlike the other delete paths,
        // it does not call deleteDevice, so the status, timing, scene, mode and remoteBind rows
        // keep their delFlag.
        final String selection = String.format(Locale.ENGLISH, "%s= ? ", "uid");
        final String selectionArgs[] = {uid};
        super.deleteData(selection, selectionArgs);
    }

    /**
     * 根据uid，extAddr及deviceId删除数据
     *
     * @param uid      网关ID
     * @param extAddr  当前设备zigbee
     * @param deviceId 当前设备ID
     */
    public void delete(String uid, String extAddr, String deviceId, int appDeviceId, int deviceType, String model) {
        // Temporary Device that only lets the ProductManager, DeviceUtil and DistributionBoxUtil
        // predicates classify the target. It is never written to the database.
        final Device device = new Device();
        device.setUid(uid);
        device.setDeviceId(deviceId);
        device.setExtAddr(extAddr);
        device.setDeviceType(deviceType);
        device.setAppDeviceId(appDeviceId);
        device.setModel(model);
        // Default selection is uid plus extAddr. It removes every row that shares the zigbee
        // address, which means every endpoint and sub device of one physical node.
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s= ?", "uid", "extAddr");
        String[] selectionArgs = new String[]{uid, extAddr};

        //没有zigbee地址且型号的wifiFlag为0时，按照uid和deviceId删除
        if (TextUtils.isEmpty(extAddr)
                && !TextUtils.isEmpty(deviceId)
                && ProductManager.getInstance().getWifiFlagByModel(model) == 0) {
            // For a device with no zigbee address and a model whose wifiFlag is 0, the match
            // narrows to uid plus deviceId so that no other rows of the gateway are touched.
            selection = String.format(Locale.ENGLISH, "%s= ? and %s= ?", "uid", "deviceId");
            selectionArgs = new String[]{uid, deviceId};
        }

        // IR devices, the hub or remote sub devices named by the ProductManager predicate, VRV air
        // conditioners, distribution box sub devices and any device with an empty extAddr are
        // deleted by deviceId alone. This ignores uid and leaves the other endpoints at the same
        // address in place.
        if (DeviceUtil.isIrDevice(device)
                || ProductManager.isAlloneOrRfHubOrMixPadGglRcSunDevice(device)
                || TextUtils.isEmpty(extAddr)
                || ProductManager.isVrvAc(device)
                //配电箱子设备也按deviceId删除
                || DistributionBoxUtil.isAllSunDistributionBox(device)) {
            // Clears the IR data cached in AlloneCache under this deviceId so that no stale codes
            // remain after the row is removed.
            if (ProductManager.isAlloneOrRfHubOrMixPadGglRcSunDevice(device)){
                AlloneCache.deleteIrData(deviceId);
            }
            selection = String.format(Locale.ENGLISH, "%s= ? ", "deviceId");
            selectionArgs = new String[]{deviceId};
        }
        // Removes the rows first and then soft-deletes the related records. Both steps always run,
        // even when no device row matched.
        super.deleteData(selection, selectionArgs);
        deleteDevice(deviceId, deviceType);
    }

    /**
     * 根据uid，extAddr，endPoint和type值删除设备
     *
     * @param device 要删除的设备
     */
    public void deleteNewDevice(Device device) {
        // Logged before the null check. String concatenation turns a null device into the text
        // "null" instead of throwing.
        MyLogger.kLog().w("Delete device:" + device);
        // The device needs a uid, a non-empty extAddr and an endpoint of 0 or more. Anything else
        // returns without deleting, so a negative endpoint silently skips the delete.
        if (device != null && !TextUtils.isEmpty(device.getUid()) && !TextUtils.isEmpty(device.getExtAddr()) && device.getEndpoint() >= 0) {
            final String selection = String.format(Locale.ENGLISH, "%s= ? and %s = ? and %s = ? and %s = ?",
                    "uid", "extAddr", "endpoint", "deviceType");
            // Numbers are turned into strings because selection arguments are bound as text. For
            // example, endpoint 1 and type 11 become "1" and "11".
            final String selectionArgs[] = {device.getUid(), device.getExtAddr(), device.getEndpoint() + "", device.getDeviceType() + ""};
            super.deleteData(selection, selectionArgs);
            deleteDevice(device.getDeviceId(), device.getDeviceType());
        }
    }

    /**
     * 过滤Wi-Fi遥控器
     *
     * @param devices
     * @return
     */
    public List<Device> filterSupportWifiRemoteControl(List<Device> devices) {
        // Builds a new list, so the caller's list is not changed. A null or empty input gives an
        // empty list, never null.
        List<Device> deviceList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(devices)) {
            for (Device device : devices) {
                if (!ProductManager.isWifiRemoteControlCircle(device)) {
                    deviceList.add(device);
                }
            }
        }
        return deviceList;
    }

    /**
     * 过滤同一个extaddr下的面板和子设备(过滤蓝牙锁)。
     * 只显示红外设备，不显示对应的面板。
     *
     * @param devices 设备列表
     * @return 过滤后的设备列表
     */
    public List<Device> filterZigbeeDevices(String uid, List<Device> devices) {
        // Collects the extAddr of every device of type 11 or 150 on the gateway. The extra query
        // runs only when the input list is not empty.
        List<Device> newDevices = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(devices)) {
            //判断同一个extAddr下，是否有红外设备
            List<Device> irDevices = getListData(String.format(Locale.ENGLISH, "%s= ? and %s in (%s)", "uid",
                    "deviceType", DeviceUtil.getTypeSQL(new int[]{11, 150})), new String[]{uid});
            Set<String> hasIRExtAddr = new HashSet<>();
            if (CollectionUtils.isNotEmpty(irDevices)) {
                for (Device device : irDevices) {
                    hasIRExtAddr.add(device.getExtAddr());
                }
            }
            //当同一个extAddr有红外设备时，过滤子设备
            for (Device device : devices) {
                //只显示红外设备，不显示对应的面板。
                if (hasIRExtAddr.contains(device.getExtAddr()) && DeviceUtil.isIrDeviceByDeviceType(device.getDeviceType())) {
                    continue;
                }
                //当滤过的设备也是主设备，才进行添加
                if (!ProductManager.isMultipleMainDevice(device, false)) {
                    continue;
                }
                //设备类型151：同一extAddr下有多个设备或当前不是管理员时不显示
                if (device.getDeviceType() == 151) {
                    List<Device> sameExtAddrDevices = DeviceDao.getInstance().getDevicesByExtAddr(device.getUid(), device.getExtAddr());
                    if (sameExtAddrDevices.size() > 1 || !FamilyManager.isAdminFamilyByCurrentFamily()) {
                        continue;
                    }
                }
                newDevices.add(device);
            }
            // Clears the caller's input list as well as the set, so after the call the caller
            // holds an empty list and only the returned list carries the result.
            hasIRExtAddr.clear();
            devices.clear();
        }
        //过滤蓝牙设备
        filterBleDevices(newDevices);
        return newDevices;
    }

    /**
     * The list is handed to FilterChain.filter and any return value is ignored, so all filtering
     * must happen in place on the list the caller passed.
     */
    private void filterBleDevices(List<Device> devices) {
        initFilter();
        filter.filter(devices);
    }

    /**
     * 获取当前网关下所有设备并根据deviceType排序
     *
     * @return
     */
    public List<Device> getAllDevicesOrderDeviceType(String uid) {
        // The ORDER BY clause travels inside the selection string, so it must stay the last part
        // of the selection. The result is in ascending deviceType order.
        String selection = String.format(Locale.ENGLISH, "%s= ? order by %s ASC", "uid", "deviceType");
        List<Device> devices = getListData(selection, new String[]{uid});
        filterBleDevices(devices);
        return devices;
    }

    /**
     * 获取当前网关下除了type为deviceType之外的其他类型设备
     *
     * @param uid
     * @param deviceType
     * @return
     */
    public List<Device> getAlloneOrRfChildDeviceByUid(String uid, int deviceType) {
        // Returns every device on the gateway whose type is not the given one. No other type or
        // model narrowing is applied despite the method name.
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s != ?", "uid", "deviceType");
        List<Device> devices = getListData(selection, new String[]{uid, deviceType + ""});
        filterBleDevices(devices);
        return devices;
    }
    /**
     * 获取当前家庭下所有子设备数量
     * @param deviceType 设备类型
     * @param userName userName
     * @param model 型号
     * @return 所有子设备数量
     */
    public int getAlloneOrRfHubSonCount(int deviceType, String userName, final String model) {
        // Builds one "?," per uid of the current family and strips the final comma. Three uids
        // give "?,?,?". With no uids the list is empty, which SQLite accepts and matches nothing,
        // so the count is 0.
        List<String> currentFamilyUids = FamilyManager.getCurrentFamilyUids();
        StringBuilder sb = new StringBuilder();
        if (!CollectionUtils.isEmpty(currentFamilyUids)) {
            for (String s : currentFamilyUids) {
                sb.append("?,");
            }
        }
        String wn="";
        if (sb.length() > 0) {
            wn = sb.substring(0, sb.length() - 1);
        }

        // Bind order must match the placeholders: deviceType, appDeviceId, model, userName, then
        // each family uid in the same order as the IN list.
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s= ? and %s = ? and %s = ? and %s in (" + wn + ")",
                "deviceType", "appDeviceId", "model", "userName", "uid");
        List<String> args = new ArrayList<>();
        args.add(deviceType + "");
        // Fixed appDeviceId literal. getWifiDeviceByUid uses the same value.
        args.add("65533");
        args.add(model);
        args.add(userName);
        if (!CollectionUtils.isEmpty(currentFamilyUids)) {
            args.addAll(currentFamilyUids);
        }
        return super.getDataCount(selection, args.toArray(new String[args.size()]));
    }

    /**
     * 排序红外子设备
     *
     * @param subDevice 红外子设备
     * @return
     */
    public List<Device> getAlloneSunDevice(Device subDevice) {
        // Holds DBHelper.LOCK for the query and the sorting. Same-model devices on the gateway,
        // excluding type 30, are grouped into buckets by deviceType. The buckets are then emitted
        // in the fixed order 119, 5, 58, 7, 32, 6, 59, 60, 146, 33, and each bucket keeps the
        // database row order. Types outside these ten are dropped. For example, types [6, 119, 5,
        // 99] come back as [119, 5, 6].
        List<Device> deviceList = new ArrayList<>();
        synchronized (DBHelper.LOCK) {
            List<Device> type119Devices = new ArrayList<>();
            List<Device> type5Devices = new ArrayList<>();
            List<Device> type58Devices = new ArrayList<>();
            List<Device> type7Devices = new ArrayList<>();
            List<Device> type32Devices = new ArrayList<>();
            List<Device> type6Devices = new ArrayList<>();
            List<Device> type59Devices = new ArrayList<>();
            List<Device> type60Devices = new ArrayList<>();
            List<Device> type146Devices = new ArrayList<>();
            List<Device> type33Devices = new ArrayList<>();
            final String selection = String.format(Locale.ENGLISH, "%s= ? and %s =? and %s <> ?", "model"
                    , "uid", "deviceType");
            String[] selectionArgs = new String[]{subDevice.getModel(), subDevice.getUid(), "30"};
            List<Device> subIrDevices = super.getListData(selection, selectionArgs);
            for (Device device : subIrDevices) {
                int deviceType = device.getDeviceType();
                switch (deviceType) {
                    case 5:
                        type5Devices.add(device);
                        break;
                    case 6:
                        type6Devices.add(device);
                        break;
                    case 7:
                        type7Devices.add(device);
                        break;
                    case 32:
                        type32Devices.add(device);
                        break;
                    case 33:
                        type33Devices.add(device);
                        break;
                    case 119:
                        type119Devices.add(device);
                        break;
                    case 146:
                        type146Devices.add(device);
                        break;
                    case 58:
                        type58Devices.add(device);
                        break;
                    case 59:
                        type59Devices.add(device);
                        break;
                    case 60:
                        type60Devices.add(device);
                        break;
                    default:
                        break;
                }
            }
            deviceList.addAll(type119Devices);
            deviceList.addAll(type5Devices);
            deviceList.addAll(type58Devices);
            deviceList.addAll(type7Devices);
            deviceList.addAll(type32Devices);
            deviceList.addAll(type6Devices);
            deviceList.addAll(type59Devices);
            deviceList.addAll(type60Devices);
            deviceList.addAll(type146Devices);
            deviceList.addAll(type33Devices);
        }
        return deviceList;
    }

    /**
     * 获取Tv设备列表
     *
     * @param subDevice 子设备
     * @return 返回电视Tv设备列表
     */
    public List<Device> getAlloneTvDevices(final Device subDevice, int type) {
        // Matches on the sub device's uid and the given type only, with the shared
        // DeviceUtil.getOrderBySQL clause appended after the conditions. The model of subDevice is
        // not used.
        String orderBySQL = DeviceUtil.getOrderBySQL();
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s= ? %s",
                "uid", "deviceType", orderBySQL);
        String[] selectionArgs = new String[]{subDevice.getUid(), type + ""};
        List<Device> devices = super.getListData(selection, selectionArgs);
        filterBleDevices(devices);
        return devices;
    }

    /**
     * 查询从设备所属的主设备
     *
     * @param model      设备型号
     * @param deviceType 设备类型
     * @param uid        网关ID
     */
    public Device getBelongDevice(String model, int deviceType, String uid) {
        // Returns the first row with this model, type and uid, or whatever the base getData gives
        // when nothing matches.
        final String selection = String.format(Locale.ENGLISH, "%s= ? and %s = ? and %s = ?", "model"
                , "deviceType", "uid");
        final String selectionArgs[] = {model, deviceType + "", uid};
        Device device = super.getData(selection, selectionArgs);
        return device;
    }

    /**
     * 根据蓝牙地址获取最新的蓝牙锁
     *
     * @param blueExtAddr 蓝牙地址
     * @return 蓝牙锁设备
     */
    public Device getBleLockByBlueExtAddr(String blueExtAddr) {
        // Newest updateTime is ordered first, so when several type-107 rows share one Bluetooth
        // address the most recently updated one is returned.
        String selection = String.format(Locale.ENGLISH, "%s = ? and %s = ? order by %s desc", "blueExtAddr",
                "deviceType", "updateTime");
        return super.getData(selection, new String[]{blueExtAddr, "107"});
    }

    /**
     * 获取可见的摄像头设备列表
     *
     * @param uid
     * @param userName
     * @return
     */
    public List<Device> getCameraInfos(String uid, String userName) {
        // The argument order userName, "14", uid must follow the selection's column order.
        // Soft-deleted rows and BLE filtering are not handled here.
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s= ? and %s= ? ",
                "userName", "deviceType", "uid");
        String[] selectionArgs = new String[]{userName, "14", uid};
        List<Device> deviceList = super.getListData(selection, selectionArgs);
        return deviceList;
    }

    /**
     * 获取家庭下指定房间的设备数量
     *
     * @param roomIds 房间ids 格式：'roomId','roomId' ...
     */
    public int getCurrentFamilyRoomsDevice(String familyId, String roomIds) {
        // roomIds is pasted into the SQL as is, so the caller must pass already-quoted ids such as
        // 'a','b'. The joined query removes repeated deviceIds first. This loop then counts only
        // main devices whose deviceType is not -1, each deviceId once.
        int count = 0;

        List<Device> devices = getListDataByMultiTable(
                "userGatewayBind",
                "uid",
                "uid",
                String.format(Locale.ENGLISH,
                        "%s = ? AND %s IN (%s)", "familyId",
                        "roomId", roomIds), new String[]{familyId});
        List<Device> newDevices = new ArrayList<>();
        List<String> deviceIds = new ArrayList<>();
        for (Device device : devices) {
            //不是主设备不添加
            if (!ProductManager.isMultipleMainDevice(device, false)) {
                continue;
            }
            String deviceId = device.getDeviceId();
            if (!deviceIds.contains(deviceId) && device.getDeviceType() != -1) {
                newDevices.add(device);
                deviceIds.add(deviceId);
            }
        }
        count = newDevices.size();
        return count;
    }

    /**
     * 查询家庭下默认房间id集合
     *
     * @param familyId
     */
    public List<String> getDefaultRoomIdsByFamilyId(String familyId) {
        List<String> defaultRoomIds = new ArrayList<>();
        if(TextUtils.isEmpty(familyId)){
            return defaultRoomIds;
        }
        // Selects the roomId of live devices on the family's live gateways whose room is not one
        // of the family's live rooms with roomType above -1, or is one with roomType -1, or is one
        // of three literal ids. The format arguments fill in delFlag 0 twice, room delFlag 0,
        // roomType -1, room delFlag 0 and roomType -1.
        String sql = String.format(Locale.ENGLISH,
                "select roomId from device where delFlag = %s and uid in (select uid from userGatewayBind where familyId = ? and delFlag = %s) and ((roomId not in (select roomId from room,floor where floor.familyId = ? and floor.floorId = room.floorId and room.delFlag = floor.delFlag and room.delFlag = %s and roomType > %s)) or (roomId in (select roomId from room,floor where floor.familyId = ? and floor.floorId = room.floorId and room.delFlag = floor.delFlag and room.delFlag = %s and roomType = %s)) or (roomId in (?,'',?)))",
                0, 0, 0, -1, 0, -1);
        // Binds the family for the gateway subquery and for both room subqueries. The last two
        // arguments fill the (?, '', ?) list, so a roomId of "0", an empty string or the familyId
        // itself also counts as a default room.
        String[] selectionArgs = new String[]{familyId, familyId, familyId, "0", familyId};
        Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                cursor = getDB().rawQuery(sql, selectionArgs);
                // Keeps each roomId once and in first-seen order. An exception is logged and the
                // rooms collected so far are still returned.
                while (cursorMoveToNext(cursor)) {
                    String roomId = getString(cursor, "roomId");
                    if (!defaultRoomIds.contains(roomId)) {
                        defaultRoomIds.add(roomId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
        }

        // Room ids of device groups are appended with addAll and are not checked against the ids
        // already gathered, so one id can appear twice in the result.
        List<String> deviceGroupDefaultRoomIds = getDeviceGroupDefaultRoomIdsByFamilyId(familyId);
        if(CollectionUtils.isNotEmpty(deviceGroupDefaultRoomIds)){
            defaultRoomIds.addAll(deviceGroupDefaultRoomIds);
        }
        return defaultRoomIds;
    }

    /**
     * The family-scoped lookup goes through the joined query, the BLE filter and
     * filterDuplicateDevices with isSupportHub true. The result is the first main device with this
     * id, or null when none passes.
     */
    public Device getDevice(String familyId, String deviceId) {
        Device device = null;
        String selection = String.format(Locale.ENGLISH,
                "%s = ? AND %s = ? ", "familyId", "deviceId");
        List<Device> devices = getListDataByMultiTable("userGatewayBind",
                "uid",
                "uid",
                selection, new String[]{familyId, deviceId});
        filterBleDevices(devices);
        //过滤重复数据
        List<Device> newDevices = filterDuplicateDevices(devices, true);
        if (newDevices != null && newDevices.size() != 0) {
            device = newDevices.get(0);
        }
        return device;
    }

    /**
     * 根据指定字段获取最新更新的设备
     *
     * @param column
     * @param selectionArgs
     * @return
     */
    public Device getDeviceByColumn(String column, String selectionArgs) {
        // The column name is pasted into the SQL unquoted, so it must be a real column of the
        // device table. The value is bound, and the most recently updated match is returned.
        String selection = String.format(Locale.ENGLISH, "%s = ? order by %s desc ",
                column, "updateTime");

        return super.getData(selection, new String[]{selectionArgs});
    }

    /**
     * 根据网关ID，设备类型获取设备
     *
     * @param uid
     * @param deviceType
     * @return
     */
    public List<Device> getDeviceByDeviceType(String uid, int deviceType) {
        // Returns all rows of one type on one gateway, with no ordering, BLE filtering or dedup.
        String selection = String.format(Locale.ENGLISH, "%s = ? AND %s = ? ",
                "uid", "deviceType");
        final String selectionArgs[] = {uid, deviceType + ""};
        List<Device> deviceList = super.getListData(selection, selectionArgs);
        return deviceList;
    }

    /**
     * 根据zigbee地址及设备类型获取设备
     *
     * @return
     */
    public Device getDeviceByExtAddrAndDeviceType(String uid, String extAddr, int deviceType) {
        // Returns the first row on the gateway with this zigbee address and type.
        // getRgbwMainDeviceId uses it to find a main endpoint.
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s = ? and %s = ?", "uid", "extAddr", "deviceType");
        return super.getData(selection, new String[]{uid, extAddr, deviceType + ""});
    }

    /**
     * 根据zigbee地址及端点获取设备
     *
     * @return
     */
    public Device getDeviceByExtAddrAndPoint(String uid, String extAddr, int endpoint) {
        // An empty address returns null before any query, so a device without extAddr can never be
        // found by endpoint.
        if (TextUtils.isEmpty(extAddr)) {
            return null;
        }
        String selection = String.format(Locale.ENGLISH, "%s = ? and %s = ? and %s = ?", "uid", "extAddr", "endpoint");
        return super.getData(selection, new String[]{uid, extAddr, endpoint + ""});
    }

    /**
     * 根据网关ID和设备类型获取最新更新的设备
     *
     * @param uid        网关id
     * @param deviceType 设备类型
     * @return
     */
    public Device getDeviceByUidAndDeviceType(String uid, int deviceType) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        // The int type is formatted straight into the SQL while uid stays bound. The newest
        // updateTime row comes first and is the one returned.
        String selection = String.format(Locale.ENGLISH, "%s = ? AND %s = %d ORDER BY %s DESC", "uid", "deviceType",
                deviceType, "updateTime");
        return getData(selection, new String[]{uid});
    }

    /**
     * 获取家庭下对应类型的设备列表
     *
     * @param familyId
     * @return 家庭下对应类型的设备
     */
    public List<Device> getDevicesByFamilyIdWidthType(String familyId, int... deviceType) {
        // Joins the types with commas, so (0, 1, 19, 38) becomes "0,1,19,38", and queries with the
        // shared ordering. Empty or null varargs return an empty list without querying.
        List<Device> devices = new ArrayList<>();
        if (deviceType != null && deviceType.length > 0) {
            int len = deviceType.length;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < len; i++) {
                if (i == len - 1) {
                    sb.append(deviceType[i]);
                } else {
                    sb.append(deviceType[i] + ",");
                }
            }
            String orderBySQL = DeviceUtil.getOrderBySQL();
            devices = getDevicesByDeviceTypes(familyId, sb.toString(), orderBySQL);
        }
        return devices;
    }


    /**
     * Loads full rows rather than using getDataCount so that the count reflects the BLE filter. A
     * null or empty result counts as 0.
     */
    public int getDeviceCount(String uid, String extAddr, int deviceType) {
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s = ? and %s = ?", "uid", "extAddr", "deviceType");
        String[] selectionArgs = new String[]{uid, extAddr, deviceType + ""};
        List<Device> devices = super.getListData(selection, selectionArgs);
        filterBleDevices(devices);
        return CollectionUtils.isEmpty(devices) ? 0 : devices.size();
    }

    /**
     * 获取调光组和转换成Device类型的设备列表
     *
     * @param familyId
     * @param roomId
     * @param floorId
     * @param isOrderByRoom
     * @return
     */
    public List<Device> getDeviceGroupAndConvertDeviceList(String familyId, String roomId, String floorId, Boolean isOrderByRoom) {
        // isOrderByRoom is unboxed, so passing null throws a NullPointerException before the group
        // query runs.
        return GroupLibUtil.coverToDimmerDevices(DeviceGroupDao.getInstance()
                .selGroupIdByFamilyIdAndRoomId(familyId, roomId, floorId, isOrderByRoom.booleanValue()));
    }

    /**
     * 查询家庭下设备组所在的默认房间id集合
     *
     * @param familyId familyId
     */
    public List<String> getDeviceGroupDefaultRoomIdsByFamilyId(String familyId) {
        List<String> defaultRoomIds = new ArrayList<>();
        if(TextUtils.isEmpty(familyId)){
            return defaultRoomIds;
        }
        // Same room rule as getDefaultRoomIdsByFamilyId but over deviceGroup rows, which carry
        // their own familyId, so no gateway join is needed. The format arguments are delFlag 0,
        // room delFlag 0, roomType -1, room delFlag 0 and roomType -1.
        String sql = String.format(Locale.ENGLISH,
                "select roomId from deviceGroup where delFlag = %s and familyId = ? and ((roomId not in (select roomId from room,floor where floor.familyId = ? and floor.floorId = room.floorId and room.delFlag = floor.delFlag and room.delFlag = %s and roomType > %s)) or (roomId in (select roomId from room,floor where floor.familyId = ? and floor.floorId = room.floorId and room.delFlag = floor.delFlag and room.delFlag = %s and roomType = %s)) or (roomId in (?,'',?)))",
                0, 0, -1, 0, -1);
        // Argument order: group family, first room subquery family, second room subquery family,
        // then "0" and the familyId for the literal (?, '', ?) list.
        String[] selectionArgs = new String[]{familyId, familyId, familyId, "0", familyId};
        Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                cursor = getDB().rawQuery(sql, selectionArgs);
                while (cursorMoveToNext(cursor)) {
                    String roomId = getString(cursor, "roomId");
                    if (!defaultRoomIds.contains(roomId)) {
                        defaultRoomIds.add(roomId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
        }

        return defaultRoomIds;
    }

    /**
     * 根据网关获取deviceId组
     *
     * @param uid
     * @return
     */
    public List<String> getDeviceIds(String uid) {
        // Reads only the deviceId column for every row on the gateway, with no BLE filter or
        // delFlag condition added here.
        return getArrayListData("deviceId", String.format(Locale.ENGLISH, "%s= ? ", "uid"), new String[]{uid});
    }

    /**
     * 获取对应设备类型的deviceId集合
     *
     * @param familyId
     * @param deviceType
     * @return
     */
    public List<String> getDeviceIdsByType(String familyId, int deviceType) {

        // Returns only deviceId values for one type across the family's gateways.
        List<String> deviceIds = getListSingleDataByMultiTable("deviceId", "userGatewayBind",
                "uid",
                "uid",
                String.format(Locale.ENGLISH, " %s = ? and %s = ? ", "familyId",
                        "deviceType"), new String[]{familyId, String.valueOf(deviceType)});

        return deviceIds;
    }

    /**
     * 获取设备类型
     *
     * @param deviceId 设备id
     * @return 设备类型，设备不存在时返回-1
     */
    public int getDeviceType(String deviceId) {
        // Uses -1 as the not-found value. Callers must treat -1 as missing, not as a real type.
        Device device = getDevice(deviceId);
        if (device != null) {
            return device.getDeviceType();
        }
        return -1;
    }

    /**
     * 根据拓展地址获取此拓展地址下所有的设备列表
     *
     * @param extAddr
     * @return
     */
    public List<Device> getDevicesByExtAddr(String uid, String extAddr, boolean... isAddEndPoint) {
        // An empty address returns a new empty list. Passing the flag argument at all, even as
        // false, switches to ascending endpoint order, because only the array length is tested.
        if (TextUtils.isEmpty(extAddr)) {
            return new ArrayList<Device>();
        }
        String selection = String.format(Locale.ENGLISH, "%s = ? and %s = ?", "uid", "extAddr");
        if (isAddEndPoint != null && isAddEndPoint.length > 0) {
            selection = String.format(Locale.ENGLISH, "%s = ? and %s = ? order by %s asc", "uid", "extAddr", "endpoint");
        }
        final String[] args = {uid, extAddr};
        List<Device> devices = super.getListData(selection, args);
        filterBleDevices(devices);
        return devices;
    }

    /**
     * 根据拓展地址和设备类型获取设备
     *
     * @param extAddr
     * @param deviceTypes
     * @param uid
     * @return
     */
    public List<Device> getDevicesByExtAddrAndDeviceType(String uid, String extAddr, int... deviceTypes) {
        if (TextUtils.isEmpty(extAddr)) {
            return new ArrayList<Device>();
        }
        // The types are joined into an IN list, so (1, 2, 3) becomes "1,2,3", and the rows are
        // ordered by endpoint. No types means an empty list and no query.
        if (deviceTypes != null && deviceTypes.length > 0) {
            int len = deviceTypes.length;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < len; i++) {
                if (i == len - 1) {
                    sb.append(deviceTypes[i]);
                } else {
                    sb.append(deviceTypes[i] + ",");
                }
            }
            String selection = String.format(Locale.ENGLISH, "%s = ? and %s = ? and %s IN (%s)  order by %s asc", "uid", "extAddr", "deviceType", sb.toString(), "endpoint");
            String args[] = {uid, extAddr};
            List<Device> devices = getListData(selection, args);
            filterBleDevices(devices);
            return devices;
        } else {
            return new ArrayList<Device>();
        }
    }

    /*
     * 通过家庭id和拓展地址获取对应的设备.
     */
    public List<Device> getDevicesByFamilyIdAndExtAddr(String familyId, String extAddr){
        // Returns null rather than an empty list when either id is empty, so callers must check
        // for null. Found rows still pass the dedup and BLE filter of getListDataByMultiTable.
        if(TextUtils.isEmpty(familyId)||TextUtils.isEmpty(extAddr)){
            return null;
        }
        String selection = String.format(Locale.ENGLISH, "%s = ? and %s = ?", "familyId",
                "extAddr");
        String selectionArgs[] = {familyId, extAddr};
        List<Device> devices = getListDataByMultiTable("userGatewayBind",
                "uid", "uid", selection, selectionArgs);
        return devices;
    }

    /**
     * 获取对应房间下对应类型设备列表
     *
     * @param familyId
     * @param deviceType
     */
    public List<Device> getDevicesByRoomAndType(String familyId, String roomId, int deviceType) {

        // Plain equality on family, room and type. Default rooms are not expanded here, unlike the
        // getDevicesByRoom overloads.
        String selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s = ? ",
                "familyId",
                "roomId",
                "deviceType");
        String selectionArgs[] = {familyId, roomId, String.valueOf(deviceType)};
        List<Device> devices = getListDataByMultiTable("userGatewayBind",
                "uid", "uid", selection, selectionArgs);
        return devices;
    }

    /**
     * 通过家庭获取对应设备类型的设备
     *
     * @return
     */
    public List<Device> getDevicesByDeviceType(String familyId, int... deviceType) {
        // Builds the same comma list as getDevicesByFamilyIdWidthType. It then removes repeats
        // using List.contains, which relies on Device.equals, and runs the BLE filter once more on
        // the result.
        List<Device> devices = new ArrayList<>();
        if (deviceType != null && deviceType.length > 0) {
            int len = deviceType.length;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < len; i++) {
                if (i == len - 1) {
                    sb.append(deviceType[i]);
                } else {
                    sb.append(deviceType[i] + ",");
                }
            }
            String orderBySQL = DeviceUtil.getOrderBySQL();
            List<Device> deviceList = getDevicesByDeviceTypes(familyId, sb.toString(), orderBySQL);
            //筛选重复数据
            for (Device device : deviceList) {
                if (!devices.contains(device)) {
                    devices.add(device);
                }
            }
            filterBleDevices(devices);
        }
        return devices;
    }

    /**
     * 通过设备类型获取设备集合
     *
     * @param familyId
     * @param deviceTypes
     * @param oderSQL
     * @return
     */
    public List<Device> getDevicesByDeviceTypes(String familyId, String deviceTypes, String oderSQL) {
        // Columns are prefixed with their table names because both tables in the join have them.
        // The deviceTypes text is pasted into the IN list, so it must already be a comma list of
        // numbers. An empty family or type list returns an empty list.
        ArrayList<Device> devices = new ArrayList<>();
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(deviceTypes)) {
            return devices;
        }
        String selection = String.format(Locale.ENGLISH, "%s.%s = ? AND %s.%s IN (%s) ", "userGatewayBind",
                "familyId", tableName, "deviceType", deviceTypes);
        if (!TextUtils.isEmpty(oderSQL)) {
            selection = selection + oderSQL;
        }
        String args[] = {familyId};
        return getListDataByMultiTable("userGatewayBind",
                "uid", "uid", selection, args);
    }

    /**
     * 根据筛选类型获取房间下的设备
     *
     * @param familyId 当前家庭ID
     * @param roomId   当前房间ID
     * @param type     {@link #TYPE_DEVICE_HOME}或{@link #TYPE_DEVICE_TV}，其他值不限制设备类型
     * @return 设备列表
     */
    public List<Device> getDevicesByRoom(String familyId, String roomId, int type) {
        String typeSQL;
        String orderSQL;
        // TYPE_DEVICE_HOME uses the home type list and the shared ordering. TYPE_DEVICE_TV uses
        // TV_DEVICE_TYPE ordered by deviceType. Any other value leaves typeSQL null and orderSQL
        // empty, so the five-argument overload applies no type restriction.
        if (type == TYPE_DEVICE_HOME) {
            typeSQL = DeviceUtil.getHomeDeviceTypeSQL();
            orderSQL = DeviceUtil.getOrderBySQL();
        } else if (type == TYPE_DEVICE_TV) {
            orderSQL = String.format(Locale.ENGLISH, "order by %s", "deviceType");
            typeSQL = TV_DEVICE_TYPE;
        } else {
            typeSQL = null;
            orderSQL = "";
        }
        return getDevicesByRoom(familyId, roomId, typeSQL, orderSQL, false);
    }

    /**
     * 根据网关ID和设备类型获取设备，按创建时间倒序
     *
     * @param uid        网关ID
     * @param deviceType 设备类型
     */
    public List<Device> getDevicesByUidAndDeviceType(String uid, int deviceType) {
        // Newest createTime first, all devices of the type on one gateway.
        String selection = String.format(Locale.ENGLISH, "%s = ? AND %s = ? ORDER BY %s DESC", "uid",
                "deviceType", "createTime");
        return super.getListData(selection, new String[]{uid, deviceType + ""});
    }

    /**
     * 根据网关ID和多个设备类型查询
     *
     * @param uids        网关ID
     * @param deviceTypes 设备类型
     */
    public List<Device> getDevicesByUidsAndTypes(String uids, String deviceTypes, String oderSQL) {
        // uids must already be quoted and comma-joined, for example "'a','b'" as isHubHasDevice
        // builds it, because both lists are pasted into the SQL and no arguments are bound. An
        // empty input returns an empty list.
        ArrayList<Device> devices = new ArrayList<>();
        if (TextUtils.isEmpty(uids) || TextUtils.isEmpty(deviceTypes)) {
            return devices;
        }
        String selection = String.format(Locale.ENGLISH, "%s in (%s) and %s in (%s) ",
                "uid", uids, "deviceType", deviceTypes);
        if (!TextUtils.isEmpty(oderSQL)) {
            selection = selection + oderSQL;
        }
        List<Device> selectDevices = super.getListData(selection, null);
        filterBleDevices(selectDevices);
        return selectDevices;
    }

    /**
     * 获取家庭下对应型号的设备数量
     *
     * @param familyId 家庭id
     * @param model    型号
     */
    public int getDevicesCountByModelId(String familyId, String model) {
        // Counts rows of the joined query, which already drops repeated deviceIds. A null or empty
        // result gives 0.
        List<Device> devices = getListDataByMultiTable("userGatewayBind", "uid", "uid",
                String.format(Locale.ENGLISH, "%s = ? AND %s = ? ", "familyId", "model"), new String[]{familyId, model});
        if (CollectionUtils.isEmpty(devices)) {
            return 0;
        }
        return devices.size();
    }

    /**
     * 获取家庭下对应类型和型号的设备数量
     *
     * @param familyId   家庭id
     * @param deviceType 设备类型
     * @param models     型号
     */
    public int getDevicesCountByTypeAndModel(String familyId, int deviceType, String models) {
        // models is pasted into the IN list, so each model must be quoted by the caller. Family
        // and type stay bound.
        List<Device> devices = getListDataByMultiTable("userGatewayBind", "uid", "uid",
                String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s in (%s) ", "familyId", "deviceType", "model",
                        models), new String[]{familyId, String.valueOf(deviceType)});
        if (devices != null) {
            return devices.size();
        }
        return 0;
    }

    /**
     * 根据网关id获取最新更新设备的extAddr
     *
     * @param uid 网关id
     */
    public String getExtAddrByUid(String uid) {
        // Returns one extAddr value from the rows of the gateway, with the newest updateTime
        // ordered first.
        return super.getArraySingleData("extAddr",
                String.format(Locale.ENGLISH, "%s = ? order by %s desc", "uid", "updateTime"), new String[]{uid});
    }

    /**
     * 根据网关id获取该网关下的所有通讯设备
     *
     * @param uid
     * @return
     */
    public List<Device> getGatewayAllDevices(String uid) {
        // Every row of the gateway, newest first, after the BLE filter.
        String selection = String.format(Locale.ENGLISH, "%s= ? order by %s desc", "uid",
                "updateTime");
        List<Device> devices = getListData(selection, new String[]{uid});
        filterBleDevices(devices);
        return devices;
    }

    /**
     * 获取组成员设备
     *
     * @param groupId  组id
     * @param orderSQL 追加在末尾的SQL语句
     * @return 组成员设备集合
     */
    public List<Device> getGroupMemberDevices(String groupId, String orderSQL) {
        List<Device> devices = new ArrayList<>();
        // Selects live devices whose deviceId appears among the live groupMember rows of the
        // group. orderSQL is appended as text, so pass an empty string for no ordering. A null
        // becomes the word null, the SQL fails, and the error is logged while an empty list is
        // returned.
        String selection = String.format(Locale.ENGLISH, "select * from %s where %s in (select %s from %s " +
                        "where %s = ? and %s = %d) and %s = %d %s",
                tableName,
                "deviceId",
                "deviceId",
                "groupMember",
                "groupId",
                "delFlag", 0,
                "delFlag", 0,
                orderSQL);
        MyLogger.wlog().i("getGroupMemberDevices --- " + selection);
        String selectionArgs[] = {groupId};
        // Holds DBHelper.LOCK while the cursor is open and always closes it in finally. An
        // exception is logged and the devices read so far are returned.
        synchronized (DBHelper.LOCK) {
            android.database.Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(selection, selectionArgs);
                while (cursor.moveToNext()) {
                    Device device = getSingleData(cursor);
                    devices.add(device);
                }
            } catch (Exception e) {
                MyLogger.kLog().e(e);
            } finally {
                closeCursor(cursor);
            }
        }
        return devices;
    }

    /**
     * Returns the first device on the gateway whose type is in DeviceUtil.getTypeSQL(25). No
     * ordering is applied.
     */
    public Device getHubByUid(String uid) {
        String typeSQL = DeviceUtil.getTypeSQL(25);
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s IN (%s)", "uid",
                "deviceType", typeSQL);
        Device hub = getData(selection, new String[]{uid});
        return hub;
    }

    /**
     * 获取对应房间下某个网关的设备列表
     *
     * @param familyId   当前家庭ID
     * @param roomId     当前房间ID
     * @param uid        网关ID
     * @param orderSQL   排序SQL语句
     * @return 设备列表数据
     */
    public List<Device> getHubDevicesByRoom(String familyId, String roomId, String uid, String orderSQL, boolean isSplit) {

        // A real room id is wrapped in single quotes with inner quotes doubled, so O'Hare becomes
        // 'O''Hare'. An empty id or a default room expands to the SQL list of every default room
        // id of the family.
        if (!TextUtils.isEmpty(roomId) && !FloorAndRoomTool.isDefaultRoom(roomId, familyId)) {
            roomId = "'" + roomId.replace("'", "''") + "'";
        } else {
            roomId = FloorAndRoomTool.getDefaultRoomIdsSql(familyId);
        }


        // uid is qualified with userGatewayBind because the device table has a uid column too.
        // orderSQL is appended as raw text after the conditions.
        String selection = String.format(Locale.ENGLISH, "%s = ? AND %s IN (%s) AND %s.%s = ? %s", "familyId", "roomId"
                , roomId, "userGatewayBind", "uid", orderSQL);

        String selectionArgs[] = {familyId, uid};
        List<Device> devices = getListDataByMultiTable("userGatewayBind",
                "uid",
                "uid",
                selection, selectionArgs);
        // isSplit is passed on as isSupportHub, which changes which devices isMultipleMainDevice
        // counts as main devices.
        List<Device> newDevices = filterDuplicateDevices(devices, isSplit);
        return newDevices;
    }

    /**
     * 获取同一extAddr下的红外子设备
     *
     * @param bindDeviceId 设备id
     * @return 该设备关联的设备列表
     */
    public List<Device> getIRDeviceByDeviceId(String bindDeviceId) {
        // Uses the stored device's uid and address. An unknown id gives an empty list, which still
        // goes through the BLE filter.
        List<Device> subDevices = new ArrayList<>();
        Device bindDevice = getDevice(bindDeviceId);
        if (bindDevice != null) {
            subDevices = getIRSunDeviceByExtAddr(bindDevice.getUid(), bindDevice.getExtAddr());
        }
        filterBleDevices(subDevices);
        return subDevices;
    }

    /**
     * 获取底层是红外的子设备
     *
     * @param uid
     * @param extAddr
     * @return Device 红外子设备
     */
    public Device getIRDeviceByExtAddr(String uid, String extAddr) {
        // Returns the type-11 device at the address. Only one row is returned even if several
        // match.
        String selection = String.format(Locale.ENGLISH, "%s = ? and %s = ? and %s = ?", "uid", "extAddr", "deviceType");
        String[] selectionArgs = new String[]{uid, extAddr, "11"};
        Device device = super.getData(selection, selectionArgs);
        return device;
    }

    /**
     * 获取红外子设备
     *
     * @param uid
     * @param extAddr
     * @return 红外子设备列表
     */
    public List<Device> getIRSunDeviceByExtAddr(String uid, String extAddr) {
        // Returns every device at the address except type 11. An empty address returns an empty
        // list without querying.
        if (TextUtils.isEmpty(extAddr)) {
            return new ArrayList<Device>();
        }
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s = ? and %s <> ?", "uid", "extAddr", "deviceType");
        String[] selectionArgs = new String[]{uid, extAddr, "11"};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * 多表联合查询设备
     *
     * @param table        表格数组
     * @param column       表格字段名
     * @param joinedColumn join TBDevice
     * @param selection    过滤条件
     * @param selectionArg 过滤条件的参数
     * @return 返回设备列表(过滤了重复数据)
     */
    @Override
    public List<Device> getListDataByMultiTable(String table, String column, String joinedColumn, String selection, String[] selectionArg) {
        // Every family-scoped join in this class passes through here. The first row per deviceId
        // is kept. Type-128 rows whose model the ProductManager checks match are skipped without
        // recording their id, so a later row with that id is checked again. The surviving list
        // then goes through the BLE filter.
        List<Device> devices = new ArrayList<>();
        List<Device> deviceList = super.getListDataByMultiTable(table, column, joinedColumn, selection, selectionArg);
        if (CollectionUtils.isNotEmpty(deviceList)) {
            Set<String> deviceIds = new HashSet<>();
            for (Device device : deviceList) {
                String deviceId = device.getDeviceId();
                if (!deviceIds.contains(deviceId)) {
                    // 跳过类型为128的MixPad X和MixPad GGL设备
                    if (device.getDeviceType() == 128
                        && (ProductManager.getInstance().isMixPadX(device.getModel()) || ProductManager.getInstance().isMixPadGGL(device.getModel()))) {
                        continue;
                    }
                    deviceIds.add(deviceId);
                    devices.add(device);
                }
            }
        }
        filterBleDevices(devices);
        return devices;
    }

    /**
     * 获取父设备
     *
     * @param deviceId 子设备deviceId
     * @return 父设备
     */
    public Device getMainDeviceBySubDeviceId(String deviceId) {
        // The subquery finds the gateway of the given device. The first device of type 30 or 67 on
        // that gateway is returned as the parent.
        String selection = String.format(Locale.ENGLISH, "deviceType in (%d,%d) and uid = (select uid from device where deviceId = ?)", 30, 67);
        final String selectionArgs[] = {deviceId};
        Device device = getData(selection, selectionArgs);
        return device;
    }

    /**
     * 根据网关ID获取MixPad设备
     *
     * @param uid 网关id
     * @return Device mixpad设备
     */
    public Device getMixPadDevice(String uid) {
        // Delegates to the newest-updated lookup with the fixed type 114.
        Device device = getDeviceByUidAndDeviceType(uid, 114);
        return device;
    }

    /**
     * 通过设备类型获取设备集合
     *
     * @param deviceTypes
     * @param familyId
     * @return
     */
    public List<Device> getMixPadDeviceByDeviceTypes(String familyId, String deviceTypes) {
        List<Device> deviceList = new ArrayList<Device>();
        if (!TextUtils.isEmpty(familyId)) {
            // Left-joins live rooms with their floors so that devices without a room are still
            // returned. SQLite sorts NULLs first in ascending order, so those devices come before
            // roomed ones. Ordering is by floor createTime, floorId, room createTime, roomId,
            // device createTime and finally deviceId. The deviceTypes text is pasted in, so it
            // must be a numeric comma list.
            String sql = String.format(Locale.ENGLISH,
                    "select * from device,userGatewayBind left join(select room.roomId as rRoomId, room.floorId as rFloorId, room.createTime as rCreateTime,floor.createTime as fCreateTime from room left join floor on room.floorId = floor.floorId where room.delFlag = %d and room.delFlag = floor.delFlag) as r on r.rRoomId = device.roomId where device.uid = userGatewayBind.uid and userGatewayBind.familyId = ? and deviceType in(%s) and device.delFlag = %d and device.delFlag = userGatewayBind.delFlag order by fCreateTime,rFloorId,rCreateTime,rRoomId,device.createTime,device.deviceId;",
                    0, deviceTypes, 0);
            String[] selectionArgs = new String[]{familyId};
            android.database.Cursor cursor = null;
            synchronized (DBHelper.LOCK) {
                try {
                    // Raw rows go straight into the list, with no dedup or BLE filter. Errors are
                    // logged and the partial list is returned.
                    cursor = getDB().rawQuery(sql, selectionArgs);
                    while (cursor.moveToNext()) {
                        Device device = getSingleData(cursor);
                        deviceList.add(device);
                    }
                } catch (Exception e) {
                    MyLogger.kLog().e(e);
                } finally {
                    closeCursor(cursor);
                }
            }
        }
        return deviceList;
    }

    /**
     * 根据设备ID获取同网关下的MixPad设备ID
     *
     * @param deviceId
     * @return
     */
    public String getMixPadDeviceId(String deviceId) {
        String mixPadDeviceId = null;
        // The subquery finds the uid of the live row with this deviceId. The outer query then
        // returns the deviceId of a live type-114 row on that gateway, taking only the first row.
        // The result is null when nothing matches or the query fails.
        String sql = String.format(Locale.ENGLISH, "select %s from %s where %s= (select %s from %s where %s = ? and %s = %d) and %s = %d and %s=%d"
                , "deviceId", tableName
                , "uid", "uid", tableName
                , "deviceId", "delFlag", 0
                , "deviceType", 114
                , "delFlag", 0);
        String[] selectionArgs = new String[]{deviceId};
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery(sql, selectionArgs);
                if (cursorMoveToFirst(cursor)) {
                    mixPadDeviceId = getString(cursor, "deviceId");
                }
            } catch (Exception e) {
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }

        return mixPadDeviceId;
    }

    /**
     * 获取多个deviceType的设备列表
     *
     * @param familyId    家庭id
     * @param deviceTypes 设备类型
     * @param oderSQL     排序SQL
     */
    public List<Device> getMixPadDevicesByDeviceTypes(String familyId, String deviceTypes, String oderSQL) {
        // Without deviceTypes the selection limits by family only. oderSQL is appended in both
        // branches, so it must be valid trailing SQL or an empty string.
        String selection = String.format(Locale.ENGLISH, "%s = ? %s",
                "familyId", oderSQL);
        if (!TextUtils.isEmpty(deviceTypes)) {
            selection = String.format(Locale.ENGLISH, "%s = ? AND %s IN (%s) %s",
                    "familyId", "deviceType", deviceTypes, oderSQL);
        }
        String selectionArgs[] = {familyId};
        List<Device> devices = getListDataByMultiTable("userGatewayBind",
                "uid",
                "uid",
                selection, selectionArgs);
        return devices;
    }

    /**
     * 获取与子设备同型号同网关的部分红外子设备，按创建时间排序
     *
     * @param subDevice 子设备
     * @return
     */
    public List<Device> getMixPadGglIrSunDevice(Device subDevice) {
        // The lock covers the query and the filtering. Same-model devices on the gateway,
        // excluding type 150, are read in ascending createTime order, and only types 5, 6, 32, 58
        // and 59 are kept.
        synchronized (DBHelper.LOCK) {
            List<Device> deviceList = new ArrayList<>();
            final String selection = String.format(Locale.ENGLISH, "%s= ? and %s =? and %s <> ? order by %s asc", "model"
                    , "uid", "deviceType", "createTime");
            String[] selectionArgs = new String[]{subDevice.getModel(), subDevice.getUid(), "150"};
            List<Device> subIrDevices = super.getListData(selection, selectionArgs);
            for (Device device : subIrDevices) {
                int deviceType = device.getDeviceType();
                switch (deviceType) {
                    case 5:
                    case 6:
                    case 32:
                    case 58:
                    case 59:
                        deviceList.add(device);
                        break;
                    default:
                        break;
                }
            }
            return deviceList;
        }
    }

    /**
     * 获取父设备
     *
     * @param deviceId 子设备deviceId
     * @return 父设备
     */
    public Device getMixPadGglRCMainDeviceBySubDeviceId(String deviceId) {
        // Like getMainDeviceBySubDeviceId, but the parent must be of type 150.
        String selection = String.format(Locale.ENGLISH, "deviceType in (%d) and uid = (select uid from device where deviceId = ?)", 150);
        final String selectionArgs[] = {deviceId};
        Device device = getData(selection, selectionArgs);
        return device;
    }


    /**
     * 获取MixPad支持绑开关的设备(和{@link #getMixpadCanBeBoundDevices(String, boolean, Device)}的区别在于，该方法需要判断是否授权)
     *
     * @param familyId
     * @param showClotheshorse
     * @return
     */
    public List<Device> getMixPadSupportDevices(String familyId,
                                                boolean showClotheshorse, Device mixpad) {
        List<Device> deviceList = new ArrayList<Device>();
        if (!TextUtils.isEmpty(familyId) && mixpad != null) {
            String uid = mixpad.getUid();
            String deviceType;
            // The checks run in order and the first match wins, so a mixpad that satisfies several
            // predicates gets the earliest type set. Anything unmatched falls back to
            // getTypeSQL(18).
            if (ProductManager.isMixPadLinuxC(mixpad)) {
                deviceType = DeviceUtil.getTypeSQL(24);
            } else if (ProductManager.getInstance().isMixPadOneGeneration(mixpad)) {
                deviceType = DeviceUtil.getTypeSQL(26);
            } else if (ProductManager.getInstance().isMixPadGGL(mixpad)) {
                deviceType = DeviceUtil.getTypeSQL(27);
            } else if (ProductManager.getInstance().isMixPadSLinux(mixpad) || ProductManager.getInstance().isMixPadMiniLinux(mixpad)) {
                deviceType = DeviceUtil.getTypeSQL(28);
            } else {
                deviceType = DeviceUtil.getTypeSQL(18);
            }
            // Besides the live-device and type conditions, this excludes every deviceId that
            // homeMateAuthority lists for the mixpad's uid with authorityRange 1 and isAuthorized
            // 1. It then keeps devices on the family's live gateways, plus entries on the mixpad's
            // own uid whose deviceId is a live group in groupMember. Rows are ordered by floor
            // sequence and createTime, then room sequence and createTime, then device createTime.
            String sql = String.format(Locale.ENGLISH, "SELECT * FROM device LEFT JOIN "
                            + "(SELECT room.createTime AS rCreateTime,room.roomId AS rRoomId,room.sequence AS rSequence,room.floorId AS rFloorId,"
                            + "floor.sequence AS fSequence,floor.createTime AS fCreateTime FROM room LEFT JOIN floor on rFloorId = floor.floorId) AS r ON device.roomId = rRoomId "
                            + "where device.delFlag = %d AND deviceType in (%s) AND deviceId NOT IN (SELECT objId FROM homeMateAuthority WHERE uid = ? AND "
                            + "homeMateAuthority.authorityRange = %d  AND homeMateAuthority.isAuthorized = %d) AND (device.uid IN (SELECT uid FROM userGatewayBind "
                            + "WHERE familyId = ? AND delFlag = %d) OR (device.uid = ? AND device.deviceId = (select groupId from groupMember where groupId = device.deviceId and delFlag = 0)))"
                            + "ORDER BY fSequence,fCreateTime,rSequence,rCreateTime,device.createTime",
                    0, deviceType,
                    1, 1, 0, familyId);
            // Bound in the order the three ? placeholders appear in the SQL text.
            String[] selectionArgs = new String[]{uid, familyId, uid};
            android.database.Cursor cursor = null;
            synchronized (DBHelper.LOCK) {
                try {
                    cursor = getDB().rawQuery(sql, selectionArgs);
                    while (cursor.moveToNext()) {
                        Device device = getSingleData(cursor);
                        // Drops, in order, hub or remote devices the mixpad may not show, devices
                        // DeviceUtil.isMixpadSupportDevice rejects, one specific clothes-horse
                        // model, and any clothes horse when showClotheshorse is false.
                        if (ProductManager.isMixPadUnSupportShowAlloneOrRfDevice(device)) {
                            continue;
                        } else if (!DeviceUtil.isMixpadSupportDevice(mixpad, device)) {
                            continue;
                        } else if (ProductManager.getInstance().isZenlavexYouthChotheShorse(device)) {
                            continue;
                        } else if (ProductManager.getInstance().isClotheshorse(device) && !showClotheshorse) {
                            continue;
                        }
                        deviceList.add(device);
                    }
                } catch (Exception e) {
                    MyLogger.kLog().e(e);
                } finally {
                    closeCursor(cursor);
                }
            }
        }
        return deviceList;
    }


    /**
     * 获取对应房间下的mixpad设备列表
     *
     * @param familyId 当前家庭ID
     * @param roomId   当前房间ID null为全部房间
     * @return mixpad设备列表数据
     */
    public List<Device> getMixpadAndHubDevicesByRoom(String familyId, String roomId) {
        // Delegates with the getTypeSQL(25) list, the shared ordering and isSupportHub false. A
        // null or default roomId resolves to the family's default rooms.
        String typeSQL = DeviceUtil.getTypeSQL(25);
        String orderBySQL = DeviceUtil.getOrderBySQL();
        List<Device> mixpads = getDevicesByRoom(familyId, roomId, typeSQL, orderBySQL, false);
        return mixpads;
    }

    /**
     * 获取MixPad可以绑开关的设备
     *
     * @param familyId
     * @param showClotheshorse
     * @return
     */
    public List<Device> getMixpadCanBeBoundDevices(String familyId, boolean showClotheshorse, Device mixpad) {
        List<Device> deviceList = new ArrayList<Device>();
        if (!TextUtils.isEmpty(familyId) && mixpad != null) {
            String uid = mixpad.getUid();
            // Only two type sets exist here: getTypeSQL(27) for the isMixPadGGL case and
            // getTypeSQL(18) for everything else.
            String deviceType = DeviceUtil.getTypeSQL(18);
            if (ProductManager.getInstance().isMixPadGGL(mixpad)) {
                deviceType = DeviceUtil.getTypeSQL(27);
            }
            // Unlike getMixPadSupportDevices, authority rows are not excluded, and every live
            // device on the mixpad's own uid qualifies, not only groups. Ordering is by floor,
            // then room, then device createTime.
            String sql = String.format(Locale.ENGLISH, "SELECT * FROM device LEFT JOIN " +
                            "(SELECT room.createTime AS rCreateTime,room.roomId AS rRoomId,room.sequence AS rSequence,room.floorId AS rFloorId," +
                            "floor.sequence AS fSequence,floor.createTime AS fCreateTime FROM room LEFT JOIN floor on rFloorId = floor.floorId) AS r ON device.roomId = rRoomId " +
                            "where device.delFlag = %d " +
                            "AND deviceType in (%s) " +
                            "AND (device.uid IN (SELECT uid FROM userGatewayBind WHERE familyId = ? AND delFlag = %d) OR " +
                            "device.uid = ?) " +
                            "ORDER BY fSequence,fCreateTime,rSequence,rCreateTime,device.createTime",
                    0, deviceType, 0, familyId);
            String[] selectionArgs = new String[]{familyId, uid};
            android.database.Cursor cursor = null;
            synchronized (DBHelper.LOCK) {
                try {
                    cursor = getDB().rawQuery(sql, selectionArgs);
                    while (cursor.moveToNext()) {
                        Device device = getSingleData(cursor);
                        // 过滤Allone或RF空调自定义遥控器
                        if (ProductManager.isAlloneOrRfAcCustomControl(device)) {
                            continue;
                        }
                        if (!DeviceUtil.isMixpadSupportDevice(mixpad, device)) {
                            continue;
                        }
                        if (DeviceUtil.isMixPadNotSupportKeyBindDevice(device)) {
                            continue;
                        }
                        if (ProductManager.getInstance().isClotheshorse(device) && !showClotheshorse) {
                            continue;
                        }
                        deviceList.add(device);
                    }
                } catch (Exception e) {
                    MyLogger.kLog().e(e);
                } finally {
                    closeCursor(cursor);
                }
            }
        }
        return deviceList;
    }

    /**
     * 获取Mixpad已授权的设备列表。
     *
     * @param mixpad   mixpad设备
     * @param hasGroup 为true时使用包含授权类型6的查询
     * @return 设备列表
     */
    public List<Device> getMixpadHasAuthorityDevices(Device mixpad, boolean hasGroup) {
        List<Device> deviceList = new ArrayList<Device>();
        if (mixpad != null) {
            String uid = mixpad.getUid();
            String sql;
            // Both queries left-join homeMateAuthority to devices, with columns renamed (dUid,
            // dRoomId, dCreateTime) so they do not clash with the authority table's uid. When
            // hasGroup is false, an authority row of the second type counts only if its objId is a
            // live group in groupMember.
            if (hasGroup) {
                sql = "SELECT * FROM homeMateAuthority LEFT JOIN (SELECT deviceId,device.uid AS dUid,device.delFlag as dDelFlag,deviceName,deviceType,appDeviceId,model,extAddr,endpoint,version,irDeviceId,subDeviceType,rRoomId,rCreateTime,fCreateTime,rFloorId,rRoomId,device.roomId AS dRoomId,device.createTime AS dCreateTime FROM device LEFT JOIN " +
                        "(SELECT roomId AS rRoomId,room.createTime AS rCreateTime,room.floorId AS rFloorId,floor.createTime AS fCreateTime FROM room LEFT JOIN floor ON room.floorId = floor.floorId) " +
                        "AS r ON dRoomId = rRoomId WHERE dDelFlag = %d) AS d ON d.deviceId = homeMateAuthority.objId " +
                        "WHERE homeMateAuthority.uid = ? AND homeMateAuthority.authorityRange = %d " +
                        "AND (homeMateAuthority.authorityType = %d OR homeMateAuthority.authorityType = %d) " +
                        "AND homeMateAuthority.isAuthorized = %d ORDER BY fCreateTime,rFloorId,rCreateTime,rRoomId,dCreateTime,deviceId  ;";
            } else {
                sql = "SELECT * FROM homeMateAuthority LEFT JOIN (SELECT deviceId,device.uid AS dUid,deviceName,deviceType,appDeviceId,model,extAddr,endpoint,version,irDeviceId,subDeviceType,rRoomId,rCreateTime,fCreateTime,rFloorId,rRoomId,device.roomId AS dRoomId,device.createTime AS dCreateTime FROM device LEFT JOIN " +
                        "(SELECT roomId AS rRoomId,room.createTime AS rCreateTime,room.floorId AS rFloorId,floor.createTime AS fCreateTime FROM room LEFT JOIN floor ON room.floorId = floor.floorId) " +
                        "AS r ON dRoomId = rRoomId WHERE device.delFlag = %d) AS d ON d.deviceId = homeMateAuthority.objId " +
                        "WHERE homeMateAuthority.uid = ? AND homeMateAuthority.authorityRange = %d " +
                        "AND (homeMateAuthority.authorityType = %d OR (homeMateAuthority.authorityType = %d AND homeMateAuthority.objId = (select groupId from groupMember where groupId = homeMateAuthority.objId and delFlag = 0))) " +
                        "AND homeMateAuthority.isAuthorized = %d ORDER BY fCreateTime,rFloorId,rCreateTime,rRoomId,dCreateTime,deviceId  ;";
            }
            // Fills delFlag 0, authorityRange 1, authorityType 1 or 6, and isAuthorized 1 into
            // whichever query was chosen.
            sql = String.format(Locale.ENGLISH, sql, 0, 1, 1, 6, 1);

            android.database.Cursor cursor = null;
            String[] selectionArgs = new String[]{uid};
            MyLogger.kLog().v("selectSql=" + sql);
            MyLogger.kLog().v("mixpadUid=" + uid);
            synchronized (DBHelper.LOCK) {
                try {
                    cursor = getDB().rawQuery(sql, selectionArgs);
                    while (cursor.moveToNext()) {
                        // Built field by field because the aliased columns do not match the names
                        // getSingleData reads. A row whose left join found no device has an empty
                        // deviceId and is skipped with a warning.
                        Device device = new Device();
                        device.setCreateTime(getLong(cursor, "dCreateTime"));
                        int deviceType = getInt(cursor, "deviceType");
                        int endpoint = getInt(cursor, "endpoint");
                        int subDeviceType = getInt(cursor, "subDeviceType");
                        int appDeviceId = getInt(cursor, "appDeviceId");
                        String irDeviceId = getString(cursor, "irDeviceId");
                        String deviceId = getString(cursor, "deviceId");
                        if (TextUtils.isEmpty(deviceId)) {
                            MyLogger.kLog().w("Not found device.");
                            continue;
                        }
                        String deviceName = getString(cursor, "deviceName");
                        String model = getString(cursor, "model");
                        String extAddr = getString(cursor, "extAddr");
                        String version = getString(cursor, "version");
                        String dUid = getString(cursor, "dUid");
                        String dRoomId = getString(cursor, "dRoomId");

                        device.setUid(dUid);
                        device.setRoomId(dRoomId);
                        device.setDeviceId(deviceId);
                        device.setDeviceType(deviceType);
                        device.setAppDeviceId(appDeviceId);
                        device.setEndpoint(endpoint);
                        device.setSubDeviceType(subDeviceType);
                        device.setIrDeviceId(irDeviceId);
                        device.setDeviceName(deviceName);
                        device.setModel(model);
                        device.setExtAddr(extAddr);
                        device.setVersion(version);
                        // Only devices that DeviceUtil.isMixpadSupportDevice accepts for this
                        // mixpad are kept. Order stays as the SQL sorted it.
                        if (DeviceUtil.isMixpadSupportDevice(mixpad, device)) {
                            deviceList.add(device);
                        }
                    }
                } catch (Exception e) {
                    MyLogger.kLog().e(e);
                } finally {
                    closeCursor(cursor);
                }
            }
        }
        return deviceList;
    }

    /**
     * 获取家庭下所有Mixpad设备。
     */
    public List<Device> getMixpads(String familyId) {
        List<Device> deviceList = new ArrayList<Device>();
        if (TextUtils.isEmpty(familyId)) {
            return deviceList;
        }
        // Returns type-114 rows on gateways of the family. Gateway delFlag must equal device
        // delFlag, and device delFlag must be 0.
        String sql = String.format(Locale.ENGLISH,
                "select * from device left outer join userGatewayBind on device.uid = userGatewayBind.uid where userGatewayBind.familyId = ? and device.deviceType = %d and device.delFlag = %d and userGatewayBind.delFlag = device.delFlag",
                114, 0);
        String[] selectionArgs = new String[]{familyId};
        android.database.Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                cursor = getDB().rawQuery(sql, selectionArgs);
                while (cursor.moveToNext()) {
                    Device device = getSingleData(cursor);
                    deviceList.add(device);
                }
            } catch (Exception e) {
                MyLogger.kLog().e(e);
            } finally {
                closeCursor(cursor);
            }
        }
        return deviceList;
    }

    /**
     * 获取打开的灯数量
     *
     * @param familyId 家庭id
     * @return
     */
    public int getOnLightDeviceCount(String familyId) {
        // Outside the window checked by DateUtil.isEnergyRemindTime the result is always 0,
        // without touching the database.
        if (!DateUtil.isEnergyRemindTime()) {
            return 0;
        }
        int onLampDeviceCount = 0;
        // Counts pushed, live messagePush rows of type 11 for the family. The format arguments are
        // delFlag 0, isPush 1, type 11 and the updateTime ordering.
        StringBuffer messagePushSql = new StringBuffer()
                .append("select count(*) from messagePush where familyId = ? and delFlag = %s and isPush = %s and type = %s order by %s desc");
        String messagePushSelection = String.format(Locale.ENGLISH, messagePushSql.toString(),
                0, 1, 11, "updateTime");
        String selection = getStatusOnLampDeviceSql(" DISTINCT device.deviceId ");
        MyLogger.kLog().d("selectSql:" + selection);
        synchronized (DBHelper.LOCK) {
            boolean filterLight = true;
            android.database.Cursor cursor = null, messagePushCursor = null;
            try {
                // A transaction wraps both reads. setTransactionSuccessful is skipped if either
                // read throws, and endTransaction always runs in finally after the cursors are
                // closed.
                beginTransaction();
                messagePushCursor = getDB().rawQuery(messagePushSelection, new String[]{familyId});
                if (cursorMoveToFirst(messagePushCursor)) {
                    int count = messagePushCursor.getInt(0);
                    // Any matching push row leaves the count at 0 and the lamp query is never run.
                    if (count > 0) {
                        filterLight = false;
                    }
                }
                if (filterLight) {
                    // The four arguments fill the ? placeholders of getStatusOnLampDeviceSql in
                    // order: the family, the family of the nested model exclusion, the model
                    // literal compared there, then the family of the messagePush exclusion.
                    cursor = getDB().rawQuery(selection,
                            new String[]{familyId, familyId, "e1b7b3a1a82b4beda41481a3943d941d", familyId});
                    if (cursor != null) {
                        // The projection is DISTINCT device.deviceId, so getCount is the number of
                        // distinct devices that are on.
                        onLampDeviceCount = cursor.getCount();
                        int columnCount = cursor.getColumnCount();
                        MyLogger.kLog().v("columnCount:" + columnCount + ",count:" + onLampDeviceCount);
                    } else {
                        MyLogger.kLog().w("cursor is null,fail to get device count.");
                    }
                }
                setTransactionSuccessful();
            } catch (Exception e) {
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(messagePushCursor);
                closeCursor(cursor);
                endTransaction();
            }
            return onLampDeviceCount;
        }
    }

    /**
     * 查询zigbee子设备以及单独设备
     *
     * @param familyId 家庭id
     */
    public List<Device> getOtherDevices(String familyId) {
        // Selects devices whose type is in getTypeSQL(11), or type-93 devices whose subDeviceType
        // is in getTypeSQL(14), ordered by type, model and createTime. filterDuplicateDevices with
        // true then keeps main devices once.
        String airmasters = DeviceUtil.getTypeSQL(11);
        String projectors = DeviceUtil.getTypeSQL(14);
        String orderBy = String.format(Locale.ENGLISH, "order by %s asc, %s asc, %s asc", "deviceType", "model", "createTime");
        List<Device> devices = getListDataByMultiTable("userGatewayBind",
                "uid",
                "uid",
                String.format(Locale.ENGLISH, "%s = ? AND (%s IN (%s) OR (%s = %s and %s IN (%s))) %s", "familyId",
                        "deviceType", airmasters, "deviceType", 93,
                        "subDeviceType", projectors, orderBy),
                new String[]{familyId});
        List<Device> newDevices = filterDuplicateDevices(devices, true);
        return newDevices;
    }

    /**
     * 获取房间下的其他设备
     *
     * @param familyId 当前家庭ID
     * @param roomId   当前房间ID
     * @return 设备列表数据
     */
    public List<Device> getOtherDevicesByRoom(String familyId, String roomId) {
        String airmasters = DeviceUtil.getTypeSQL(11);
        String projectors = DeviceUtil.getTypeSQL(14);
        // Same room quoting as getHubDevicesByRoom: a real id is quoted with inner quotes doubled,
        // while an empty id or a default room expands to the family's default room list.
        if (!TextUtils.isEmpty(roomId) && !FloorAndRoomTool.isDefaultRoom(roomId, familyId)) {
            roomId = "'" + roomId.replace("'", "''") + "'";

        } else {
            roomId = FloorAndRoomTool.getDefaultRoomIdsSql(familyId);
        }
        String orderBy = String.format(Locale.ENGLISH, "order by %s asc, %s asc, %s asc", "deviceType", "model", "createTime");
        List<Device> otherDevices = getListDataByMultiTable("userGatewayBind",
                "uid",
                "uid",
                String.format(Locale.ENGLISH, "%s = ? AND %s IN (%s) AND (%s IN (%s) OR (%s = %s and %s IN (%s))) %s", "familyId",
                        "roomId", roomId, "deviceType", airmasters, "deviceType", 93,
                        "subDeviceType", projectors, orderBy),
                new String[]{familyId});
        List<Device> newDevices = filterDuplicateDevices(otherDevices, true);
        return newDevices;
    }

    /**
     * 获取房间下的其他设备(不包含Mixpad)
     *
     * @param familyId 当前家庭ID
     * @param roomId   当前房间ID
     * @return 设备列表数据
     */
    public List<Device> getOtherDevicesByRoomExcludeMixpad(String familyId, String roomId) {
        // Same shape as getOtherDevicesByRoom, but the main type list comes from getTypeSQL(22)
        // instead of getTypeSQL(11).
        String otherTypes = DeviceUtil.getTypeSQL(22);
        String projectors = DeviceUtil.getTypeSQL(14);
        if (!TextUtils.isEmpty(roomId) && !FloorAndRoomTool.isDefaultRoom(roomId, familyId)) {
            roomId = "'" + roomId.replace("'", "''") + "'";
        } else {
            roomId = FloorAndRoomTool.getDefaultRoomIdsSql(familyId);
        }
        String orderBy = String.format(Locale.ENGLISH, "order by %s asc, %s asc, %s asc", "deviceType", "model", "createTime");
        List<Device> otherDevices = getListDataByMultiTable("userGatewayBind",
                "uid",
                "uid",
                String.format(Locale.ENGLISH, "%s = ? AND %s IN (%s) AND (%s IN (%s) OR (%s = %s and %s IN (%s))) %s", "familyId",
                        "roomId", roomId, "deviceType", otherTypes, "deviceType", 93,
                        "subDeviceType", projectors, orderBy),
                new String[]{familyId});
        return filterDuplicateDevices(otherDevices, true);
    }

    /**
     * 根据家庭、房间和设备类型SQL获取设备
     *
     * @return 设备列表
     */
    public List<Device> getDevicesByRoom(String familyId, String roomId, String typeSQL, String orderSQL, boolean isSupportHub) {

        String roomIds;
        // roomIds is computed even for "allRoom", though the branches below may drop it. A real id
        // is quoted, and an empty id or a default room expands to the default room list.
        if (!TextUtils.isEmpty(roomId) && !FloorAndRoomTool.isDefaultRoom(roomId, familyId)) {
            roomIds = "'" + roomId.replace("'", "''") + "'";

        } else {
            roomIds = FloorAndRoomTool.getDefaultRoomIdsSql(familyId);
        }


        // Default selection: family, room and type. It is replaced below in three cases.
        String selection = String.format(Locale.ENGLISH, "%s = ? AND %s IN (%s) AND %s IN (%s) %s", "familyId", "roomId"
                , roomIds, "deviceType", typeSQL, orderSQL);

        MyLogger.hzqLog().d("selectSql: " + selection);
        // With no typeSQL and roomId "allRoom", only the family is matched. With no typeSQL and
        // any other room, family and room are matched. With typeSQL and "allRoom", family and
        // types are matched. Otherwise the default selection stands.
        if (TextUtils.isEmpty(typeSQL)) {
            if ("allRoom".equals(roomId)) {
                selection = String.format(Locale.ENGLISH, "%s = ? %s", "familyId", orderSQL);
            } else {
                selection = String.format(Locale.ENGLISH, "%s = ? AND %s IN (%s) %s", "familyId", "roomId"
                        , roomIds, orderSQL);
            }
        } else if ("allRoom".equals(roomId)) {
            selection = String.format(Locale.ENGLISH, "%s = ? AND %s IN (%s) %s", "familyId", "deviceType"
                    , typeSQL, orderSQL);
        }
        List<Device> devices = getListDataByMultiTable("userGatewayBind",
                "uid", "uid", selection, new String[]{familyId});
        // isSupportHub controls which devices count as main devices in filterDuplicateDevices.
        List<Device> newDevices = filterDuplicateDevices(devices, isSupportHub);
        return newDevices;
    }

    /**
     * 获取房间下MixPad可以支持的设备
     *
     * @param familyId
     * @param roomId
     * @param showClotheshorse
     * @return
     */
    public List<Device> getMixPadSupportDevices(String familyId, String roomId, boolean showClotheshorse,
                                                Device mixpad) {
        List<Device> deviceList = new ArrayList<Device>();
        if (!TextUtils.isEmpty(familyId) && mixpad != null) {
            String mixpadUid = mixpad.getUid();
            // Picks the type set in the same order as the family-wide overload, except that it has
            // no getTypeSQL(28) branch, so every mixpad not matched here uses getTypeSQL(18).
            String deviceType = DeviceUtil.getTypeSQL(18);
            if (ProductManager.isMixPadLinuxC(mixpad)) {
                deviceType = DeviceUtil.getTypeSQL(24);
            } else if (ProductManager.getInstance().isMixPadOneGeneration(mixpad)) {
                deviceType = DeviceUtil.getTypeSQL(26);
            } else if (ProductManager.getInstance().isMixPadGGL(mixpad)) {
                deviceType = DeviceUtil.getTypeSQL(27);
            }
            // Same SQL as the family-wide getMixPadSupportDevices plus a device.roomId = ?
            // condition, so the room id is bound as a value and is not expanded to default rooms.
            String sql = String.format(Locale.ENGLISH, "SELECT * FROM device LEFT JOIN "
                            + "(SELECT room.createTime AS rCreateTime,room.roomId AS rRoomId,room.sequence AS rSequence,room.floorId AS rFloorId,"
                            + "floor.sequence AS fSequence,floor.createTime AS fCreateTime FROM room LEFT JOIN floor on rFloorId = floor.floorId) AS r ON device.roomId = rRoomId "
                            + "where device.delFlag = %d AND deviceType in (%s) AND device.roomId = ? AND deviceId NOT IN (SELECT objId FROM homeMateAuthority WHERE uid = ? AND "
                            + "homeMateAuthority.authorityRange = %d  AND homeMateAuthority.isAuthorized = %d) AND (device.uid IN (SELECT uid FROM userGatewayBind "
                            + "WHERE familyId = ? AND delFlag = %d) OR (device.uid = ? AND device.deviceId = (select groupId from groupMember where groupId = device.deviceId and delFlag = 0)))"
                            + "ORDER BY fSequence,fCreateTime,rSequence,rCreateTime,device.createTime",
                    0, deviceType,
                    1, 1, 0, familyId);
            // Bound in the order the four ? appear: room, mixpad uid for the authority subquery,
            // then the two remaining placeholders.
            String[] selectionArgs = new String[]{roomId, mixpadUid, familyId, mixpadUid};
            android.database.Cursor cursor = null;
            synchronized (DBHelper.LOCK) {
                try {
                    cursor = getDB().rawQuery(sql, selectionArgs);
                    while (cursor.moveToNext()) {
                        Device device = getSingleData(cursor);
                        if (ProductManager.isMixPadUnSupportShowAlloneOrRfDevice(device)) {
                            continue;
                        } else if (!DeviceUtil.isMixpadSupportDevice(mixpad, device)) {
                            continue;
                        } else if (ProductManager.getInstance().isZenlavexYouthChotheShorse(device)) {
                            continue;
                        } else if (ProductManager.getInstance().isClotheshorse(device) && !showClotheshorse) {
                            continue;
                        }
                        deviceList.add(device);
                    }
                } catch (Exception e) {
                    MyLogger.kLog().e(e);
                } finally {
                    closeCursor(cursor);
                }
            }
        }
        return deviceList;
    }

    /**
     * 获取RGBW灯对应的主设备id，没有时返回传入的deviceId
     *
     * @param bindDeviceId
     * @return
     */
    public String getRgbwMainDeviceId(String bindDeviceId) {
        // A device that ProductManager.isSkyRGBW accepts and whose type is not 19 is mapped to the
        // type-19 device on the same uid and zigbee address. When none is found, or the device is
        // not RGBW, the given id comes back unchanged.
        Device device = getDevice(bindDeviceId);
        Device mainDevice = null;
        if (ProductManager.isSkyRGBW(device) && device.getDeviceType() != 19) {
            mainDevice = getDeviceByExtAddrAndDeviceType(device.getUid(),
                    device.getExtAddr(), 19);
        }

        return mainDevice != null ? mainDevice.getDeviceId() : bindDeviceId;
    }

    /**
     * 获取房间下的安防设备
     *
     * @return 安防设备列表
     */
    public ArrayList<Device> getSecurityDevicesByRoom(String familyId, String roomId) {
        // Selects types in getTypeSQL(10), or type-93 devices whose subDeviceType is in
        // getTypeSQL(21), in the resolved rooms, ordered by type, model and createTime. The result
        // is deduplicated to main devices.
        String typeSQL = DeviceUtil.getTypeSQL(10);
        String securityPanel = DeviceUtil.getTypeSQL(21);
        if (!TextUtils.isEmpty(roomId) && !FloorAndRoomTool.isDefaultRoom(roomId, familyId)) {
            roomId = "'" + roomId.replace("'", "''") + "'";

        } else {
            roomId = FloorAndRoomTool.getDefaultRoomIdsSql(familyId);
        }
        String orderBy = String.format(Locale.ENGLISH, "order by %s asc, %s asc, %s asc", "deviceType", "model", "createTime");
        List<Device> deviceList = getListDataByMultiTable("userGatewayBind",
                "uid",
                "uid",
                String.format(Locale.ENGLISH, "%s = ? AND %s IN (%s) AND (%s IN (%s) OR (%s = %s and %s IN (%s))) %s", "familyId",
                        "roomId", roomId, "deviceType", typeSQL, "deviceType", 93,
                        "subDeviceType", securityPanel, orderBy),
                new String[]{familyId});
        return filterDuplicateDevices(deviceList, true);
    }

    /**
     * 获取灯亮的灯
     *
     * @param familyId
     * @return
     */
    public List<Device> getStatusOnLampDeviceList(String familyId) {
        // Uses the same lamp SQL as getOnLightDeviceCount but with full device columns. It skips
        // the messagePush check and the time window, and keeps the first row per deviceId inside a
        // read transaction.
        String selection = getStatusOnLampDeviceSql("device.*");
        MyLogger.kLog().d("selectSql:" + selection);
        List<Device> deviceList = new ArrayList<>();
        List<String> deviceIds = new ArrayList<>();
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                beginTransaction();
                cursor = getDB().rawQuery(selection,
                        new String[]{familyId, familyId, "e1b7b3a1a82b4beda41481a3943d941d", familyId});
                while (cursorMoveToNext(cursor)) {
                    Device device = getSingleData(cursor);
                    String deviceId = device.getDeviceId();
                    if (deviceIds.contains(deviceId)) {
                        continue;
                    }
                    deviceIds.add(deviceId);
                    deviceList.add(device);
                }
                setTransactionSuccessful();
            } catch (Exception e) {
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
                endTransaction();
            }
        }
        deviceIds.clear();
        return deviceList;
    }

    public String getStatusOnLampDeviceSql(String what) {
        StringBuffer sb = new StringBuffer();
        // Joins gateway, device and deviceStatus for the family. It keeps lamp devices: types in
        // the zigbee lamp list whose subDeviceType is not in the non-lamp list, or type-10 devices
        // whose subDeviceType is not in the relay non-lamp list. The device must be online with
        // value1 equal to the formatted value. It then excludes devices of the bound model other
        // than type 19, and devices already referenced by pushed type-12 messages.
        sb.append("select ").append(what)
                .append(" from userGatewayBind,device,deviceStatus ").append("where userGatewayBind.familyId = ? ")
                .append("and userGatewayBind.delFlag = %s ").append("and device.delFlag = %s ")
                .append("and deviceStatus.delFlag = %s ").append("and userGatewayBind.uid = device.uid ")
                .append("and device.deviceId = deviceStatus.deviceId ").append("and (device.deviceType in (%s) ")
                .append("and device.subDeviceType not in (%s) ").append("or device.deviceType = %s ")
                .append("and device.subDeviceType not in (%s)) ").append("and deviceStatus.online = %s ")
                .append("and deviceStatus.value1 = %s ")
                .append("and device.deviceId not in (select device.deviceId from userGatewayBind,device where userGatewayBind.familyId = ? and userGatewayBind.uid = device.uid and device.model = ? and device.delFlag = %s and userGatewayBind.delFlag = %s and device.deviceType != %s) ")
                .append("and device.deviceId not in (select messagePush.taskId from messagePush where messagePush.familyId = ? and messagePush.isPush = %s and messagePush.type = %s and messagePush.delFlag = %s)");
        // The fifteen format arguments fill the placeholders in order: three delFlag 0 values, the
        // two lamp type lists and type 10 with the relay list, online 1, value1 0, the nested
        // delFlags 0 and 0 with type 19, then isPush 1, type 12 and delFlag 0.
        String selection = String.format(Locale.ENGLISH, sb.toString(), 0, 0, 0
                , DeviceUtil.getZigbeeLampsExcludeSQL(), DeviceUtil.getNotLampsSQL(), 10, DeviceUtil.getSwitchRelayNotLampsSQL()
                , 1, 0
                , 0, 0
                , 19, 1, 12, 0
        );
        MyLogger.kLog().d("selectSql:" + selection);
        return selection;
    }

    /**
     * 获取支持多条件的设备
     *
     * @param familyId familyId
     * @return 支持多条件的设备
     */
    public List<Device> getSupportMultiCondionDevices(String familyId, boolean containGate, int... deviceType) {
        // Loads the family's devices of the given types, drops circular wifi remotes, and when
        // containGate is true also removes devices on gateways that LibIntelligentSceneTool
        // reports as lacking multi-condition support.
        List<Device> devices = getDevicesByDeviceType(familyId, deviceType);
        List<Device> newDevices = filterSupportWifiRemoteControl(devices);
        if (containGate) {
            filterSupportMultiConditionDevices(LibIntelligentSceneTool.getNotSupportMultiConditionUids(), newDevices);
        }
        return newDevices;
    }

    /**
     * 过滤低版本主机设备
     */
    private void filterSupportMultiConditionDevices(List<String> excluseUids, List<Device> devices) {
        if (!CollectionUtils.isEmpty(devices)) {
            // Removal goes through the iterator so the list can be changed while it is being
            // walked, which a for-each loop would reject with ConcurrentModificationException. The
            // caller's list is changed in place.
            Iterator<Device> iterator = devices.iterator();
            while (iterator.hasNext()) {
                Device device = iterator.next();
                if (excluseUids.contains(device.getUid())) {
                    MyLogger.hlog().d("过滤掉低版本主机设备：" + device);
                    iterator.remove();
                }
            }
        }
    }


    /**
     * 获取支持定时消息推送设置的设备列表
     *
     * @param familyId 家庭id
     * @return TimingSetting devices
     */
    public List<Device> getTimingMessageSettingDevicesByFamilyId(String familyId) {
        // Selects live devices on the family's live gateways whose type is in
        // DeviceUtil.getSupportTimingSettingDeviceType. The result is not deduplicated.
        String sql = String.format(Locale.ENGLISH,
                "select * from device,userGatewayBind where userGatewayBind.familyId = ? and userGatewayBind.uid = device.uid and device.deviceType in(%s) and device.delFlag = %d and userGatewayBind.delFlag = %d",
                DeviceUtil.getSupportTimingSettingDeviceType(),
                0,
                0);
        String[] selectionArgs = new String[]{familyId};
        MyLogger.wlog().i(sql);
        List<Device> devices = new ArrayList<>();
        List<Device> deviceList = getListDataByOriginalSql(sql, selectionArgs);
        // A new DeviceDescDao is created for each call. A device is kept if its model's wifiFlag
        // is 1, or if its type is 139 or 154.
        DeviceDescDao deviceDescDao = new DeviceDescDao();
        for (Device device : deviceList) {
            if (deviceDescDao.selWifiFlag(device.getModel()) == 1) {
                devices.add(device);
            } else if (device.getDeviceType() == 139 || device.getDeviceType() == 154) {
                devices.add(device);
            }
        }
        filterBleDevices(devices);
        return devices;
    }

    /**
     * 获取网关
     */
    public Device getWifiDeviceByUid(String uid, int... deviceType) {
        String selection = String.format(Locale.ENGLISH, "%s= ? ", "uid");
        String[] selectionArgs = new String[]{uid};
        // Only the first vararg is used, and it adds the fixed appDeviceId literal to the match.
        // Without types, the first row on the gateway is returned.
        if (deviceType != null && deviceType.length > 0) {
            int type = deviceType[0];
            selection = String.format(Locale.ENGLISH, "%s= ? and %s = ? and %s = ?", "uid",
                    "deviceType", "appDeviceId");
            selectionArgs = new String[]{uid, type + "", "65533"};
        }
        return getData(selection, selectionArgs);
    }

    /**
     * 获取家庭下wifi设备
     *
     * @param familyId 家庭id
     * @return Wi-Fi设备列表
     */
    public List<Device> getWifiDevicesByFamilyId(String familyId, int... deviceType) {
        List<Device> deviceList = new ArrayList<>();
        // The uids come from FamilyManager.getFamilyHubWifiDeviceList, and familyId appears only
        // in the log line. One query runs per uid, ordered by createTime, and only the first
        // vararg type is applied.
        List<String> wifiDevices = FamilyManager.getFamilyHubWifiDeviceList();
        MyLogger.commLog().d("wifiDevices:" + wifiDevices + ",familyId:" + familyId);
        if (!wifiDevices.isEmpty()) {
            for (String uid : wifiDevices) {
                String selection = String.format(Locale.ENGLISH, "%s=? order by %s asc", "uid", "createTime");
                String selectionArgs[] = {uid};
                if (deviceType != null && deviceType.length > 0) {
                    int type = deviceType[0];
                    selection = String.format(Locale.ENGLISH, "%s=? and %s= ? order by %s asc", "uid", "deviceType", "createTime");
                    selectionArgs = new String[]{uid, type + ""};
                }
                List<Device> devices = super.getListData(selection, selectionArgs);
                deviceList.addAll(devices);
            }
        }
        filterBleDevices(deviceList);
        return deviceList;
    }

    public List<Device> getZigbeeDevices(String uid) {
        List<Device> devices = new ArrayList<>();
        // Loads every row on the gateway, then skips IR-type devices on addresses that also hold a
        // type-11 device, and finally non-main devices. It matches filterZigbeeDevices without
        // type 150 and without the type-151 rule.
        List<Device> zigbees = getListData(String.format(Locale.ENGLISH, "%s = ?",
                "uid"), new String[]{uid});
        if (CollectionUtils.isNotEmpty(zigbees)) {
            List<Device> irDevices = getListData(
                    String.format(Locale.ENGLISH, "%s= ? and %s = ?", "uid", "deviceType"),
                    new String[]{uid, "11"});
            //判断同一个extAddr下，是否有红外设备
            Set<String> hasIRExtAddr = new HashSet<>();
            if (CollectionUtils.isNotEmpty(irDevices)) {
                for (Device device : irDevices) {
                    hasIRExtAddr.add(device.getExtAddr());
                }
            }
            //当同一个extAddr有红外设备时，过滤子设备
            for (Device device : zigbees) {
                //只显示红外设备，不显示对应的面板。
                if (hasIRExtAddr.contains(device.getExtAddr()) && DeviceUtil.isIrDeviceByDeviceType(device.getDeviceType())) {
                    continue;
                }
                //当滤过的设备也是主设备，才进行添加
                if (!ProductManager.isMultipleMainDevice(device, false)) {
                    continue;
                }
                devices.add(device);
            }
            hasIRExtAddr.clear();
            zigbees.clear();
        }
        filterBleDevices(devices);
        return devices;
    }

    /**
     * 判断家庭下是否有对应类型的设备
     *
     * @param familyId   家庭ID
     * @param deviceType 不定参数
     * @return boolean
     */
    public boolean hasDevice(String familyId, int... deviceType) {
        // An empty or null family, or null varargs, gives false. Empty varargs also end false
        // because no query runs and the list is empty.
        if (StringUtil.isEmpty(familyId) || deviceType == null) {
            return false;
        }
        List<Device> devices = getDevicesByFamilyIdWidthType(familyId, deviceType);
        if (!devices.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 判断家庭下是否有对应类型的设备
     *
     * @param familyId   family id
     * @param isSmart    为true时过滤不支持多条件的主机下的设备
     * @param deviceType 设备类型
     * @return boolean true 有设备 false 没有设备
     */
    public boolean hasDevice(String familyId, boolean isSmart, int... deviceType) {
        // When isSmart is true, devices on gateways without multi-condition support are removed
        // before the empty check, so a family whose only matches sit on such gateways returns
        // false.
        if (!isSmart) {
            return hasDevice(familyId, deviceType);
        } else {
            if (StringUtil.isEmpty(familyId) || deviceType == null) {
                return false;
            }
            List<Device> devices = getDevicesByFamilyIdWidthType(familyId, deviceType);
            filterSupportMultiConditionDevices(LibIntelligentSceneTool.getNotSupportMultiConditionUids(), devices);
            if (!devices.isEmpty()) {
                return true;
            }
            return false;
        }
    }

    /**
     * 判断两个设备的拓展地址是否一致
     *
     * @param deviceId1 deviceId1
     * @param deviceId2 deviceId2
     * @return 是否一致
     */
    public boolean isEqualIrRepeater(String deviceId1, String deviceId2) {
        synchronized (DBHelper.LOCK) {
            boolean flag = false;
            // Only devices of type 6, 5, 32 or 33 are looked up, so any other type reads as a
            // missing extAddr.
            String deviceTypeArgs = 6 + "," + 5 + "," + 32 + "," + 33;
            String selection = String.format(Locale.ENGLISH, "%s = ? and %s in (%s)", "deviceId",
                    "deviceType", deviceTypeArgs);
            String selectionArgs[] = {deviceId1};
            String selectionArgs1[] = {deviceId2};
            String extAddr1 = super.getArraySingleData("extAddr", selection, selectionArgs);
            String extAddr2 = super.getArraySingleData("extAddr", selection, selectionArgs1);

            // Both addresses must be non-empty and equal. For example, two devices at the same
            // address give true, and a missing id or one of another type gives false.
            if (!StringUtil.isEmpty(extAddr1) && !StringUtil.isEmpty(extAddr2)) {
                if (extAddr1.equals(extAddr2)) {
                    flag = true;
                }
            }
            return flag;
        }


    }

    /**
     * 判断楼层下是否有对应的设备
     *
     * @param floor 楼层
     * @return 返回布尔true标识有 false标识没有
     */
    public boolean hasDevices(Floor floor) {
        boolean isHasDevice = false;
        if (floor != null && !TextUtils.isEmpty(floor.getFloorId())) {
            String floorId = floor.getFloorId();
            StringBuilder sql = new StringBuilder();
            // Joins device to room on roomId and keeps rooms on this floor with room delFlag 0.
            // The delFlag of the device rows is not checked here.
            sql.append("select * from device,").append("room")
                    .append(" where ").append("device").append(".roomId = ")
                    .append("room").append(".roomId and ")
                    .append("room").append(".floorId = ? and ")
                    .append("room").append(".delFlag = ").append(0);
            List<Device> devices = super.getListDataByOriginalSql(sql.toString(), new String[]{floorId});
            filterBleDevices(devices);
            if (devices != null ? devices.size() > 0 : false)
                isHasDevice = true;

        }
        return isHasDevice;
    }

    /**
     * 将设备关联的状态、定时、场景绑定、常用模式及遥控绑定数据标记为删除
     *
     * @param deviceId   设备deviceId
     * @param deviceType 设备类型
     */
    private void deleteDevice(String deviceId, int deviceType) {
        // Soft delete: delFlag is set to "1" for the deviceId in the status, timing, scene-bind
        // and frequent-mode tables.
        String[] tables = {"deviceStatus", "timing", "sceneBind", "frequentlyMode"};
        String[] selectionArgs = new String[]{"1", deviceId};
        for (String table : tables) {
            String sql = String.format(Locale.ENGLISH, "UPDATE %s SET %s= ? where %s =?",
                    table, "delFlag", "deviceId");
            super.executeSql(sql, selectionArgs);
        }
        // For types 62, 132, 15 and 16 the remoteBind rows are matched on their deviceId column.
        // For every other type they are matched on bindedDeviceId.
        if (deviceType == 62
                || deviceType == 132
                || deviceType == 15
                || deviceType == 16) {
            String sql = String.format(Locale.ENGLISH, "UPDATE %s SET %s= ? where %s =?", "remoteBind",
                    "delFlag", "deviceId");
            super.executeSql(sql, selectionArgs);
        } else {
            String sql = String.format(Locale.ENGLISH, "UPDATE %s SET %s= ? where %s =? ", "remoteBind",
                    "delFlag", "bindedDeviceId");
            super.executeSql(sql, selectionArgs);
        }
    }


    /**
     * 过滤掉重复的设备，只保留主设备
     *
     * @param devices 设备列表
     * @return 不重复的设备列表
     */
    private ArrayList<Device> filterDuplicateDevices(List<Device> devices, boolean isSupportHub) {
        // Keeps the first occurrence of each deviceId, in input order, among devices that
        // isMultipleMainDevice accepts with the given isSupportHub. Models that the AirMaster Pro
        // or Max checks match are dropped. The result is always a new list, never null.
        ArrayList<Device> newDevices = new ArrayList<>();
        List<String> deviceIds = new ArrayList<>();
        for (Device device : devices) {
            // 是主设备，不重复，且不是AirMaster Pro/Max
            if (ProductManager.isMultipleMainDevice(device, isSupportHub)
                    && !deviceIds.contains(device.getDeviceId())
                    && !ProductManager.isAirMasterPro(device.getModel())
                    && !ProductManager.isAirMasterMax(device.getModel())) {
                newDevices.add(device);
                deviceIds.add(device.getDeviceId());
            }

        }
        return newDevices;
    }

    /**
     * 获取对应型号的设备集合
     *
     * @param familyId
     * @param roomId
     * @param deviceType
     * @param models
     * @return
     */
    public List<Device> getDevicesByTypeAndModel(String familyId, String roomId, int deviceType, String models) {
        // Matches an exact roomId without expanding default rooms. models must already be quoted,
        // because it is pasted into the IN list.
        List<Device> devices = getListDataByMultiTable("userGatewayBind",
                "uid",
                "uid",
                String.format(Locale.ENGLISH,
                        " %s = ? and %s = ? and %s = ? and %s in (%s) ", "familyId",
                        "roomId",
                        "deviceType",
                        "model",
                        models), new String[]{familyId, roomId, String.valueOf(deviceType)});
        return devices;
    }

    /**
     * 获取对应型号的设备id集合
     */
    public List<String> getDeviceIdsByTypeAndModel(String familyId, String roomId, int deviceType, String models) {
        // Same selection as getDevicesByTypeAndModel, returning only the deviceId values.
        List<String> deviceIds = getListSingleDataByMultiTable("deviceId",
                "userGatewayBind",
                "uid",
                "uid",
                String.format(Locale.ENGLISH,
                        " %s = ? and %s = ? and %s = ? and %s in (%s) ", "familyId",
                        "roomId",
                        "deviceType",
                        "model",
                        models), new String[]{familyId, roomId, String.valueOf(deviceType)});
        return deviceIds;
    }


    /**
     * 是否显示增值服务
     *
     * @param familyId 家庭id
     */
    public boolean isShowAddedService(String familyId) {
        // An empty family shows the service. Otherwise the result is false as soon as any live
        // device of the family has a live deviceDesc row with valueAddedService 0.
        boolean isShowAd;
        if (StringUtil.isEmpty(familyId)) {
            return true;
        }
        String sql = "select * from " + tableName
                + " , deviceDesc , userGatewayBind where device.model = deviceDesc.model and device.uid = userGatewayBind.uid and userGatewayBind.familyId = ?" +
                " and deviceDesc.delFlag = 0 and deviceDesc.valueAddedService = 0 and userGatewayBind.delFlag = 0 and device.delFlag = 0";
        String[] selections = new String[]{familyId};
        MyLogger.kLog().d("selectSql:" + sql + ",selections:" + CollectionUtils.arrayToString(selections));
        List<Device> devices = super.getListDataByOriginalSql(sql, selections);
        isShowAd = devices.size() > 0 ? false : true;
        return isShowAd;
    }

    /**
     * No uid condition, so the first row with this address and type on any gateway is returned.
     */
    public Device getDeviceByExtAddrAndDeviceType(String extAddr, int deviceType) {
        String selection = String.format(Locale.ENGLISH, "%s = ? and %s = ?", "extAddr", "deviceType");
        return super.getData(selection, new String[]{extAddr, deviceType + ""});
    }

    /**
     * An empty id returns null without querying. Otherwise the first row with this deviceId is
     * returned, whatever its gateway.
     */
    public Device getDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        } else {
            String selection = String.format(Locale.ENGLISH, "%s= ? ", "deviceId");
            return getData(selection, new String[]{deviceId});
        }
    }

    /**
     * 根据家庭、房间获取设备
     *
     * @param familyId
     * @param roomId   为null时获取家庭下所有设备
     * @return
     */
    public List<Device> getDevicesByRoom(String familyId, String roomId) {

        String selection;
        String selectionArgs[];
        // A null roomId returns the whole family. An empty string is not treated like null: it
        // goes through the default-room expansion below.
        if (roomId == null) {
            selection = String.format(Locale.ENGLISH, "%s = ?", "familyId");
            selectionArgs = new String[]{familyId};
        } else {
            if (!TextUtils.isEmpty(roomId) && !FloorAndRoomTool.isDefaultRoom(roomId, familyId)) {
                roomId = "'" + roomId.replace("'", "''") + "'";
            } else {
                roomId = FloorAndRoomTool.getDefaultRoomIdsSql(familyId);
            }
            selection = String.format(Locale.ENGLISH, "%s = ? AND %s IN (%s)", "familyId", "roomId", roomId);
            selectionArgs = new String[]{familyId};
        }

        List<Device> devices = getListDataByMultiTable("userGatewayBind",
                "uid", "uid", selection,
                selectionArgs);
        return devices;
    }

    /**
     * 根据拓展地址获取此拓展地址下所有的设备列表
     *
     * @param extAddr
     * @return
     */
    public List<Device> getDevicesByExtAddr(String extAddr) {
        // Matches the address across every gateway, then runs the BLE filter.
        if (TextUtils.isEmpty(extAddr)) {
            return new ArrayList<Device>();
        }
        String selection = String.format(Locale.ENGLISH, " %s = ?", "extAddr");
        final String[] args = {extAddr};
        List<Device> devices = super.getListData(selection, args);
        filterBleDevices(devices);
        return devices;
    }

    /**
     * 查找家庭下所有设备
     *
     * @param familyId
     * @return
     */
    public List<Device> getFamilyAllDevice(String familyId) {
        // Inner join, so devices without a live gateway row in the family are left out. The BLE
        // filter is applied, with no dedup.
        String sql = "select * from " + tableName
                + " inner join userGatewayBind on device.uid = userGatewayBind.uid where userGatewayBind.familyId = ? and userGatewayBind.delFlag = 0 and device.delFlag = 0";
        String[] selection = new String[]{familyId};
        List<Device> devices = getListDataByOriginalSql(sql, selection);
        filterBleDevices(devices);
        return devices;
    }

    /**
     * 判断是否当前家庭下设备为空
     *
     * @param familyId
     * @return true:家庭下无设备 false: 家庭下有设备
     */
    public boolean isFamilyEmptyDevice(String familyId) {
        // Loads every family device to decide emptiness, so BLE-filtered devices do not count. An
        // empty family id is reported as empty.
        if (StringUtil.isEmpty(familyId)) {
            return true;
        }
        String sql = "select * from " + tableName
                + " inner join userGatewayBind on device.uid = userGatewayBind.uid where userGatewayBind.familyId = ? and userGatewayBind.delFlag = 0 and device.delFlag = 0";
        String[] selection = new String[]{familyId};
        List<Device> devices = getListDataByOriginalSql(sql, selection);
        filterBleDevices(devices);
        return !(devices != null && devices.size() > 0);
    }

    /**
     * 获取用户所有家庭下的设备总数
     *
     * @param userId
     * @return
     */
    public int getFamilyDeviceCount(String userId) {
        MyLogger.hzqLog().d("userId: " + userId);
        MyLogger.hzqLog().d("current thread name: " + Thread.currentThread().getName());
        int deviceCount = 0;
        android.database.Cursor cursor = null;
        try {
            // Counts live devices on live gateways of every family owned by the user. count()
            // always yields one row. A failure is logged and 0 is returned.
            String sql = "select count() as count from device where uid in (SELECT DISTINCT uid FROM userGatewayBind WHERE familyId in (select familyId from family where userId = ?) and delFlag = 0) and delFlag = 0";
            cursor = getDB().rawQuery(sql, new String[]{userId});
            cursor.moveToFirst();
            deviceCount = cursor.getInt(0);
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        } finally {
            closeCursor(cursor);
        }
        MyLogger.hzqLog().d("deviceCount: " + deviceCount);
        return deviceCount;
    }

    /**
     * 获取家庭下的Mixpad设备，按楼层、房间、型号及创建时间排序，并补全房间和楼层信息
     *
     * @param familyId 家庭id
     * @return Mixpad设备列表
     */
    public List<Device> getFamilyMixpadDevices(String familyId) {
        List<Device> deviceList = new ArrayList<>();
        if (!TextUtils.isEmpty(familyId)) {
            // Type-114 devices on the family's live gateways, left-joined to room and floor names.
            // Rows are ordered by floor sequence, floor createTime, floorId, room sequence, room
            // createTime, then model and createTime.
            String sql = String.format(Locale.ENGLISH,
                    "select * from device,userGatewayBind left join (select room.roomId as rRoomId,room.floorId as rFloorId,room.sequence as rSequence,room.createTime as rCreateTime,roomName,floorName,floor.sequence as fSequence,floor.createTime as fCreateTime from room left join floor on room.floorId = floor.floorId) as r on r.rRoomId = device.roomId where device.delFlag = %d and deviceType = %d and device.uid = userGatewayBind.uid and userGatewayBind.familyId = ? and userGatewayBind.delFlag = %d order by r.fSequence,r.fCreateTime,r.rFloorId,r.rSequence,r.rCreateTime,device.model,device.createTime;",
                    0, 114, 0);
            String[] selectionArgs = new String[]{familyId};
            android.database.Cursor cursor = null;
            synchronized (DBHelper.LOCK) {
                try {
                    cursor = getDB().rawQuery(sql, selectionArgs);
                    while (cursor.moveToNext()) {
                        Device device = getSingleData(cursor);
                        String roomName = getString(cursor, "roomName");
                        String floorName = getString(cursor, "floorName");
                        String floorId = getString(cursor, "rFloorId");
                        device.setRoomName(roomName);
                        device.setFloorName(floorName);
                        device.setFloorId(floorId);
                        //没有房间时使用家庭默认房间的信息
                        if (StringUtil.isEmpty(device.getRoomId())) {
                            // A device without roomId takes the name of the family default room
                            // and its floor. These lookups run inside DBHelper.LOCK, and Java
                            // monitors are reentrant, so nested use of the same lock by these DAOs
                            // does not block.
                            Room room = RoomDao.getInstance().selFamilyDefaultRoom(familyId);
                            if (room != null) {
                                device.setRoomName(room.getRoomName());
                                Floor floor = FloorDao.getInstance().selFloor(room.getFloorId());
                                if (floor != null) {
                                    device.setFloorId(floor.getFloorId());
                                    device.setFloorName(floor.getFloorName());
                                }
                            }
                        }
                        deviceList.add(device);
                    }
                } catch (Exception e) {
                    MyLogger.kLog().e(e);
                } finally {
                    closeCursor(cursor);
                }
            }
            //按deviceId去重
            if (CollectionUtils.isNotEmpty(deviceList)) {
                // Keeps the first row per deviceId in sorted order, because the join can return a
                // device more than once.
                int size = deviceList.size();
                List<String> deviceIds = new ArrayList<>(size);
                List<Device> newDevices = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    Device device = deviceList.get(i);
                    String deviceId = device.getDeviceId();
                    if (!deviceIds.contains(deviceId)) {
                        deviceIds.add(deviceId);
                        newDevices.add(device);
                    }
                }
                deviceIds.clear();
                deviceList = newDevices;
            }
        }
        return deviceList;
    }

    /**
     * 获取家庭下的Mixpad设备，按创建时间倒序，并补全房间和楼层信息
     *
     * @param familyId 家庭id
     * @return Mixpad设备列表
     */
    public List<Device> getFamilyMixpadDevicesOrderByCreateTime(String familyId) {
        List<Device> deviceList = new ArrayList<>();
        if (!TextUtils.isEmpty(familyId)) {
            // Same query and room filling as getFamilyMixpadDevices, but newest createTime first.
            String sql = String.format(Locale.ENGLISH,
                    "select * from device,userGatewayBind left join (select room.roomId as rRoomId,room.floorId as rFloorId,room.sequence as rSequence,room.createTime as rCreateTime,roomName,floorName,floor.sequence as fSequence,floor.createTime as fCreateTime from room left join floor on room.floorId = floor.floorId) as r on r.rRoomId = device.roomId where device.delFlag = %d and deviceType = %d and device.uid = userGatewayBind.uid and userGatewayBind.familyId = ? and userGatewayBind.delFlag = %d order by device.createTime desc;",
                    0, 114, 0);
            String[] selectionArgs = new String[]{familyId};
            android.database.Cursor cursor = null;
            synchronized (DBHelper.LOCK) {
                try {
                    cursor = getDB().rawQuery(sql, selectionArgs);
                    while (cursor.moveToNext()) {
                        Device device = getSingleData(cursor);
                        String roomName = getString(cursor, "roomName");
                        String floorName = getString(cursor, "floorName");
                        String floorId = getString(cursor, "rFloorId");
                        device.setRoomName(roomName);
                        device.setFloorName(floorName);
                        device.setFloorId(floorId);
                        //没有房间时使用家庭默认房间的信息
                        if (StringUtil.isEmpty(device.getRoomId())) {
                            Room room = RoomDao.getInstance().selFamilyDefaultRoom(familyId);
                            if (room != null) {
                                device.setRoomName(room.getRoomName());
                                Floor floor = FloorDao.getInstance().selFloor(room.getFloorId());
                                if (floor != null) {
                                    device.setFloorId(floor.getFloorId());
                                    device.setFloorName(floor.getFloorName());
                                }
                            }
                        }
                        deviceList.add(device);
                    }
                } catch (Exception e) {
                    MyLogger.kLog().e(e);
                } finally {
                    closeCursor(cursor);
                }
            }
            //按deviceId去重
            if (CollectionUtils.isNotEmpty(deviceList)) {
                // Same first-occurrence dedup as getFamilyMixpadDevices, applied in
                // createTime-descending order.
                int size = deviceList.size();
                List<String> deviceIds = new ArrayList<>(size);
                List<Device> newDevices = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    Device device = deviceList.get(i);
                    String deviceId = device.getDeviceId();
                    if (!deviceIds.contains(deviceId)) {
                        deviceIds.add(deviceId);
                        newDevices.add(device);
                    }
                }
                deviceIds.clear();
                deviceList = newDevices;
            }
        }
        return deviceList;
    }

    /**
     * 获取对应设备类型的所有设备
     *
     * @param deviceType
     * @return
     */
    public List<Device> getDeviceByType(int deviceType) {
        String selection = String.format(Locale.ENGLISH, "%s= ? ", "deviceType");
        // Queries by type alone across all gateways. The extra boolean is passed to the base
        // getListData.
        List<Device> devices = getListData(selection, new String[]{deviceType + ""}, true);
        return devices;
    }

    /**
     * 不区分网关
     *
     * @param deviceType
     * @param irId
     * @return
     */
    public Device getDeviceByTypeAndIr(int deviceType, String irId) {
        // Not limited to a gateway: the first row with this type and irDeviceId anywhere is
        // returned.
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s= ?", "deviceType", "irDeviceId");
        return getData(selection, new String[]{deviceType + "", irId});
    }

    /**
     * 判断网关下是否有对应类型的设备
     *
     * @param uid        网关ID
     * @param deviceType 设备类型
     * @return true:有设备 false:没有设备
     */
    public boolean isHubHasDevice(String uid, int... deviceType) {
        if (StringUtil.isEmpty(uid) || deviceType == null) {
            return false;
        }
        int len = deviceType.length;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (i == len - 1) {
                sb.append(deviceType[i]);
            } else {
                sb.append(deviceType[i] + ",");
            }
        }
        // The uid is quoted with inner quotes doubled, so abc becomes 'abc', because
        // getDevicesByUidsAndTypes pastes it into the SQL. Empty varargs give an empty type
        // string, so the result is an empty list and false.
        List<Device> devices = getDevicesByUidsAndTypes("'" + uid.replace("'", "''") + "'", sb.toString(), "");
        if (!devices.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 是否是红外设备
     *
     * @param deviceId 设备id
     * @return
     */
    public boolean isIrDevice(String deviceId) {
        // True when some row has appDeviceId 10 at the same address as the given device, and the
        // given device is not of type 11. For example, a type-5 device sharing an address with an
        // appDeviceId-10 row returns true.
        return super.isDataExist(String.format(Locale.ENGLISH, "%s= ? and %s = (SELECT %s FROM %s WHERE %s=? and %s != ? )",
                "appDeviceId", "extAddr", "extAddr",
                "device", "deviceId", "deviceType"),
                new String[]{"10", deviceId, "11"});
    }

    /**
     * 查询所有电视设备。包括一体化电视
     *
     * @param familyId
     * @return
     */
    public List<Device> selAllTVDevices(String familyId) {
        // Joins TV_DEVICE_TYPE into the family type query, ordered by deviceType. An empty family
        // returns an empty list.
        String oderSQL = String.format(Locale.ENGLISH, "order by %s", "deviceType");
        List<Device> deviceList = getDevicesByDeviceTypes(familyId, TV_DEVICE_TYPE, oderSQL);
        return deviceList;
    }

    /**
     * 根据uid和型号查询设备
     *
     * @param uid
     * @param model
     * @return
     */
    public Device selDeviceByUidAndModel(String uid, String model) {
        // Returns the first row on the gateway with this model.
        String selection = String.format(Locale.ENGLISH, "%s = ? and %s = ?", "uid", "model");
        String selectionArgs[] = {uid, model};
        Device device = super.getData(selection, selectionArgs);
        return device;
    }

    /**
     * 获取p2p摄像头
     *
     * @param familyId
     * @return
     */
    public List<Device> selP2PCamera(String familyId) {
        List<Device> deviceList = new ArrayList<>();
        if (!StringUtil.isEmpty(familyId)) {
            synchronized (DBHelper.LOCK) {
                android.database.Cursor cursor = null;
                try {
                    // Joins device, cameraInfo and userGatewayBind for the family, keeping
                    // cameraInfo type 0 and rows whose three delFlags equal device.delFlag, which
                    // must be 0. GROUP BY device.deviceId returns each camera once.
                    String sql = String.format(Locale.ENGLISH, "SELECT * FROM %s,%s,%s WHERE %s.%s = %s.%s AND %s.%s = ? AND "
                            + "%s.%s = %s.%s AND %s.%s = %d AND %s.%s = %s.%s AND %s.%s = %s.%s AND %s.%s = %d GROUP BY %s.%s", "device", "cameraInfo", "userGatewayBind",
                            "device", "uid", "userGatewayBind", "uid"
                            , "userGatewayBind", "familyId"
                            , "device", "deviceId", "cameraInfo", "deviceId"
                            , "cameraInfo", "type", 0
                            , "device", "delFlag", "userGatewayBind", "delFlag"
                            , "device", "delFlag", "cameraInfo", "delFlag"
                            , "device", "delFlag", 0
                            , "device", "deviceId");
                    cursor = getDB().rawQuery(sql, new String[]{familyId});
                    while (cursor.moveToNext()) {
                        Device device = getSingleData(cursor);
                        deviceList.add(device);
                    }
                } catch (Exception e) {
                    // Errors are only printed. The cameras read before the failure are still
                    // BLE-filtered and returned.
                    e.printStackTrace();
                } finally {
                    DBHelper.closeCursor(cursor);
                }
            }
        }
        filterBleDevices(deviceList);
        return deviceList;
    }

    /**
     * 查询家庭下zigbee灯的个数
     *
     * @param familyId 家庭id
     * @return Zigbee灯的个数
     */
    public int selZigbeeLampCount(String familyId) {
        int count = 0;
        // Counts the list from selZigbeeLampsDevices, so only main devices with a lamp
        // subDeviceType are counted, each once.
        List<Device> zigbeeLamps = selZigbeeLampsDevices(familyId);
        if (!zigbeeLamps.isEmpty()) {
            count = zigbeeLamps.size();
        }
        return count;
    }

    public int selZigbeeLampCountByFamilyId(String familyId) {
        int count = 0;
        // Counts rows of types 0, 1, 19 and 38 after the join dedup. Unlike selZigbeeLampCount,
        // there is no main-device or subDeviceType check.
        List<Device> zigbeeLamps = selZigbeeLamsDeviceByFamilyId(familyId);
        if (!zigbeeLamps.isEmpty()) {
            count = zigbeeLamps.size();
        }
        return count;
    }

    /**
     * 查询zigbee调光灯
     *
     * @param familyId 家庭id
     * @return Zigbee调光灯列表
     */
    public List<Device> selZigbeeLampsDevices(String familyId) {
        List<Device> lampDevices = new ArrayList<>();
        String typeSQL = DeviceUtil.getZigbeeLampsSQL();
        // The shared ordering is concatenated into the format string before formatting, so it must
        // contain no % sign.
        List<Device> devices = getListDataByMultiTable("userGatewayBind",
                "uid",
                "uid",
                String.format(Locale.ENGLISH, "%s.%s = ? AND %s.%s IN(%s)" + DeviceUtil.getOrderBySQL(), "userGatewayBind",
                        "familyId",
                        "device",
                        "deviceType",
                        typeSQL),
                new String[]{familyId});
        List<String> deviceIds = new ArrayList<>();
        for (Device device : devices) {
            // Keeps main devices whose subDeviceType is not a non-lamp one, each deviceId once, in
            // the shared order.
            if (ProductManager.isMultipleMainDevice(device, false)
                    && !ProductManager.getInstance().isSubDeviceTypeNotLampDevice(device)
                    && !deviceIds.contains(device.getDeviceId())) {
                lampDevices.add(device);
                deviceIds.add(device.getDeviceId());
            }
        }
        return lampDevices;
    }

    /**
     * 查询zigbee调光灯
     *
     * @param familyId 家庭ID
     * @return Zigbee调光灯列表
     */
    public List<Device> selZigbeeLamsDeviceByFamilyId(String familyId) {
        return getDevicesByFamilyIdWidthType(familyId, 0, 1, 19, 38);
    }

    /**
     * 更新设备信息
     *
     * @param device
     */
    public void updateDevice(Device device) {
        // Matches on uid and deviceId and writes every column from getContentValues, so fields
        // left unset on the passed Device overwrite the stored values.
        if (device == null) {
            return;
        }
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s = ? ", "uid", "deviceId");
        String selectionArgs[] = {device.getUid(), device.getDeviceId()};
        super.updateColumn(getContentValues(device), selection, selectionArgs);
    }

    /**
     * 根据deviceId更新设备信息
     *
     * @param deviceId
     * @param uid
     */
    public void updateDeviceByDeviceId(String deviceId, String uid) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // An empty uid is still written; only null is refused. Every row with this deviceId is
        // moved to the given gateway.
        if (uid == null) {
            return;
        }
        String selection = String.format(Locale.ENGLISH, " %s = ? ", "deviceId");
        String selectionArgs[] = {deviceId};
        ContentValues contentValues = new ContentValues();
        contentValues.put("uid", uid);
        super.updateColumn(contentValues, selection, selectionArgs);
    }


    /**
     * Moves every device in the room, on any gateway, to the default room, for example after that
     * room is removed.
     */
    public void updateDeviceRoomToDefault(String roomId, String defaultRoomId) {
        String selection = String.format(Locale.ENGLISH, "%s= ?", "roomId");
        String selectionArgs[] = {roomId};
        ContentValues contentValues = new ContentValues();
        contentValues.put("roomId", defaultRoomId);
        super.updateColumn(contentValues, selection, selectionArgs);
    }


    @Override
    public ContentValues getContentValues(Device device) {
        // Starts from the base columns and adds the device ones. The column names must match the
        // ones getSingleData reads, or a round trip loses a field.
        ContentValues values = getBaseContentValues(device);
        values.put("deviceId", device.getDeviceId());
        values.put("extAddr", device.getExtAddr());
        values.put("endpoint", device.getEndpoint());
        values.put("profileID", device.getProfileID());
        values.put("deviceName", device.getDeviceName());
        values.put("appDeviceId", device.getAppDeviceId());
        values.put("deviceType", device.getDeviceType());
        values.put("zoneId", device.getZoneId());
        values.put("roomId", device.getRoomId());
        values.put("irDeviceId", device.getIrDeviceId());
        values.put("company", device.getCompany());
        values.put("model", device.getModel());
        values.put("sequence", device.getSequence());
        values.put("subDeviceType", device.getSubDeviceType());
        values.put("version", device.getVersion());
        values.put("blueExtAddr", device.getBlueExtAddr());
        values.put("isPreset", device.getIsPreset());
        values.put("groupId", device.getGroupId());
        return values;
    }

    @Override
    public Device getSingleData(android.database.Cursor cursor) {
        // setCommonEnd fills the shared base fields, and the rest are read by fixed column name. A
        // result set without these columns cannot be mapped here, so getMixpadHasAuthorityDevices,
        // whose columns are aliased, builds its Devices field by field instead.
        Device device = new Device();
        setCommonEnd(cursor, device);
        device.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        device.setEndpoint(cursor.getInt(cursor.getColumnIndex("endpoint")));
        device.setProfileID(cursor.getInt(cursor.getColumnIndex("profileID")));
        device.setAppDeviceId(cursor.getInt(cursor.getColumnIndex("appDeviceId")));
        device.setDeviceType(cursor.getInt(cursor.getColumnIndex("deviceType")));
        device.setZoneId(cursor.getInt(cursor.getColumnIndex("zoneId")));
        device.setRoomId(cursor.getString(cursor.getColumnIndex("roomId")));
        device.setIrDeviceId(cursor.getString(cursor.getColumnIndex("irDeviceId")));
        device.setExtAddr(cursor.getString(cursor.getColumnIndex("extAddr")));
        device.setDeviceName(cursor.getString(cursor.getColumnIndex("deviceName")));
        device.setCompany(cursor.getString(cursor.getColumnIndex("company")));
        device.setModel(cursor.getString(cursor.getColumnIndex("model")));
        device.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        device.setSubDeviceType(cursor.getInt(cursor.getColumnIndex("subDeviceType")));
        device.setVersion(cursor.getString(cursor.getColumnIndex("version")));
        device.setBlueExtAddr(cursor.getString(cursor.getColumnIndex("blueExtAddr")));
        device.setIsPreset(cursor.getInt(cursor.getColumnIndex("isPreset")));
        device.setGroupId(getString(cursor, "groupId"));
        return device;
    }

    @Override
    public void insertData(Device device) {
        // A Device without deviceId is never written, because every lookup and delete in this
        // class keys on it.
        if (TextUtils.isEmpty(device.getDeviceId())) {
            MyLogger.kLog().e("deviceId empty,not allow insert to database.");
            return;
        }

        // The stored row is read first so the incoming record can be compared with it and can
        // inherit its sequence.
        Device data = getDevice(device.getDeviceId());
        // A live record gets the current user's name. It is dropped if the stored row is a
        // Bluetooth or C1 lock updated later than the incoming one. An incoming sequence of 0
        // takes the stored sequence so that list order is kept.
        if (device.getDelFlag() == 0) {
            device.setUserName(UserCache.getCurrentUserName(context));
            //蓝牙锁或WiFi C1锁本地记录更新时间较新时不覆盖
            if (ProductManager.isBLELockOrWiFiC1Lock(data) && data.getUpdateTime() > device.getUpdateTime()) {
                MyLogger.kLog().d("old:" + data);
                MyLogger.kLog().d("new:" + device);
                MyLogger.hlog().w("本地设备更新时间大于要修改的新设备时间，不处理");
                return;
            }

            if (data != null && device.getSequence() == 0) {
                device.setSequence(data.getSequence());
            }
        } else {
            // A deleted record is written only if it is at least as new as the stored row. For
            // example, stored 200 and incoming 150 is ignored, while 200 and 200 is logged and
            // then replaced.
            if (data != null) {
                if (data.getUpdateTime() > device.getUpdateTime()) {
                    MyLogger.kLog().d("old:" + data);
                    MyLogger.kLog().d("new:" + device);
                    MyLogger.kLog().w("本地记录更新时间大于返回的更新时间");
                    return;
                } else if (data.getUpdateTime() == device.getUpdateTime()) {
                    MyLogger.kLog().w("本地记录更新时间等于返回的更新时间");
                }
            }
        }
        MyLogger.kLog().d(device);
        // Replaces any row with the same key, so both live and deleted records end up as a full
        // overwrite.
        super.replaceData(device);
    }

}

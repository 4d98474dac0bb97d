/*
 * Data-access singleton for the deviceStatus table: it maps rows to DeviceStatus objects and back,
 * and answers status queries for single devices, lists of devices, groups and gateways. Reads go
 * through the base-class helpers or raw queries under DBHelper.LOCK. Several reads adjust the
 * online flag in memory from related data: a binder device's row, a hub's row, the gateway online
 * cache or a hub check. Writes are guarded by updateTime, so a row is replaced or updated only
 * when the incoming updateTime is not older than the stored one. Group results are built from
 * member rows plus a synthetic or stored group row.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Action;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.GroupStatus;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.GatewayOnlineCache;
import com.zenlavex.homemate.sharedPreferences.GroupCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.SqlUtils;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.homemate.util.TimeConsumingHelper;
import com.tencent.wcdb.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the table name in tableName, which the inherited getData, getListData, replaceData and
 * updateColumn helpers use to build their SQL.
 */
public class DeviceStatusDao extends AbstractBaseDao<DeviceStatus> {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this one instance.
     */
    private static DeviceStatusDao ourInstance = new DeviceStatusDao();

    /**
     * Private so that the instance in ourInstance is the only one; it sets tableName before any
     * inherited helper can run.
     */
    private DeviceStatusDao() {
        tableName = "deviceStatus";
    }

    public static DeviceStatusDao getInstance() {
        return ourInstance;
    }

    /**
     * 获取到所有组的Map
     *
     * @param deviceList
     * @return <br/>
     * key:DeviceId
     * Map<String,DeviceStatus>
     */
    public Map<String, DeviceStatus> getDeviceGroupStatus(List<Device> deviceList) {
        // Only devices for which ProductManager.isGroup is true get an entry. Each entry costs a
        // getGroupStatus call, which runs several queries, so a long list means many round trips.
        Map<String, DeviceStatus> deviceStatusMap = new HashMap<>();
        for (Device device : deviceList) {
            if (ProductManager.isGroup(device)) {
                deviceStatusMap.put(device.getDeviceId(), getGroupStatus(device.getDeviceId()));
            }
        }
        return deviceStatusMap;
    }

    /**
     * Returns statuses keyed by deviceId for deviceList, and as a side effect appends every
     * device's ID to the caller's deviceIdList. An empty or null deviceList returns an empty map
     * before anything is added to that list.
     */
    public Map<String, DeviceStatus> getDeviceStatuses(List<Device> deviceList, List<String> deviceIdList) {
        TimeConsumingHelper.startTime("getDeviceStatuses()");
        Map<String, DeviceStatus> deviceStatusMap = new HashMap<>();
        if (CollectionUtils.isEmpty(deviceList)) {
            return deviceStatusMap;
        }

        // uidDeviceListMap groups, by gateway uid, the devices whose status is taken from that
        // uid's binder row. binderIdMap holds, per uid, the deviceId of a type 30 or 67 device in
        // the current family.
        Map<String, List<String>> uidDeviceListMap = new HashMap<>();
        Map<String, String> binderIdMap = new HashMap<>();
        Cursor c = null;
        // Selects type 30 and 67 devices whose gateway is bound to the current family, with
        // delFlag 0 on both device and binding. If a uid has several such devices, the last row
        // read wins in binderIdMap.
        String BINDER_SQL = String.format(Locale.ENGLISH,
                "SELECT device.uid,deviceId FROM device,userGatewayBind WHERE device.deviceType IN (%d,%d) AND device.uid = userGatewayBind.uid AND userGatewayBind.familyId = ? AND device.delFlag = userGatewayBind.delFlag AND device.delFlag = %d",
                30, 67, 0);
        String[] SELECT_SQL_PARAMS = new String[]{FamilyManager.getCurrentFamilyId()};
        synchronized (DBHelper.LOCK) {
            try {
                c = getDB().rawQuery(BINDER_SQL, SELECT_SQL_PARAMS);
                while (cursorMoveToNext(c)) {
                    String uid = getString(c, "uid");
                    String binderId = getString(c, "deviceId");
                    // Rows with an empty uid or deviceId are skipped, so those gateways fall back
                    // to direct lookup in the loop below.
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(binderId))
                        binderIdMap.put(uid, binderId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(c);
            }
        }
        List<String> deviceIds = new ArrayList<>();
        for (Device device : deviceList) {
            String deviceId1 = device.getDeviceId();
            // Filled for every device, not only the ones queried directly. The result loop uses it
            // to decide which rows a device may take as its own.
            deviceIdList.add(deviceId1);

            int deviceType = device.getDeviceType();
            // Type 30 and 67 devices always query their own deviceId, even when their uid also
            // appears in binderIdMap.
            if (deviceType == 30 || deviceType == 67) {
                deviceIds.add(deviceId1);
            } else {
                String uid = device.getUid();
                // A device under a uid with a binder queries the binder's deviceId instead of its
                // own. Example: device A with uid U and binder B gives deviceIds [B] and
                // uidDeviceListMap U -> [A], so A later receives B's status row.
                if (binderIdMap.containsKey(uid)) {
                    deviceIds.add(binderIdMap.get(uid));
                    List<String> devIds = uidDeviceListMap.get(uid);
                    if (devIds == null) {
                        devIds = new ArrayList<>();
                    }
                    devIds.add(deviceId1);
                    uidDeviceListMap.put(uid, devIds);
                } else {
                    deviceIds.add(deviceId1);
                }
            }
        }

        // Null IDs are dropped here, and the placeholder count matches the filtered array, so the
        // arguments always line up with the question marks.
        String[] deviceIdArgs = toSelectionArgs(deviceIds);
        // Ordered newest first, so for directly queried devices the containsKey check below keeps
        // the most recent row.
        String sql = String.format(Locale.ENGLISH,
                "SELECT * FROM deviceStatus WHERE deviceId in (%s) order by updateTime desc",
                getPlaceholders(deviceIdArgs.length));
        synchronized (DBHelper.LOCK) {
            try {

                c = getDB().rawQuery(sql, deviceIdArgs);
                while (cursorMoveToNext(c)) {
                    DeviceStatus deviceStatus = getSingleData(c);
                    if (deviceStatus == null) {
                        continue;
                    }
                    String deviceId1 = deviceStatus.getDeviceId();
                    String uid = deviceStatus.getUid();
                    // A row is shared only when its uid has a binder and its deviceId equals that
                    // binder's ID. Each device mapped to that uid then gets the same DeviceStatus
                    // object.
                    if (binderIdMap.containsKey(uid)) {
                        String binderId = binderIdMap.get(uid);
                        if (!TextUtils.isEmpty(binderId) && StringUtil.isEqual(deviceId1, binderId)) {
                            List<String> devIds = uidDeviceListMap.get(uid);
                            if (CollectionUtils.isNotEmpty(devIds)) {
                                for (String devId : devIds) {
                                    deviceStatusMap.put(devId, deviceStatus);
                                }
                            }
                        }
                    }
                    // The row is also stored under its own deviceId when that device was requested
                    // and has no entry yet. This covers binder devices that are themselves in
                    // deviceList, and devices without a binder.
                    if (deviceIdList.contains(deviceId1) && !deviceStatusMap.containsKey(deviceId1)) {
                        deviceStatusMap.put(deviceId1, deviceStatus);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(c);
            }
        }
        TimeConsumingHelper.logConsumingTime("getDeviceStatuses()");
        return deviceStatusMap;
    }


    /**
     * 根据组ID查询组成员状态
     *
     * @param groupId
     * @return
     */
    public List<DeviceStatus> getGroupMemberDeviceStatus(String groupId) {
        // GROUP BY deviceId returns at most one status row per member, even if several rows exist.
        // Members with delFlag other than 0 are excluded.
        String sql = "SELECT deviceStatus.* FROM deviceStatus ,groupMember WHERE deviceStatus.deviceId = groupMember.deviceId AND groupMember.delFlag = 0 AND groupMember.groupId = ? GROUP BY deviceStatus.deviceId ";
        String[] selectionArgs = new String[]{groupId};
        return getListDataByOriginalSql(sql, selectionArgs);
    }

    /**
     * 获取组在线、关、开，离线数量
     *
     * @param groupId
     * @return
     */

    public DeviceStatus getGroupStatus(String groupId) {
        // The rows are fresh objects from the query, so the online corrections below change only
        // these in-memory copies and are never written back.
        List<DeviceStatus> deviceStatuses = getGroupMemberDeviceStatus(groupId);
        int onlineOnCount = 0;
        int onlineOffCount = 0;
        int offlineCount = 0;
        // Caches, per gateway uid, the online value already resolved, so the hub query and the
        // cache lookup run at most once per uid within one call.
        Map<String, Integer> uidOnlineStatusMap = new HashMap<>();
        for (DeviceStatus deviceStatus : deviceStatuses) {

            String uid = deviceStatus.getUid();
            if (uidOnlineStatusMap.containsKey(uid)) {
                int online = uidOnlineStatusMap.get(uid);
                // A cached 0 forces a member that reports online to offline. A cached 1 leaves the
                // member's own flag unchanged.
                if (deviceStatus.isOnline() && online == 0)
                    deviceStatus.setOnline(0);
            } else {
                // When the uid has a type 114 device with a status row, that row's online value
                // decides whether every member under the uid is reachable.
                DeviceStatus mixPadHubDeviceStatus = getMixPadHubDeviceStatusList(uid);
                if (mixPadHubDeviceStatus != null) {
                    int hubOnline = mixPadHubDeviceStatus.getOnline();
                    uidOnlineStatusMap.put(uid, hubOnline);
                    if (deviceStatus.isOnline() && hubOnline == 0)
                        deviceStatus.setOnline(0);
                } else {
                    // Without such a row, GatewayOnlineCache decides. An offline gateway marks its
                    // members offline, while an online gateway keeps each member's own flag.
                    boolean isOnline = GatewayOnlineCache.isOnline(ViHomeApplication.getAppContext(), uid);
                    if (isOnline) {
                        uidOnlineStatusMap.put(uid, 1);
                    } else {
                        uidOnlineStatusMap.put(uid, 0);
                        if (deviceStatus.isOnline())
                            deviceStatus.setOnline(0);
                    }
                }
            }

            // value1 of 0 counts as on and any other value as off. Example: members (online, 0),
            // (online, 1) and (offline) give onlineOn 1, onlineOff 1 and offline 1.
            if (deviceStatus.isOnline()) {
                if (deviceStatus.getValue1() == 0) {
                    onlineOnCount++;
                } else {
                    onlineOffCount++;
                }
            } else {
                offlineCount++;
            }
        }
        // Uses the stored row for the group ID when one exists, so fields not set below keep their
        // stored values.
        DeviceStatus deviceStatus = DeviceStatusDao.getInstance().selRealDeviceStatus(groupId);
        if (deviceStatus == null) {
            // With no stored row, a blank status is created whose deviceId and statusId are both
            // the group ID.
            deviceStatus = new DeviceStatus();
            deviceStatus.setDeviceId(groupId);
            deviceStatus.setStatusId(groupId);

        }
        GroupStatus groupStatus = new GroupStatus();
        groupStatus.setOnlineOnCount(onlineOnCount);
        groupStatus.setOnlineOffCount(onlineOffCount);
        groupStatus.setOfflineCount(offlineCount);
        deviceStatus.setGroupStatus(groupStatus);
        // The group counts as online when at least one member is online; with the example above,
        // online is 1.
        deviceStatus.setOnline((onlineOffCount + onlineOnCount) > 0 ? 1 : 0);
        MyLogger.sLog().d("groupId:" + groupId + "groupStatus:" + groupStatus);
        // The group reads as on (value1 0) when any online member is on; otherwise value1 is 1.
        // With the example above, value1 is 0.
        deviceStatus.setValue1(onlineOnCount > 0 ? 0 : 1);
        // value2 and value3 always come from GroupCache for this group, replacing whatever the
        // stored row held.
        deviceStatus.setValue2(GroupCache.getTempLightValue2(ViHomeApplication.getContext(), groupId));
        deviceStatus.setValue3(GroupCache.getTempLightValue3(ViHomeApplication.getContext(), groupId));
        return deviceStatus;
    }

    public DeviceStatus getMixPadHubDeviceStatusList(String uid) {
        // Returns a single status row, through getDataByOriginalSql, for the type 114 device under
        // the given uid, or null if there is none. getGroupStatus uses it to decide the online
        // state of members under that uid.
        String sql = "SELECT deviceStatus.* FROM deviceStatus,device WHERE device.uid = ? AND device.deviceType = 114 AND device.deviceId = deviceStatus.deviceId";
        String[] selectionArgs = new String[]{uid};
        return getDataByOriginalSql(sql, selectionArgs);
    }

    /**
     * 获取多控开关下通道的设备状态
     *
     * @param deviceChannel
     * @return
     */
    public DeviceStatus getRgbwMainStatus(Device deviceChannel) {
        // Takes every non-deleted device and status pair that shares the channel's extAddr. A type
        // 19 row supplies the returned status and any other row supplies the action; for each, the
        // last row read wins.
        DeviceStatus deviceStatus = null;
        String sql = String.format(Locale.ENGLISH,
                "SELECT * FROM %s,%s WHERE %s.%s = %s.%s AND %s.%s = %s AND %s.%s = %s AND %s.%s = ? ",
                "device", "deviceStatus",
                "device", "deviceId", "deviceStatus", "deviceId",
                "device", "delFlag", 0,
                "deviceStatus", "delFlag", 0,
                "device", "extAddr");
        String[] SELECTION_ARGS = new String[]{deviceChannel.getExtAddr()};
        Cursor c = null;
        Action action = null;
        try {
            c = getDB().rawQuery(sql, SELECTION_ARGS);
            while (cursorMoveToNext(c)) {
                // Reads deviceType from the joined device columns, which SELECT * brings along
                // with the status columns.
                int deviceType = c.getInt(c.getColumnIndex("deviceType"));
                if (deviceType == 19)
                    deviceStatus = getSingleData(c);
                else action = getSingleData(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        } finally {
            closeCursor(c);
        }
        // When both were found and the other row has value1 0, the returned status is set to
        // value1 0 in memory only. Otherwise the type 19 row is returned as stored, or null if
        // none exists.
        if (null != deviceStatus && null != action) {
            if (action.getValue1() == 0) {
                deviceStatus.setValue1(0);
            }
        }
        return deviceStatus;
    }

    /**
     * 为设备组插入默认状态（已存在则不插入）
     *
     * @param deviceGroup
     */
    public void insertDeviceGroupDefaultDeviceStatus(Device deviceGroup) {
        // Uses INSERT ... SELECT ... WHERE NOT EXISTS, so calling it twice for the same group
        // leaves a single row. The fixed values, online 1, and the group's createTime, updateTime
        // and delFlag go straight into the SQL text.
        String sql = String.format(Locale.ENGLISH, "insert into %s " +
                        "(statusId,deviceId,value1,value2,value3,value4,online,createTime,updateTime,delFlag) " +
                        "select ?,?,'%d','%d','%d','%d','%d','%s','%s','%d' " +
                        "where not exists (select statusId from deviceStatus where statusId = ?);",
                tableName, 0, 128, 262, 0,
                1, deviceGroup.getCreateTime() + "", deviceGroup.getUpdateTime() + "", deviceGroup.getDelFlag());
        // The group ID fills three placeholders: statusId, deviceId and the statusId inside the
        // NOT EXISTS check.
        String[] args = new String[]{deviceGroup.getDeviceId(), deviceGroup.getDeviceId(), deviceGroup.getDeviceId()};
        executeSql(sql, args);
    }

    /**
     * Judging group state
     *
     * @param groupId
     * @return true: on<br>
     * false: off
     */
    public boolean isDeviceGroupOn(String groupId) {
        // The group is on when at least one non-deleted member has a non-deleted status that is
        // online with value1 0. No matching row, or an exception, gives false.
        String sql = String.format(
                Locale.ENGLISH,
                "select value1 from deviceStatus,groupMember where groupId = ? and deviceStatus.online = %d and deviceStatus.value1 = %d and deviceStatus.deviceId = groupMember.deviceId and deviceStatus.delFlag = %d and groupMember.delFlag = %d",
                1, 0, 0, 0);
        String[] args = new String[]{groupId};
        boolean isOn = false;
        synchronized (DBHelper.LOCK) {
            android.database.Cursor c = null;
            try {
                c = getCursor(sql, args);
                if (c != null) {
                    if (c.moveToFirst()) {
                        isOn = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(c);
            }
        }
        return isOn;
    }

    /**
     * 判断此ID所代表的设备是不是在线
     *
     * @param deviceId
     * @return
     */
    public boolean isOnline(String deviceId) {
        //根据deviceId查询设备信息
        Device device = DeviceDao.getInstance().getDevice(deviceId);
        // Returns true whenever there is no device, no matching device, or no status row. Only a
        // stored status can report offline.
        if (device != null) {
            DeviceStatus status = null;
            // For these device types, the status is read from the device that getIRDeviceByExtAddr
            // returns for the same uid and extAddr, not from the device itself.
            if (DeviceUtil.isIrDeviceByDeviceType(device.getDeviceType())) {
                //如果是红外设备，再查红外主控下的某个红外通道
                device = DeviceDao.getInstance().getIRDeviceByExtAddr(device.getUid(), device.getExtAddr());
            }
            if (device != null) {
                status = DeviceStatusDao.getInstance().selRealDeviceStatus(device);
            }
            if (status != null) {
                return status.isOnline();
            }
        }
        return true;
    }

    /**
     * 根据网关id和通讯模块类型，来选择状态表
     */
    public DeviceStatus selAlloneStatus(String uId) {
        DeviceStatusDao statusDao = DeviceStatusDao.getInstance();
        DeviceDao deviceDao = DeviceDao.getInstance();

        //根据网关id和通讯模块类型，来选择表
        Device device = deviceDao.getWifiDeviceByUid(uId, 30);

        return statusDao.selDeviceStatus(device);
    }

    /**
     * Null device gives null. Otherwise the newest stored row is read and may be adjusted in
     * memory.
     */
    public DeviceStatus selDeviceStatus(Device device) {
        if (device == null) {
            return null;
        }
        DeviceStatus status = selRealDeviceStatus(device);
        boolean useRealOnlineStatus = DeviceUtil.isUseRealOnlineStatusDevice(device.getDeviceType());
        // For device types that do not use their real online status, a device whose uid belongs to
        // a hub is reported online, whatever the stored flag says. The row itself is not changed.
        if (!useRealOnlineStatus) {

            if (status != null) {
                ProductManager productManager = ProductManager.getInstance();
                if (productManager.isHubByUid(device.getUid())) {
                    status.setOnline(1);
                }
            }
        }
        return status;
    }

    /**
     * 查询一个房间中 设备的状态
     */
    public List<DeviceStatus> selDeviceStatusByFamilyId(String familyId, String roomId) {
        // Passes the room's devices to selDevicesStatuses, so the same hub adjustment applies.
        List<Device> bindDevices = DeviceDao.getInstance().getDevicesByRoom(familyId, roomId, 1);
        return selDevicesStatuses(bindDevices);
    }


    /**
     * 查询网关下所有的状态
     */
    public List<DeviceStatus> selDeviceStatuses(String uId) {
        // Returns every row whose uid column matches. No hub adjustment or updateTime ordering is
        // applied.
        return super.getListData(String.format(Locale.ENGLISH, "%s= ? ",
                "uid"), new String[]{uId});
    }

    /**
     * 根据device 集合查询device 状态
     *
     * @param bindDevices
     * @return
     */
    public List<DeviceStatus> selDevicesStatuses(List<Device> bindDevices) {
        List<DeviceStatus> statuses = new ArrayList<>();

        // A null or empty list returns an empty list without querying. Devices that have no status
        // row are simply missing from the result.
        if (bindDevices != null && !bindDevices.isEmpty()) {
            Map<String, Device> deviceMap = new HashMap<>();
            List<String> bindDeviceIds = new ArrayList<>();
            for (Device bindDevice : bindDevices) {
                bindDeviceIds.add(bindDevice.getDeviceId());
                // If two devices share a deviceId, the later one in the list is the one used for
                // the hub check.
                deviceMap.put(bindDevice.getDeviceId(), bindDevice);
            }
            String[] bindDeviceIdArgs = toSelectionArgs(bindDeviceIds);

            statuses = super.getListData(String.format(Locale.ENGLISH, "%s in (%s)",
                    "deviceId", getPlaceholders(bindDeviceIdArgs.length)), bindDeviceIdArgs);

            for (DeviceStatus status : statuses) {
                Device device = deviceMap.get(status.getDeviceId());
                int deviceType = device.getDeviceType();

                ProductManager productManager = ProductManager.getInstance();
                // Same rule as selDeviceStatus(Device): under a hub, types that do not use their
                // real online status are reported online, in memory only.
                if (productManager.isHubByUid(device.getUid())) {
                    if (!DeviceUtil.isUseRealOnlineStatusDevice(deviceType)) {
                        status.setOnline(1);
                    }
                }
            }
        }
        return statuses;
    }


    /**
     * 如果是红外设备，因为在设备列表中，只会出现设备面板中的第一个设备，而无法知道其他的红外设备状态，所以
     * 直接查询对应红外主控下红外设备中的一个
     *
     * @param stbId
     * @param extAddr
     * @return
     */
    public DeviceStatus selIrDeviceStatus(String stbId, String extAddr) {
        DeviceDao infraredDeviceDao = DeviceDao.getInstance();
        // stbId is passed as the uid argument of getIRDeviceByExtAddr. A missing device yields
        // null through selDeviceStatus.
        Device deviceDB = infraredDeviceDao.getIRDeviceByExtAddr(stbId, extAddr);
        return selDeviceStatus(deviceDB);
    }

    /**
     * 根据deviceId查询设备状态
     */
    public DeviceStatus selManagerDeviceStatus(String deviceId) {
        // Plain lookup by deviceId with no ordering and no online adjustment.
        return super.getData(String.format(Locale.ENGLISH, "%s=?", "deviceId"),
                new String[]{deviceId});
    }

    /**
     * 获取组内在线且开启的设备数量
     */
    public int selOnlineOnCount(String groupId) {
        // Counts distinct groupMemberId values, so several status rows for one member still count
        // once. Only online members with value1 0 are counted.
        String sql = "select count(DISTINCT groupMember.groupMemberId) from groupMember,deviceStatus where " +
                "groupMember.groupId = ? and " +
                "groupMember.deviceId = deviceStatus.deviceId and " +
                "groupMember.delFlag = 0 and " +
                "deviceStatus.online = 1 and " +
                "deviceStatus.value1 = 0 and " +
                "deviceStatus.delFlag = 0";
        String[] args = new String[]{groupId};
        return getDataCountBySql(sql, args);
    }

    /**
     * 获取组内在线且关闭的设备数量
     */
    public int selOnlineOffCount(String groupId) {
        // Same query as selOnlineOnCount, but for online members with value1 1.
        String sql = "select count(DISTINCT groupMember.groupMemberId) from groupMember,deviceStatus where " +
                "groupMember.groupId = ? and " +
                "groupMember.deviceId = deviceStatus.deviceId  and " +
                "groupMember.delFlag = 0 and " +
                "deviceStatus.online = 1 and " +
                "deviceStatus.value1 = 1 and " +
                "deviceStatus.delFlag = 0";
        String[] args = new String[]{groupId};
        return getDataCountBySql(sql, args);
    }

    /**
     * 获取组内离线设备数量
     */
    public int selOfflineCount(String groupId) {
        // Counts offline members without checking value1. These three counts can differ from
        // getGroupStatus, which also applies hub and gateway overrides.
        String sql = "select count(DISTINCT groupMember.groupMemberId) from groupMember,deviceStatus where " +
                "groupMember.groupId = ? and " +
                "groupMember.deviceId = deviceStatus.deviceId  and " +
                "groupMember.delFlag = 0 and " +
                "deviceStatus.online = 0 and " +
                "deviceStatus.delFlag = 0";
        String[] args = new String[]{groupId};
        return getDataCountBySql(sql, args);
    }

    /**
     * Reads the stored online column directly, with no hub or gateway adjustment. A null id, no
     * matching non-deleted row or a query error gives false.
     */
    public boolean selRealDeviceOnlineStatus(String deviceId) {
        if (deviceId == null) {
            return false;
        }
        int onlineStatus = 0;
        String sql = String.format(Locale.ENGLISH, "select %s from %s where %s= ? and %s=%d",
                "online", tableName, "deviceId", "delFlag", 0);
        String[] __PARAM = new String[]{deviceId};
        Cursor c = null;
        synchronized (DBHelper.LOCK) {
            try {
                c = getDB().rawQuery(sql, __PARAM);
                // If several rows match, the value from the last one read decides the result.
                while (cursorMoveToNext(c)) {
                    onlineStatus = getInt(c, "online");
                }
            } catch (Exception e) {
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(c);
            }
        }

        return onlineStatus == 1;

    }

    /**
     * 查询设备状态
     *
     * @param deviceDB
     */
    public DeviceStatus selRealDeviceStatus(Device deviceDB) {
        if (deviceDB == null) {
            return null;
        }
        // Orders by updateTime descending so that, when a device has several rows, getData returns
        // the newest one.
        return super.getData(String.format(Locale.ENGLISH, "%s= ? order by %s desc", "deviceId", "updateTime"),
                new String[]{deviceDB.getDeviceId()});
    }

    public void updDeviceOnline(String uid, int online) {
        // Passes uid to selDeviceStatus(String), which looks it up as a deviceId. The status read
        // may already carry a hub adjustment, and it is written back together with the new online
        // value.
        DeviceStatus deviceStatus = selDeviceStatus(uid);
        if (deviceStatus != null) {
            deviceStatus.setOnline(online);
            updDeviceStatus(deviceStatus);
        }
    }

    public void updDeviceOnlineByDeviceId(String deviceId, int online) {
        // Reads through the device table, sets online and writes the whole row back through the
        // updateTime-guarded update below.
        DeviceStatus deviceStatus = selDeviceStatus(deviceId);
        if (deviceStatus != null) {
            deviceStatus.setOnline(online);
            updDeviceStatus(deviceStatus);
        }
    }

    public void updDeviceOnlineByUid(String uid, int online) {
        // Sets online on every row under the uid in one statement, with no updateTime check.
        String[] args = new String[]{online + "", uid};

        String sql = String.format(Locale.ENGLISH, "update %s set %s = ? where %s= ?", tableName, "online", "uid");
        super.executeSql(sql, args);
    }


    public void updDeviceStatus(DeviceStatus deviceStatus) {
        // 更新设备行（更新符合条件的行）
        String statusId = deviceStatus.getStatusId();
        long updateTime = deviceStatus.getUpdateTime();
        // Rows are matched by statusId when the status has one, otherwise by deviceId.
        if (!StringUtil.isEmpty(statusId)) {
            // With a positive updateTime, only rows whose stored updateTime is not newer are
            // written. Example: stored 1000 and incoming 900 match no row, so nothing changes;
            // incoming 1000 or later overwrites.
            if (updateTime > 0) {
                String whereClause = String.format(Locale.ENGLISH, "%s= ? AND %s <= ?",
                        "statusId", "updateTime");
                String[] whereArgs = new String[]{deviceStatus.getStatusId(), updateTime + ""};
                super.updateColumn(getContentValues(deviceStatus), whereClause, whereArgs);
            } else {
                String whereClause = String.format(Locale.ENGLISH, "%s= ? ",
                        "statusId");
                String[] whereArgs = new String[]{deviceStatus.getStatusId()};
                super.updateColumn(getContentValues(deviceStatus), whereClause, whereArgs);
            }
        } else {
            if (updateTime > 0) {
                String whereClause = String.format(Locale.ENGLISH, "%s= ? AND %s <= ?",
                        "deviceId", "updateTime");
                String[] whereArgs = new String[]{deviceStatus.getDeviceId(), updateTime + ""};
                super.updateColumn(getContentValues(deviceStatus), whereClause, whereArgs);
            } else {
                String whereClause = String.format(Locale.ENGLISH, "%s= ? ",
                        "deviceId");
                String[] whereArgs = new String[]{deviceStatus.getDeviceId()};
                super.updateColumn(getContentValues(deviceStatus), whereClause, whereArgs);
            }
        }
    }


    /**
     * 在get 方向 将查询结果转换成DeviceStatus 实体
     *
     * @param cursor 获取到的结果
     * @return DeviceStatus
     */
    @Override
    public DeviceStatus getSingleData(android.database.Cursor cursor) {
        // Reads columns by name, so the cursor may come from a join or SELECT * as long as these
        // columns are present. setCommonEnd then fills the fields shared with other tables.
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        deviceStatus.setStatusId(cursor.getString(cursor
                .getColumnIndex("statusId")));
        deviceStatus.setValue1(cursor.getInt(cursor.getColumnIndex("value1")));
        deviceStatus.setValue2(cursor.getInt(cursor.getColumnIndex("value2")));
        deviceStatus.setValue3(cursor.getInt(cursor.getColumnIndex("value3")));
        deviceStatus.setValue4(cursor.getInt(cursor.getColumnIndex("value4")));
        deviceStatus.setOnline(cursor.getInt(cursor.getColumnIndex("online")));
        deviceStatus.setAlarmType(cursor.getInt(cursor.getColumnIndex("alarmType")));
        deviceStatus.setGroupId(getString(cursor, "groupId"));
        setCommonEnd(cursor, deviceStatus);
        return deviceStatus;
    }

    /**
     * 在insert方向 将实体转换成contentValue
     *
     * @param deviceStatus 需要转换的实体
     * @return ContentValues
     */
    @Override
    public ContentValues getContentValues(DeviceStatus deviceStatus) {
        // getBaseContentValues supplies the common columns; the status-specific columns are added
        // on top, so replaceData and updateColumn write the full row.
        ContentValues values = getBaseContentValues(deviceStatus);
        values.put("statusId", deviceStatus.getStatusId());
        values.put("deviceId", deviceStatus.getDeviceId());
        values.put("value1", deviceStatus.getValue1());
        values.put("value2", deviceStatus.getValue2());
        values.put("value3", deviceStatus.getValue3());
        values.put("value4", deviceStatus.getValue4());
        values.put("online", deviceStatus.getOnline());
        values.put("alarmType", deviceStatus.getAlarmType());
        values.put("groupId", deviceStatus.getGroupId());
        return values;
    }

    @Override
    public void insertData(DeviceStatus deviceStatus) {
        // Reads the stored updateTime for the same statusId, or for the deviceId when statusId is
        // empty, before deciding whether to write.
        long updateTime = 0;
        if (!StringUtil.isEmpty(deviceStatus.getStatusId())) {
            updateTime = getArraySingleLongData("updateTime", String.format(
                    Locale.ENGLISH, "%s= ? ",
                    "statusId"), new String[]{deviceStatus.getStatusId()}, true);
        } else {
            updateTime = getArraySingleLongData("updateTime", String.format(
                    Locale.ENGLISH, "%s= ? ",
                    "deviceId"), new String[]{deviceStatus.getDeviceId()}, true);
        }

        // A positive incoming updateTime is written only when the stored time is not later.
        // Example: stored 2000 and incoming 1500 is skipped; with no positive incoming time, the
        // row is always replaced.
        if (deviceStatus.getUpdateTime() > 0) {
            if (updateTime <= deviceStatus.getUpdateTime()) {
                super.replaceData(deviceStatus);
            }
        } else {
            super.replaceData(deviceStatus);
        }
    }

    /**
     * Same newest-row lookup as the Device overload, keyed by a raw deviceId. A null id returns
     * null.
     */
    public DeviceStatus selRealDeviceStatus(String deviceid) {
        if (deviceid == null) {
            return null;
        }
        return super.getData(String.format(Locale.ENGLISH, "%s= ? order by %s desc", "deviceId", "updateTime"),
                new String[]{deviceid});
    }

    /**
     * 根据DeviceId查询当前设备的状态
     *
     * @param deviceId 设备ID
     * @return 设备状态
     */
    public DeviceStatus selDeviceStatus(String deviceId) {
        // Resolves the device first, so an id missing from the device table gives null even if a
        // status row exists.
        DeviceDao deviceDao = DeviceDao.getInstance();
        Device device = deviceDao.getDevice(deviceId);
        if (device == null) {
            return null;
        }
        return selDeviceStatus(device);
    }

    /**
     * 更新当前设备的状态，不存在时插入
     *
     * @param uid        网关ID
     * @param device
     * @param value1     value1
     * @param value2     value2
     * @param value3     value3
     * @param value4     value4
     * @param alarmType  alarmType
     * @param onLine     在线离线
     * @param updateTime 状态更新时间
     * @return DeviceStatus
     */
    public DeviceStatus updDeviceStatus(String uid, Device device, int value1,
                                        int value2, int value3, int value4, int alarmType, int onLine,
                                        long updateTime) {
        // Reads the newest stored row. device must not be null, since its deviceId is read in both
        // branches.
        DeviceStatus updDeviceStatus = DeviceStatusDao.getInstance()
                .selRealDeviceStatus(device);
        if (updDeviceStatus != null) {
            updDeviceStatus.setUid(uid);
            updDeviceStatus.setDeviceId(device.getDeviceId());
            // -1 means leave the field unchanged. On an existing row the stored value stays; on a
            // new row the DeviceStatus default stays.
            if (value1 != -1) {
                updDeviceStatus.setValue1(value1);

            }
            if (value2 != -1) {
                updDeviceStatus.setValue2(value2);

            }
            if (value3 != -1) {
                updDeviceStatus.setValue3(value3);

            }
            if (value4 != -1) {
                updDeviceStatus.setValue4(value4);
            }
            // alarmType has no -1 sentinel and is always overwritten.
            updDeviceStatus.setAlarmType(alarmType);

            // A time of 0 or less keeps the stored updateTime, so the guarded update then matches
            // the stored row itself.
            if (updateTime > 0) {
                updDeviceStatus.setUpdateTime(updateTime);
            }

            if (onLine != -1) {
                updDeviceStatus.setOnline(onLine);
            }
            // Writes through updDeviceStatus(DeviceStatus), so a stale updateTime leaves the
            // database unchanged even though the returned object holds the new values.
            updDeviceStatus(updDeviceStatus);
        } else {
            // No row exists yet. The new object has no statusId, so insertData checks and writes
            // by deviceId.
            updDeviceStatus = new DeviceStatus();
            updDeviceStatus.setUid(uid);
            updDeviceStatus.setDeviceId(device.getDeviceId());
            if (value1 != -1) {
                updDeviceStatus.setValue1(value1);

            }
            if (value2 != -1) {
                updDeviceStatus.setValue2(value2);

            }
            if (value3 != -1) {
                updDeviceStatus.setValue3(value3);

            }
            if (value4 != -1) {
                updDeviceStatus.setValue4(value4);

            }
            updDeviceStatus.setAlarmType(alarmType);
            if (updateTime > 0)
                updDeviceStatus.setUpdateTime(updateTime);
            if (onLine != -1) {
                updDeviceStatus.setOnline(onLine);
            }
            insertData(updDeviceStatus);
        }
        // Returns the in-memory object whether or not the guarded write changed the database.
        return updDeviceStatus;
    }


    /**
     * 更新当前设备的状态，不存在时插入
     *
     * @param uid        网关ID
     * @param device
     * @param value1     value1
     * @param value2     value2
     * @param value3     value3
     * @param value4     value4
     * @param alarmType  alarmType
     * @param updateTime 状态更新时间
     * @return DeviceStatus
     */
    public DeviceStatus updDeviceStatus(String uid, Device device, int value1,
                                        int value2, int value3, int value4, int alarmType, long updateTime) {
        // Same as the overload above, but online is never touched. An existing row keeps its flag
        // and a new one keeps the DeviceStatus default.
        DeviceStatus updDeviceStatus = DeviceStatusDao.getInstance()
                .selRealDeviceStatus(device);
        if (updDeviceStatus != null) {
            updDeviceStatus.setUid(uid);
            updDeviceStatus.setDeviceId(device.getDeviceId());
            if (value1 != -1) {
                updDeviceStatus.setValue1(value1);

            }
            if (value2 != -1) {
                updDeviceStatus.setValue2(value2);

            }
            if (value3 != -1) {
                updDeviceStatus.setValue3(value3);

            }
            if (value4 != -1) {
                updDeviceStatus.setValue4(value4);
            }
            updDeviceStatus.setAlarmType(alarmType);

            // A time of 0 or less keeps the stored updateTime, so the guarded update still matches
            // the stored row.
            if (updateTime > 0) {
                updDeviceStatus.setUpdateTime(updateTime);
            }
            // Writes through the updateTime-guarded update, as in the overload above.
            updDeviceStatus(updDeviceStatus);
        } else {
            // No row exists yet, so a new object keyed by deviceId is built and stored through the
            // guarded insertData.
            updDeviceStatus = new DeviceStatus();
            updDeviceStatus.setUid(uid);
            updDeviceStatus.setDeviceId(device.getDeviceId());
            if (value1 != -1) {
                updDeviceStatus.setValue1(value1);

            }
            if (value2 != -1) {
                updDeviceStatus.setValue2(value2);

            }
            if (value3 != -1) {
                updDeviceStatus.setValue3(value3);

            }
            if (value4 != -1) {
                updDeviceStatus.setValue4(value4);

            }
            updDeviceStatus.setAlarmType(alarmType);
            if (updateTime > 0)
                updDeviceStatus.setUpdateTime(updateTime);
            insertData(updDeviceStatus);
        }
        return updDeviceStatus;
    }

    /**
     * Updates only the value columns not passed as -1, on every row with this deviceId, with no
     * updateTime check.
     */
    public void updDeviceStatus(String deviceId, int value1, int value2, int value3, int value4) {
        // 更新设备行（更新符合条件的行）
        ContentValues contentValues = new ContentValues();
        if (value1 != -1) {
            contentValues.put("value1", value1);
        }
        if (value2 != -1) {
            contentValues.put("value2", value2);
        }
        if (value3 != -1) {
            contentValues.put("value3", value3);
        }
        if (value4 != -1) {
            contentValues.put("value4", value4);
        }

        String whereClause = String.format(Locale.ENGLISH, "%s= ? ", "deviceId");
        String[] whereArgs = new String[]{deviceId};

        super.updateColumn(contentValues, whereClause, whereArgs);
    }

    /**
     * Skips null IDs so that the argument array never holds null. Duplicate IDs are kept.
     */
    private static String[] toSelectionArgs(List<String> ids) {
        List<String> args = new ArrayList<>();
        for (String id : ids) {
            if (id != null) {
                args.add(id);
            }
        }
        return args.toArray(new String[args.size()]);
    }

    /**
     * Produces one question mark per argument, separated by commas. Example: a count of 3 gives
     * "?,?,?", and 0 gives an empty string.
     */
    private static String getPlaceholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('?');
        }
        return sb.toString();
    }

}

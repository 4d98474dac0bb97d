/*
 * Groups integer device types into named categories and answers type questions for the rest of the
 * app. getDeviceTypes maps a category constant or bare number to an ordered list of types, and
 * getTypeSQL joins such a list into comma-separated text for SQL IN clauses. Many helpers either
 * test one type against one of these lists or join a list for a query. The deletion helpers remove
 * a device's rows from the DAOs for messages, linkages, scene binds, remote binds, IR data, themes
 * and frequently-used modes; deleteSingleDevice also deletes hub siblings that share the device's
 * extAddr. Other helpers read persisted state through DAO singletons and the current user and
 * family caches to decide online status, power-on configuration support, creation time and energy
 * reminders; the class itself holds no state.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.ble.utils.BleLockUtils;
import com.zenlavex.homemate.bo.AppSetting;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.dao.AppSettingDao;
import com.zenlavex.homemate.dao.CustomChannelDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceDescDao;
import com.zenlavex.homemate.dao.DeviceIrDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.FrequentlyModeDao;
import com.zenlavex.homemate.dao.KKIrDao;
import com.zenlavex.homemate.dao.LinkageConditionDao;
import com.zenlavex.homemate.dao.LinkageOutputDao;
import com.zenlavex.homemate.dao.MessageCommonDao;
import com.zenlavex.homemate.dao.MessageDao;
import com.zenlavex.homemate.dao.MessagePushDao;
import com.zenlavex.homemate.dao.RemoteBindDao;
import com.zenlavex.homemate.dao.SceneBindDao;
import com.zenlavex.homemate.dao.ThemeDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:设备Util类
 */
public class DeviceUtil {

    /**
     * Category selectors passed to getDeviceTypes. They are switch case labels there, so every
     * value must stay distinct or the switch will not compile. Categories 1, 3, 4, 5 and 7 have no
     * constant and are selected by bare numbers, so a new constant must not reuse those numbers
     * either.
     */
    public static final int HOME_DEVICES = 0;//首页设备
    public static final int SECURITY_DEVICE = 10;//安防设备
    public static final int DEVICE_HOME_NOT_SHOW = 6;//首页不展示的设备
    public static final int DEVICE_CAN_ARM = 12;//可设防的设备
    public static final int MAGNETIC = 9;//门磁
    public static final int HUB_ALL_DEVICES = 2;//所有hub子设备
    public static final int SECURITY_SUB_DEVICE = 21;//安防子设备
    /**
     * Private selectors, reached from outside only through getSceneBindDeviceTypes and
     * getScenePanelDeviceTypes, which return the joined SQL text rather than the array.
     */
    private static final int SCENE_BIND_DEVICES = 16;//场景绑定显示的设备
    private static final int SCENE_PANEL_DEVICES = 17;//情景面板显示的设备
    /**
     * The AND case in getDeviceTypes falls through into this OR case, so the AND list is always a
     * superset of the OR list. Entries removed from the OR case also disappear from the AND
     * result.
     */
    private static final int LINKAGE_CONDITION_DEVICE_OR = 15;//联动"或",添加设备时可以显示的列表
    private static final int LINKAGE_CONDITION_DEVICE_AND = 23;//联动"并",添加设备时可以显示的列表
    public static final int OTHER_DEVICE = 11;//其他设备
    public static final int MIXPADGGL_DEVICES = 27;//mixpad GGL显示的设备
    public static final int MIXPAD_LINUX_S_AND_MINI = 28;//mixpad linux S 和 mini显示的设备
    public static final int WIDGET_NEED_SOCKET_LAMP = 8;//widget需要的插座和灯
    public static final int MIXPAD_DEVICES = 18;//mixpad显示的设备
    public static final int WIGDET_DEVICES = 19;//widget显示的设备
    public static final int MIXPAD_FAST_CONTROL_DEVICE = 20;//mixpad快捷控制设备
    public static final int SECURITY_MESSAGE = 13;//安防消息处理的设备筛选
    public static final int MIXPAD_C_DEVICES = 24;//mixpad C显示的设备
    public static final int MIXPAD_AND_HUB = 25;//mixpad和hub显示的设备
    public static final int MIXPAD_1ST = 26;//mixpad一代显示的设备
    public static final int OTHER_SUB_DEVICE = 14;//其他子设备
    public static final int OTHER_DEVICE_EXCLUDE_MIXPAD = 22;//除mixpad外的其他设备

    /**
     * 删除设备相关的东西
     *
     * @param userId
     * @param deviceId
     */
    public static void delDevice(String userId, String deviceId) {
        // A null or empty id returns before any DAO is called, so a blank id deletes nothing at
        // all.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // DeviceDao删除指定设备号的设备
        DeviceDao.getInstance().delDeviceById(deviceId);
        // 删除当前用户和deviceId的Message
        new MessageDao().delMessagesByUserIdAndDeviceId(UserCache.getCurrentUserId(ViHomeApplication.getContext()), deviceId);
        // 删除当前家庭和deviceId的MessageCommon
        MessageCommonDao.getInstance().delMessageCommonsByFamilyIdAndDeviceId(FamilyCache.getCurrentFamilyId(), deviceId);
        //删除本地KKIR表中关于该控制设备的KK数据
        KKIrDao.getInstance().delIrByBindDeviceId(deviceId);
        // Only the device row, messages, message commons, KK IR data and frequently-used modes are
        // removed here. Linkages, scene binds, remote binds, themes and hub siblings are left
        // alone; deleteSingleDevice does the wider cleanup. Messages are matched by the user id
        // read from UserCache at call time, and message commons by the current family id.
        new FrequentlyModeDao().deleteFrequentlyMode(deviceId);
    }

    /**
     * 删除指定bindDeviceId的RemoteBind
     *
     * @param bindDeviceId
     */
    public static void delRemoteBindByBindDeviceId(String bindDeviceId) {
        if (TextUtils.isEmpty(bindDeviceId)) {
            return;
        }
        //删除该控制设备的按键绑定
        MyLogger.wlog().i("删除Zigbee设备，同时删除对应的遥控器绑定；delete device deviceId = " + bindDeviceId);
        // Rows are matched on their bindDeviceId column, so this clears every remote key binding
        // that targets the given device. It does not clear bindings owned by the device.
        new RemoteBindDao().delRemoteBindByBindDeviceId(bindDeviceId);
    }

    /**
     * 根据设备ID删除联动相关数据
     *
     * @param context
     * @param deviceId (删除指定deviceId的LinkageOutput、LinkageCondition、SceneBind)
     */
    public static void deleteLinkageByDeviceId(Context context, String deviceId) {
        // There is no empty-id guard, so the id goes straight to deleteDataByColumn. Linkage
        // outputs, linkage conditions and scene binds are each cleared by their "deviceId" column,
        // and the three deletes are independent of each other.
        MyLogger.hlog().d("deleteLinkageByDeviceId:::mDeviceId:" + deviceId);
        new LinkageOutputDao().deleteDataByColumn("deviceId", deviceId);
        LinkageConditionDao.getInstance().deleteDataByColumn("deviceId", deviceId);
        new SceneBindDao().deleteDataByColumn("deviceId", deviceId);
    }

    /**
     * 删除单个设备
     *
     * @param context
     * @param device
     */
    public static void deleteSingleDevice(Context context, Device device) {
        // A null device returns early, so none of the DAOs below are touched.
        if (device == null) {
            return;
        }
        // deviceIds and devices are filled in step: deviceIds is used only to avoid duplicates and
        // for the log line, and devices drives the per-device deletion loop below.
        ArrayList<String> deviceIds = new ArrayList<String>();
        ArrayList<Device> devices = new ArrayList<Device>();
        // These four cleanups (linkages, remote binds, custom channels, device IR) and the theme
        // deletion further down apply only to the device passed in, never to the hub siblings
        // collected next.
        deleteLinkageByDeviceId(context, device.getDeviceId());
        delRemoteBindByBindDeviceId(device.getDeviceId());
        CustomChannelDao.getInstance().deleteAll(device.getDeviceId());
        DeviceIrDao.getInstance().delDeviceIr(device.getDeviceId());
        deviceIds.add(device.getDeviceId());
        devices.add(device);

        String hubUid = device.getUid();
        DeviceDao deviceDao = DeviceDao.getInstance();
        // Expansion happens only when the device's uid identifies a hub and the device has a
        // non-empty extAddr. In that case every device under the same hub uid with the same
        // extAddr is collected. For example, a sub-device exposed as two endpoints sharing extAddr
        // "A" yields two rows, and both are then deleted.
        if (ProductManager.getInstance().isHubByUid(hubUid) && !TextUtils.isEmpty(device.getExtAddr())) {
            List<Device> hubDevices = deviceDao.getDevicesByExtAddr(hubUid, device.getExtAddr());
            // The device is re-read from the database by id. If it is no longer stored, or its
            // stored appDeviceId equals 65535, no siblings are added and only the passed device is
            // processed by the loop.
            Device hubDevice = deviceDao.getDevice(device.getDeviceId());
            if (hubDevice != null && hubDevice.getAppDeviceId() != 65535) {
                //同时删除该hub下相同extAddr的所有设备
                for (Device hubDevice1 : hubDevices) {
                    // The contains check means the original device is not added a second time if
                    // the extAddr query returns it. It also skips null rows from the query.
                    if (hubDevice1 != null && !deviceIds.contains(hubDevice1.getDeviceId())) {
                        deviceIds.add(hubDevice1.getDeviceId());
                        devices.add(hubDevice1);
                    }
                }
            }
        }
        ThemeDao.getInstance().delTheme(device.getDeviceId());

        //删除蓝牙锁设备
        if (device.getDeviceType() == 107) {
            // Runs only for devices of type 107. It passes the current family id, the device id
            // and both the extAddr and blueExtAddr to BleLockUtils, before any of the device's
            // table rows are deleted.
            BleLockUtils.delBleLock(context, FamilyManager.getCurrentFamilyId(), device.getDeviceId(), device.getExtAddr(), device.getBlueExtAddr());
        }

        // The DAOs are created once and reused for every device in the loop. The current user id
        // is also read once, so all siblings are deleted under the same user.
        MessageDao messageDao = new MessageDao();
        LinkageOutputDao linkageOutputDao = new LinkageOutputDao();
        LinkageConditionDao linkageConditionDao = LinkageConditionDao.getInstance();
        SceneBindDao sceneBindDao = new SceneBindDao();
        StringBuilder stringBuilder;
        // Logged at error level so the full list of ids about to be deleted, original plus
        // siblings, is visible in the log.
        stringBuilder = new StringBuilder("Need to delete devices ");
        stringBuilder.append(deviceIds);
        MyLogger.commLog().e(stringBuilder.toString());
        String userId = UserCache.getCurrentUserId(context);

        // The original device's extAddr is passed for every device in the loop. This is consistent
        // because siblings were selected by that same extAddr, and when no expansion happened the
        // list holds only the original.
        String extAddr = device.getExtAddr();
        for (Device device1 : devices) {
            String deviceId1 = device1.getDeviceId();
            // For the original device these linkage and scene-bind deletes repeat what
            // deleteLinkageByDeviceId already did at the start. For siblings they are the only
            // linkage cleanup.
            linkageOutputDao.deleteDataByColumn("deviceId", deviceId1);
            linkageConditionDao.deleteDataByColumn("deviceId", deviceId1);
            sceneBindDao.deleteDataByColumn("deviceId", deviceId1);
            // The delete receives the uid, id, appDeviceId, type and model of each listed device.
            // Each device is removed by its own identifiers even though all of them share one
            // extAddr.
            deviceDao.delete(device1.getUid(), extAddr, device1.getDeviceId(), device1.getAppDeviceId(), device1.getDeviceType(), device1.getModel());
            // 删除指定userId和deviceId的Message
            messageDao.delMessagesByUserIdAndDeviceId(userId, deviceId1);
            //删除本地KKIR表中关于该控制设备的KK数据
            KKIrDao.getInstance().delIrByBindDeviceId(deviceId1);

            new FrequentlyModeDao().deleteFrequentlyMode(deviceId1);
        }
    }


    /**
     * 获取ORLinkageDeviceType数组
     *
     * @return 联动条件"或"能支持的设备类型数组
     */
    public static int[] getORLinkageConditionDeviceTypes() {
        // Returns a fresh array on every call, in the order the OR case adds the types.
        return getDeviceTypes(LINKAGE_CONDITION_DEVICE_OR);
    }

    /**
     * 获取ANDLinkageDeviceType数组
     *
     * @return 联动条件"且"能支持的设备类型数组
     */
    public static int[] getANDLinkageConditionDeviceTypes() {
        // Because of the switch fall-through, the result is the 31 AND-only types followed by the
        // 28 OR types, 59 entries in all. A type present in both parts, such as 108, appears
        // twice.
        return getDeviceTypes(LINKAGE_CONDITION_DEVICE_AND);
    }

    /**
     * 获取ORLinkageDeviceType的SQL条件
     *
     * @return
     */
    public static String getORLinkageConditionDeviceTypeSQL() {
        // Produces comma-joined text such as "30,67,56,...,152" with no brackets, meant to sit
        // inside an SQL IN (...) clause that the caller writes.
        return getTypeSQL(getORLinkageConditionDeviceTypes());
    }

    /**
     * 该指令是否不需要默认响应
     * @param order
     * @return
     */
    public static boolean isControlNoDefaultResponeByOrder(String order) {
        // Only the exact, case-sensitive string "ac control" gives true. Because equals is called
        // on the literal, a null order simply gives false.
        if ("ac control".equals(order)) {
            return true;
        }
        return false;
    }

    /**
     * 获取ANDLinkageDeviceType的SQL条件
     *
     * @return
     */
    public static String getANDLinkageConditionDeviceTypeSQL() {
        return getTypeSQL(getANDLinkageConditionDeviceTypes());
    }

    /**
     * 拿到对应的能支持的设备类型数组
     *
     * @param type
     * @param excludeTypes 首页设备中需要排除的设备类型
     * @return
     */
    public static int[] getDeviceTypes(int type, int... excludeTypes) {
        // Types are collected in insertion order and copied into an int[] at the end. That order
        // is also the order of the numbers in any SQL text built from the result.
        List<Integer> types = new ArrayList();
        switch (type) {
            // excludeTypes is applied only in this HOME_DEVICES case. Every other category ignores
            // it, so passing exclusions with another selector has no effect.
            case HOME_DEVICES:
                // 首页显示的所有设备
                types.add(22);
                types.add(23);
                types.add(129);
                types.add(65);
                types.add(66);
                types.add(18);
                types.add(14);
                types.add(1);
                types.add(102);
                types.add(0);
                types.add(38);
                types.add(19);
                types.add(116);
                types.add(43);
                types.add(2);
                types.add(29);
                // These types are added only when FamilyManager reports the current family as an
                // admin family. The same call can therefore return different lists after the user
                // switches families.
                if (FamilyManager.isAdminFamilyByCurrentFamily()) {
                    types.add(67);
                    types.add(30);
                    types.add(11);
                    types.add(62);
                    types.add(15);
                    types.add(63);
                    types.add(50);
                    types.add(132);
                    types.add(51);
                }
                types.add(8);
                types.add(52);
                types.add(77);
                types.add(78);
                types.add(5);
                types.add(58);
                types.add(7);
                types.add(32);
                types.add(6);
                types.add(59);
                types.add(60);
                types.add(33);
                types.add(36);
                types.add(34);
                types.add(70);
                types.add(73);
                types.add(74);
                types.add(75);
                types.add(76);
                types.add(126);
                types.add(127);
                types.add(42);
                types.add(35);
                types.add(4);
                types.add(37);
                types.add(110);
                types.add(3);
                types.add(109);
                types.add(39);
                types.add(111);
                types.add(128);
                types.add(57);
                types.add(64);
                types.add(104);
                types.add(9);
                types.add(10);
                types.add(17);
                types.add(20);
                types.add(101);
                types.add(108);
                types.add(112);
                types.add(106);
                types.add(105);
                types.add(107);
                types.add(119);
                types.add(146);
                types.add(118);
                types.add(120);
                types.add(125);
                types.add(135);
                types.add(136);
                types.add(137);
                types.add(143);
                types.add(19999012);
                types.add(19999002);
                types.add(19999001);
                types.add(139);
                types.add(154);
                types.add(19999013);
                types.add(19999014);
                types.add(19999015);
                types.add(145);
                types.add(142);
                types.add(141);
                types.add(144);
                types.add(145);
                types.add(151);
                types.add(153);
                // Integer.valueOf matters here: it makes types.remove call remove(Object) and
                // delete by value. A bare int would call remove(int) and delete by position. For
                // example, excluding 8 removes the value 8, not the element at index 8. Only the
                // first occurrence of a value is removed.
                if (excludeTypes != null && excludeTypes.length > 0) {
                    for (int excludeType : excludeTypes) {
                        Integer exclude = Integer.valueOf(excludeType);
                        if (types.contains(exclude)) {
                            types.remove(exclude);
                        }
                    }
                }
                break;
            // Category 1 is the list returned by getSecurityControlListTypes.
            case 1:
                types.add(14);
                types.add(25);
                types.add(26);
                types.add(27);
                break;
            case HUB_ALL_DEVICES:
                //所有hub子设备
                types.add(5);
                types.add(6);
                types.add(7);
                types.add(32);
                types.add(33);
                types.add(43);
                types.add(29);
                types.add(30);
                types.add(52);
                types.add(57);
                break;
            // Category 3 is the list returned by getDeviceSensorListTypes and joined by
            // getDeviceSensorSQL. It holds the same five types that isSensorDevice checks.
            case 3:
                types.add(26);
                types.add(46);
                types.add(47);
                types.add(48);
                types.add(49);
                break;
            // Category 4 is the list returned by getZigbeeLampsTypes and joined by
            // getZigbeeLampsSQL.
            case 4:
                types.add(0);
                types.add(1);
                types.add(102);
                types.add(19);
                types.add(38);
                types.add(116);
                types.add(10);
                break;
            case 5:
                types.add(46);
                types.add(47);
                types.add(48);
                types.add(49);
                types.add(26);
                types.add(44);
                types.add(45);
                types.add(107);
                types.add(21);
                types.add(62);
                types.add(15);
                types.add(50);
                types.add(132);
                types.add(51);
                types.add(16);
                types.add(11);
                types.add(25);
                types.add(54);
                types.add(22);
                types.add(27);
                types.add(23);
                types.add(55);
                types.add(56);
                types.add(30);
                break;
            // Only three types are listed. Callers use this list to leave these devices off the
            // home page.
            case DEVICE_HOME_NOT_SHOW:
                //首页不展示的设备
                types.add(44);
                types.add(45);
                types.add(113);
                break;
            case 7:
                types.add(25);
                types.add(54);
                types.add(22);
                types.add(27);
                types.add(23);
                types.add(55);
                types.add(56);
                types.add(26);
                types.add(46);
                types.add(47);
                types.add(48);
                types.add(49);
                break;
            case WIDGET_NEED_SOCKET_LAMP:
                types.add(0);
                types.add(1);
                types.add(102);
                types.add(19);
                types.add(38);
                types.add(2);
                types.add(29);
                break;
            // The same four types that isMagnetic and isSubDeviceMagnetic test directly, so edits
            // here should be mirrored there.
            case MAGNETIC:
                types.add(46);
                types.add(47);
                types.add(48);
                types.add(49);
                break;
            case SECURITY_DEVICE:
                //安防显示的所有设备
                types.add(14);
                types.add(21);
                types.add(107);
                types.add(26);
                types.add(46);
                types.add(47);
                types.add(48);
                types.add(49);
                types.add(27);
                types.add(152);
                types.add(25);
                types.add(55);
                types.add(54);
                types.add(56);
                types.add(115);
                types.add(125);
                types.add(130);
                break;
            case OTHER_DEVICE:
                types.add(16);
                types.add(81);
                types.add(93);
                types.add(114);
                break;
            // The same five types that isNewFiveSensorDevice tests. isCanArm reads this list on
            // every call.
            case DEVICE_CAN_ARM:
                //可以设防的设备
                types.add(56);
                types.add(55);
                types.add(27);
                types.add(25);
                types.add(54);
                break;
            case SECURITY_MESSAGE:
                //安防消息处理的设备筛选
                types.add(26);
                types.add(46);
                types.add(47);
                types.add(48);
                types.add(49);
                types.add(27);
                types.add(25);
                types.add(55);
                types.add(54);
                types.add(56);
                types.add(93);
                break;
            // Holds 96 and the negative values -1 and -2, which getAuthorityNotShowDeviceTypes
            // also lists.
            case OTHER_SUB_DEVICE:
                types.add(96);
                types.add(-1);
                types.add(-2);
                break;
            // There is deliberately no break at the end of this case. After adding its own 31
            // types, execution continues into the OR case and appends all of its types before
            // reaching the break.
            case LINKAGE_CONDITION_DEVICE_AND://联动"并"筛选设备
                types.add(0);
                types.add(1);
                types.add(102);
                types.add(2);
                types.add(29);
                types.add(43);
                types.add(53);
                types.add(19);
                types.add(38);
                types.add(116);
                types.add(4);
                types.add(34);
                types.add(35);
                types.add(37);
                types.add(39);
                types.add(42);
                types.add(72);
                types.add(100);
                types.add(105);
                types.add(109);
                types.add(110);
                types.add(111);
                types.add(36);
                types.add(108);
                types.add(112);
                types.add(3);
                types.add(8);
                types.add(9);
                types.add(10);
                types.add(118);
                types.add(144);
                // 没有break，继续加入联动"或"的设备
            case LINKAGE_CONDITION_DEVICE_OR://联动"或"筛选设备
                types.add(30);
                types.add(67);
                types.add(56);
                types.add(26);
                types.add(93);
                types.add(21);
                types.add(107);
                types.add(130);
                types.add(25);
                types.add(27);
                types.add(55);
                types.add(66);
                types.add(54);
                types.add(65);
                types.add(46);
                types.add(47);
                types.add(48);
                types.add(49);
                types.add(18);
                types.add(22);
                types.add(114);
                types.add(129);
                types.add(23);
                types.add(108);
                types.add(141);
                types.add(142);
                types.add(153);
                types.add(152);
                break;
            case SCENE_BIND_DEVICES://场景绑定展示设备
                types.add(0);
                types.add(1);
                types.add(102);
                types.add(2);
                types.add(3);
                types.add(109);
                types.add(4);
                types.add(5);
                types.add(6);
                types.add(7);
                types.add(8);
                types.add(9);
                types.add(10);
                types.add(17);
                types.add(19);
                types.add(29);
                types.add(32);
                types.add(33);
                types.add(34);
                types.add(70);
                types.add(73);
                types.add(74);
                types.add(75);
                types.add(76);
                types.add(126);
                types.add(127);
                types.add(35);
                types.add(36);
                types.add(19999002);
                types.add(37);
                types.add(110);
                types.add(38);
                types.add(39);
                types.add(111);
                types.add(42);
                types.add(43);
                types.add(52);
                types.add(57);
                types.add(58);
                types.add(59);
                types.add(60);
                types.add(64);
                types.add(104);
                types.add(77);
                types.add(78);
                types.add(108);
                types.add(112);
                types.add(105);
                types.add(106);
                types.add(115);
                types.add(119);
                types.add(146);
                types.add(118);
                types.add(116);
                types.add(120);
                types.add(19999012);
                types.add(19999001);
                types.add(139);
                types.add(154);
                types.add(19999013);
                types.add(141);
                types.add(142);
                types.add(144);
                types.add(145);
                types.add(153);
                types.add(14);
                break;
            case SCENE_PANEL_DEVICES://场景面板展示设备
                types.add(0);
                types.add(1);
                types.add(2);
                types.add(3);
                types.add(109);
                types.add(4);
                types.add(5);
                types.add(6);
                types.add(7);
                types.add(8);
                types.add(9);
                types.add(10);
                types.add(17);
                types.add(19);
                types.add(29);
                types.add(32);
                types.add(33);
                types.add(34);
                types.add(70);
                types.add(73);
                types.add(74);
                types.add(75);
                types.add(76);
                types.add(126);
                types.add(127);
                types.add(35);
                types.add(36);
                types.add(19999002);
                types.add(37);
                types.add(110);
                types.add(38);
                types.add(39);
                types.add(42);
                types.add(111);
                types.add(43);
                types.add(52);
                types.add(58);
                types.add(59);
                types.add(60);
                types.add(64);
                types.add(104);
                types.add(77);
                types.add(78);
                types.add(102);
                types.add(108);
                types.add(111);
                types.add(112);
                types.add(118);
                types.add(116);
                types.add(119);
                types.add(146);
                types.add(19999001);
                types.add(19999012);
                types.add(139);
                types.add(154);
                types.add(19999013);
                types.add(141);
                types.add(142);
                types.add(144);
                types.add(145);
                types.add(153);
                break;
            case MIXPAD_DEVICES:
                //mixpad显示设备组
                types.add(0);
                types.add(1);
                types.add(-2);
                types.add(38);
                types.add(19);
                types.add(2);
                types.add(29);
                types.add(43);
                types.add(3);
                types.add(4);
                types.add(8);
                types.add(34);
                types.add(70);
                types.add(73);
                types.add(74);
                types.add(75);
                types.add(76);
                types.add(126);
                types.add(127);
                types.add(35);
                types.add(37);
                types.add(39);
                types.add(42);
                types.add(105);
                types.add(108);
                types.add(109);
                types.add(110);
                types.add(111);
                types.add(5);
                types.add(36);
                types.add(19999002);
                types.add(112);
                types.add(9);
                types.add(10);
                types.add(102);
                types.add(52);
                types.add(19999012);
                types.add(19999001);
                types.add(139);
                types.add(154);
                types.add(19999013);
                types.add(19999014);
                types.add(19999015);
                types.add(146);
                types.add(141);
                types.add(142);
                types.add(144);
                types.add(145);
                types.add(153);
                break;
            case WIGDET_DEVICES:
                //widget显示设备组
                types.add(0);
                types.add(1);
                types.add(2);
                types.add(10);
                types.add(19);
                types.add(29);
                types.add(38);
                types.add(43);
                types.add(116);
                types.add(102);
                break;
            case MIXPAD_FAST_CONTROL_DEVICE:
                // mixpad 快捷控制设备
                types.add(1);
                types.add(43);
                types.add(29);
                types.add(2);
                types.add(9);
                types.add(10);
                break;
            case SECURITY_SUB_DEVICE:
                types.add(26);
                types.add(46);
                types.add(47);
                types.add(48);
                types.add(49);
                types.add(27);
                types.add(25);
                types.add(54);
                types.add(56);
                types.add(95);
                break;
            case OTHER_DEVICE_EXCLUDE_MIXPAD:
                types.add(16);
                types.add(81);
                types.add(93);
                break;
            case MIXPAD_C_DEVICES:
                // This list is not fixed in code. It comes from getMixPadLinuxCSupportDeviceType,
                // which prefers a stored AppSetting configuration and falls back to four built-in
                // types, so it can change when that setting changes.
                types.addAll(getMixPadLinuxCSupportDeviceType());
                break;
            case MIXPAD_AND_HUB:
                //mixpad和hub显示设备组
                types.add(114);
                types.add(113);
                types.add(44);
                types.add(45);
                break;
            case MIXPAD_1ST:
                //mixpad一代显示设备组
                types.add(0);
                types.add(1);
                types.add(-2);
                types.add(38);
                types.add(19);
                types.add(2);
                types.add(29);
                types.add(43);
                types.add(3);
                types.add(4);
                types.add(8);
                types.add(34);
                types.add(70);
                types.add(73);
                types.add(74);
                types.add(75);
                types.add(76);
                types.add(126);
                types.add(127);
                types.add(35);
                types.add(37);
                types.add(39);
                types.add(42);
                types.add(105);
                types.add(108);
                types.add(109);
                types.add(110);
                types.add(111);
                types.add(5);
                types.add(36);
                types.add(19999002);
                types.add(112);
                types.add(9);
                types.add(10);
                types.add(102);
                types.add(52);
                break;
            case MIXPADGGL_DEVICES:
                //mixpad GGL显示设备组
                types.add(0);
                types.add(1);
                types.add(-2);
                types.add(38);
                types.add(19);
                types.add(2);
                types.add(29);
                types.add(43);
                types.add(3);
                types.add(4);
                types.add(8);
                types.add(34);
                types.add(70);
                types.add(73);
                types.add(74);
                types.add(75);
                types.add(76);
                types.add(126);
                types.add(127);
                types.add(35);
                types.add(37);
                types.add(39);
                types.add(42);
                types.add(105);
                types.add(109);
                types.add(110);
                types.add(111);
                types.add(5);
                types.add(9);
                types.add(10);
                types.add(102);
                types.add(58);
                types.add(52);
                types.add(19999012);
                break;
            case MIXPAD_LINUX_S_AND_MINI:
                //mixpad linux S 和 mini 显示设备组
                types.add(0);
                types.add(1);
                types.add(-2);
                types.add(38);
                types.add(19);
                types.add(2);
                types.add(29);
                types.add(43);
                types.add(3);
                types.add(4);
                types.add(8);
                types.add(34);
                types.add(70);
                types.add(73);
                types.add(74);
                types.add(75);
                types.add(76);
                types.add(126);
                types.add(127);
                types.add(35);
                types.add(37);
                types.add(39);
                types.add(42);
                types.add(105);
                types.add(108);
                types.add(109);
                types.add(110);
                types.add(111);
                types.add(5);
                types.add(36);
                types.add(19999002);
                types.add(112);
                types.add(9);
                types.add(10);
                types.add(102);
                types.add(52);
                types.add(19999012);
                types.add(19999001);
                types.add(139);
                types.add(154);
                types.add(19999013);
                types.add(19999014);
                types.add(19999015);
                types.add(146);
                types.add(141);
                types.add(142);
                types.add(144);
                types.add(145);
                types.add(153);
                types.add(58);
                break;
            // An unknown selector leaves the list empty. The result is a zero-length array, and
            // getTypeSQL turns that into an empty string.
            default:
                break;
        }
        // Each Integer is unboxed into the primitive array. The list holds only values added
        // above, so there are no nulls to unbox.
        int[] deviceType = new int[types.size()];
        for (int i = 0; i < deviceType.length; i++) {
            deviceType[i] = types.get(i);
        }
        return deviceType;
    }

    /**
     * 拿到指定分类设备类型的SQL
     *
     * @param type
     * @return
     */
    public static String getTypeSQL(int type) {
        // The values are joined with commas and no trailing comma. For example, MAGNETIC gives
        // "46,47,48,49" and a single-entry list gives just that number. An unknown category gives
        // an empty string.
        StringBuffer sb = new StringBuffer();
        int[] devices = getDeviceTypes(type);
        int len = devices.length;
        for (int i = 0; i < len; i++) {
            if (i == len - 1) {
                sb.append(devices[i]);
            } else {
                sb.append(devices[i] + ",");
            }
        }
        return sb.toString();
    }

    /**
     * 把设备类型数组拼成SQL
     *
     * @param types
     * @return
     */
    public static String getTypeSQL(int[] types) {
        // This does the same joining as the overload above, but for an array the caller supplies.
        // A zero-length array gives an empty string.
        StringBuffer sb = new StringBuffer();
        int len = types.length;
        for (int i = 0; i < len; i++) {
            if (i == len - 1) {
                sb.append(types[i]);
            } else {
                sb.append(types[i] + ",");
            }
        }
        return sb.toString();
    }

    /**
     * 获取Zigbee灯类设备类型
     *
     * @return
     */
    public static int[] getZigbeeLampsTypes() {
        // Fixed category 4: the six types excluded by getZigbeeLampsExcludeSQL, plus 10.
        return getDeviceTypes(4);
    }

    /**
     * 获取不是灯类控制设备的类型
     *
     * @return
     */
    public static String getNotLampsSQL() {
        // A fixed four-entry list, so the result is always "10,24,26,11".
        List<Integer> types = new ArrayList();
        types.add(10);
        types.add(24);
        types.add(26);
        types.add(11);
        int[] typeIds = new int[types.size()];
        for (int i = 0; i < typeIds.length; i++) {
            typeIds[i] = types.get(i);
        }
        return getTypeSQL(typeIds);
    }

    /**
     * 获取不是灯类控制设备的类型,包含继电器
     *
     * @return
     */
    public static String getSwitchRelayNotLampsSQL() {
        List<Integer> types = new ArrayList();
        // The same list as getNotLampsSQL with -2 placed first, giving "-2,10,24,26,11".
        types.add(-2);
        types.add(10);
        types.add(24);
        types.add(26);
        types.add(11);
        int[] typeIds = new int[types.size()];
        for (int i = 0; i < typeIds.length; i++) {
            typeIds[i] = types.get(i);
        }
        return getTypeSQL(typeIds);
    }


    /**
     * 场景绑定里显示的设备
     *
     * @return
     */
    public static String getSceneBindDeviceTypes() {
        // Returns joined SQL text, not an array. The private SCENE_BIND_DEVICES list is only
        // reachable through this method.
        return getTypeSQL(SCENE_BIND_DEVICES);
    }

    /**
     * 情景面板类型设备显示的设备
     *
     * @return
     */
    public static String getScenePanelDeviceTypes() {
        return getTypeSQL(SCENE_PANEL_DEVICES);
    }

    /**
     * widget显示的设备
     *
     * @return
     */
    public static String getWidgetDeviceTypes() {
        // The WIGDET_DEVICES list joined as IN-clause text, for example starting "0,1,2,10,...".
        return getTypeSQL(WIGDET_DEVICES);
    }

    /**
     * 获取安防控制设备类型数组
     *
     * @return
     */
    public static int[] getSecurityControlListTypes() {
        return getDeviceTypes(1);
    }

    /**
     * 获取底下显示灯泡图标的所有设备需要显示的设备
     *
     * @return
     */
    public static String getZigbeeLampsSQL() {
        return getTypeSQL(getZigbeeLampsTypes());
    }

    /**
     * 获取底下显示灯泡图标的所有设备需要排除的设备
     *
     * @return
     */
    public static String getZigbeeLampsExcludeSQL() {
        // The joined result is "0,1,102,19,38,116", which is category 4 without type 10.
        List<Integer> types = new ArrayList();
        types.add(0);
        types.add(1);
        types.add(102);
        types.add(19);
        types.add(38);
        types.add(116);
        int[] typeIds = new int[types.size()];
        for (int i = 0; i < typeIds.length; i++) {
            typeIds[i] = types.get(i);
        }
        return getTypeSQL(typeIds);
    }

    /**
     * 获取首页设备类型的SQL
     *
     * @return
     */
    public static String getHomeDeviceTypeSQL() {
        // The joining loop matches getTypeSQL(int[]). Because it reads HOME_DEVICES, the text
        // depends on whether the current family is an admin family.
        int[] types = getDeviceTypes(HOME_DEVICES);
        StringBuffer sb = new StringBuffer();
        int len = types.length;
        for (int i = 0; i < len; i++) {
            if (i == len - 1) {
                sb.append(types[i]);
            } else {
                sb.append(types[i] + ",");
            }
        }
        return sb.toString();
    }

    /**
     * 获取门磁类设备类型数组
     *
     * @return
     */
    public static int[] getDeviceSensorListTypes() {
        return getDeviceTypes(3);
    }

    /**
     * 获取门磁类设备类型的SQL
     *
     * @return
     */
    public static String getDeviceSensorSQL() {
        // Joins category 3, giving "26,46,47,48,49".
        int[] types = getDeviceSensorListTypes();
        StringBuffer sb = new StringBuffer();
        int len = types.length;
        for (int i = 0; i < len; i++) {
            if (i == len - 1) {
                sb.append(types[i]);
            } else {
                sb.append(types[i] + ",");
            }
        }
        return sb.toString();
    }

    /**
     * 获取最近使用中显示的设备类型
     *
     * @return
     */
    public static int[] getRecentUseDeviceTypes() {
        // OTHER_DEVICE currently yields four types: 16, 81, 93 and 114. removeTypes is sized 4 +
        // 10 = 14. The ten cusTypes fill slots 0–9 and the OTHER_DEVICE types fill slots 10–13.
        // The literal 10 in the size and both copy offsets must match the length of cusTypes.
        int[] types = getDeviceTypes(OTHER_DEVICE);

        int[] cusTypes = {108, 112, 64, 104, 62, 15, 63, 50, 132, 51};
        int[] removeTypes = new int[types.length + 10];
        int[] scene = {-2};
        System.arraycopy(cusTypes, 0, removeTypes, 0, 10);
        System.arraycopy(types, 0, removeTypes, 10, types.length);

        // All 14 values are removed from the home list, and values not in the home list are
        // ignored. The admin-only types are also affected by the current family's role before
        // exclusion.
        int[] types1 = getDeviceTypes(HOME_DEVICES, removeTypes);

        // -2 is placed at index 0, followed by the filtered home types, so the result is one
        // element longer than types1.
        int[] returnTypes = new int[types1.length + 1];
        System.arraycopy(scene, 0, returnTypes, 0, 1);
        System.arraycopy(types1, 0, returnTypes, 1, types1.length);
        return returnTypes;
    }

    /**
     * 获取安防需要显示的设备
     *
     * @return
     */
    public static int[] getSecurityTypes() {
        return getDeviceTypes(SECURITY_DEVICE);
    }

    /**
     * 安防消息筛选设备类型
     *
     * @param deviceType
     * @return
     */
    public static boolean isSecurityMessage(int deviceType) {
        // -1 short-circuits to false before the list is built. The SECURITY_MESSAGE list is
        // rebuilt on every call and scanned linearly.
        if (deviceType == -1) {
            return false;
        }
        int[] filterTypes = getDeviceTypes(SECURITY_MESSAGE);
        for (int i = 0; i < filterTypes.length; i++) {
            if (deviceType == filterTypes[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 安防中底下显示的设备
     *
     * @return
     */
    public static boolean isSecurityDevice(Device device, int deviceType) {
        // Type 95 counts as a security device only when a non-null device is supplied. With a null
        // device, 95 falls through to the SECURITY_DEVICE list, which does not contain it, so the
        // answer is false.
        if (device != null && deviceType == 95) {
            return true;
        }
        int[] filterTypes = getSecurityTypes();
        for (int i = 0; i < filterTypes.length; i++) {
            if (deviceType == filterTypes[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 该设备是否能够被设防
     *
     * @return
     */
    public static boolean isCanArm(Device device) {
        // A null device gives false. Otherwise the answer is true only if the type is one of the
        // DEVICE_CAN_ARM entries.
        if (device != null) {
            int deviceType = device.getDeviceType();
            int[] filterTypes = getDeviceTypes(DEVICE_CAN_ARM);
            for (int i = 0; i < filterTypes.length; i++) {
                if (deviceType == filterTypes[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否门磁类设备
     *
     * @return
     */
    public static boolean isSensorDevice(int deviceType) {
        // The same set as getDeviceTypes(3): the four types isMagnetic accepts, plus 26.
        return deviceType == 26 || deviceType == 46
                || deviceType == 47 || deviceType == 48
                || deviceType == 49;
    }


    /**
     * 判断是否是门磁子设备
     *
     * @param deviceType
     * @return true 为是
     */
    public static boolean isSubDeviceMagnetic(int deviceType) {
        return deviceType == 46 ||
                deviceType == 47 || deviceType == 48
                || deviceType == 49;
    }

    /**
     * 是否门磁
     *
     * @param deviceType
     * @return true 为是
     */
    public static boolean isMagnetic(int deviceType) {
        return deviceType == 46 ||
                deviceType == 47 || deviceType == 48
                || deviceType == 49;
    }

    /**
     * 是否新五合一传感器
     *
     * @param deviceType
     * @return true 为是
     */
    public static boolean isNewFiveSensorDevice(int deviceType) {
        // The same five types as DEVICE_CAN_ARM, so isCanArm and this check agree for any non-null
        // device.
        return deviceType == 25
                || deviceType == 27 || deviceType == 54 || deviceType == 55
            || deviceType == 56;
    }

    /**
     * 是否是新六合一传感器
     */
    public static boolean isNew6SensorDevice(int deviceType) {
        // Accepts 22 and 23, plus every type isNewFiveSensorDevice accepts, so it covers seven
        // types in total.
        return deviceType == 23
            || deviceType == 22 ||isNewFiveSensorDevice(deviceType);
    }

    /**
     * 是否传感器类设备
     *
     * @param deviceType
     */
    public static boolean isSensor(int deviceType) {
        return deviceType == 22 || deviceType == 23 || deviceType == 24
            || deviceType == 26 || deviceType == 46 || deviceType == 47
            || deviceType == 48 || deviceType == 49
            || deviceType == 28 || deviceType == 25
            || deviceType == 27
            || deviceType == 54
            || deviceType == 55 || deviceType == 56
            || deviceType == 65 || deviceType == 66 || deviceType == 93;
    }

    /**
     * 判断是否是属性值
     *
     * @param control
     * @return
     */
    public static boolean isProperty(String control) {
        // The checks are joined with &&, so the two equals calls are reached only after the empty
        // check has passed. A control string counts as a property only when it is neither an IR
        // order, a scene order, "all alarm" nor "all disalarm".
        return !StringUtil.isEmpty(control) && !OrderUtil.isIrOrder(control)
                && !OrderUtil.isSceneOrder(control) && !control.equals("all alarm")
                && !control.equals("all disalarm");
    }

    /**
     * 判断是否是红外
     *
     * @param device
     * @return
     */
    public static boolean isIrDevice(Device device) {
        // A null device gives false.
        if (device == null) {
            return false;
        }
        final int deviceType = device.getDeviceType();
        // Allone or RF-hub devices, and devices whose appDeviceId is 65533 or 768, are rejected
        // even if their type is in the IR type set. These appDeviceIds are the ones isAcPanel
        // accepts.
        if (ProductManager.isAllonOrRfHubDevice(device) || device.getAppDeviceId() == 65533
                || device.getAppDeviceId() == 768) {
            return false;
        }
        return isIrDeviceByDeviceType(deviceType);
    }

    public static boolean isIrDevice(String uid, String deviceId) {
        // The answer comes entirely from DeviceDao's lookup by deviceId; the uid argument is not
        // read.
        return DeviceDao.getInstance().isIrDevice(deviceId);
    }

    /**
     * 获取RF子窗帘的打开指令
     *
     * @param device
     * @return
     */
    public static int getRFSonCurtainOpenOrder(Device device) {
        // Open and close are mirror images: when ProductManager reports the curtain as opposite,
        // open returns 380001 and close returns 380000, and otherwise they are the other way
        // round. The two methods always return different values for the same device.
        if (ProductManager.isRFSonCurtainOpposite(device)) {
            return 380001;
        }
        return 380000;
    }

    public static int getRFSonCurtainCloseOrder(Device device) {
        if (ProductManager.isRFSonCurtainOpposite(device)) {
            return 380000;
        }
        return 380001;
    }

    /**
     * 哪些需要联动因素
     *
     * @param deviceType
     */
    public static int getLinkageFactorByDeviceType(int deviceType) {
        // Only types 25, 26 and 27 map to factor 3; every other type gives -1.
        if (deviceType == 25 || deviceType == 26 || deviceType == 27) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * 是否窗帘类设备
     *
     * @param deviceType
     * @return
     */
    public static boolean isCurtain(int deviceType) {
        return deviceType == 3 || deviceType == 109 || deviceType == 4
                || deviceType == 8
                || deviceType == 34 || deviceType == 70 || deviceType == 73
                || deviceType == 74 || deviceType == 75 || deviceType == 76
                || deviceType == 126 || deviceType == 127 || deviceType == 35
                || deviceType == 39 || deviceType == 42 || deviceType == 111
                || deviceType == 37 || deviceType == 106
                || deviceType == 105
                || deviceType == 110 || deviceType == 118;
    }

    /**
     * 设备像窗帘这样能百分比控制的
     *
     * @param deviceType
     * @return
     */
    public static boolean isCurtainPercent(int deviceType) {
        // Every type here is also accepted by isCurtain, so a percentage-controllable device is
        // always a curtain by that test.
        return deviceType == 4
                || deviceType == 34
                || deviceType == 35
                || deviceType == 109
                || deviceType == 110
                || deviceType == 111;
    }

    public static boolean isLinkedDevice(int deviceType) {
        return deviceType == 23 || deviceType == 22 || deviceType == 18
                || deviceType == 26;
    }


    /**
     * 获取权限列表中不显示的设备类型
     *
     * @return 不显示的设备类型
     */
    public static List<Integer> getAuthorityNotShowDeviceTypes() {
        // A new list is built on every call, so a caller may change the returned list without
        // affecting later calls. It includes -1 and -2, which are not real type values elsewhere
        // in this class.
        List<Integer> deviceTypeList = new ArrayList<>();
        deviceTypeList.add(67);
        deviceTypeList.add(30);
        deviceTypeList.add(11);
        deviceTypeList.add(62);
        deviceTypeList.add(15);
        deviceTypeList.add(16);
        deviceTypeList.add(50);
        deviceTypeList.add(132);
        deviceTypeList.add(51);
        deviceTypeList.add(135);
        deviceTypeList.add(136);
        deviceTypeList.add(137);
        deviceTypeList.add(143);
        deviceTypeList.add(63);
        deviceTypeList.add(81);
        deviceTypeList.add(114);
        deviceTypeList.add(96);
        deviceTypeList.add(-1);
        deviceTypeList.add(-2);
        deviceTypeList.add(140);

        return deviceTypeList;
    }

    /**
     * 获取hub绑定中不显示的设备类型
     *
     * @return
     */
    public static List<Integer> getHubBindNotShowDeviceTypes() {
        // Also a new mutable list per call. Types 114 and 140 appear in both this list and the
        // authority-hidden list.
        List<Integer> deviceTypeList = new ArrayList<>();
        deviceTypeList.add(113);
        deviceTypeList.add(115);
        deviceTypeList.add(14);
        deviceTypeList.add(114);
        deviceTypeList.add(128);
        deviceTypeList.add(140);
        return deviceTypeList;
    }

    /**
     * 判断该设备是不是空调面板
     *
     * @param device
     * @return
     */
    public static boolean isAcPanel(Device device) {
        if (device == null) {
            return false;
        }
        int deviceType = device.getDeviceType();
        int appDeviceId = device.getAppDeviceId();
        // A device is an AC panel if its appDeviceId is 65533 or 768, or its type is 36. Because
        // isIrDevice rejects those two appDeviceIds, a device that passes this test through its
        // appDeviceId is never reported as IR by isIrDevice.
        if (appDeviceId == 65533) {
            return true;
        }
        if (deviceType == 36) {
            return true;
        }
        if (appDeviceId == 768) {
            return true;
        }
        return false;
    }


    public static boolean isScreen(int deviceType) {
        // Accepts types 3, 109 and 73, all of which isCurtain also accepts.
        return deviceType == 3 || deviceType == 109
                || deviceType == 73;
    }

    public static boolean isDistributionBox(Device device) {
        if (device == null) {
            return false;
        }
        // A null device gives false. Types 64 and 104 are also both listed in
        // isUseRealOnlineStatusDevice.
        return device.getDeviceType() == 64
                || device.getDeviceType() == 104;
    }

    //是否为支持上电状态配置的混控开关
    public static boolean isMixSwitchSupportPowerStateConfig(Device device) {
        if (device == null) {
            return false;
        }
        String model = device.getModel();
        // The flag is read from DeviceDescDao by model before the type is checked, so the lookup
        // runs even for types that cannot match. Type 1 accepts flags 5 or 7, type 10 accepts only
        // 7, and every other type gives false.
        int flag = new DeviceDescDao().selDeviceFlag(model);
        int deviceType = device.getDeviceType();
        if (deviceType == 1) {
            if (flag == 5 || flag == 7) {
                return true;
            }
        } else if (deviceType == 10) {
            if (flag == 7) {
                return true;
            }
        }
        return false;
    }

    //是否是支持上电状态配置的设备
    public static boolean isSupportPowerStateConfig(Device device) {
        // True when either the flag-based mixed-switch test or ProductManager.isInWalkSwitch
        // accepts the device. The second check is reached only if the first is false.
        return isMixSwitchSupportPowerStateConfig(device) || ProductManager.isInWalkSwitch(device);
    }

    /**
     * 是否支持面板类型配置
     *
     * @param device
     * @return
     */
    public static boolean isSupportPanelTypeConfig(Device device) {
        if (device == null) {
            return false;
        }
        boolean support = false;
        String model = device.getModel();
        // Only type 102 can qualify. It does so when its DeviceDescDao flag is 5 or 6, or when its
        // model equals the one literal model id compared here.
        if (device.getDeviceType() == 102) {
            int flag = new DeviceDescDao().selDeviceFlag(model);
            if (flag == 5 || flag == 6 || "2810c2403b9c4a5db62cc62d1030d95e".equals(model)) {
                support = true;
            }
        }
        return support;
    }

    public static boolean isComplexAcByDeviceStatus(DeviceStatus deviceStatus){
        if(deviceStatus == null){
            return false;
        }
        // Bits 8–15 of value4 are isolated and compared with 136. For example, value4 = 0x8800
        // (34816) gives (34816 >> 8) & 0xff = 0x88 = 136, so the result is true. The low byte and
        // any bits above 15 are ignored.
        int lastByte = ((deviceStatus.getValue4() >> 8) & 0xff);
        return lastByte == 136;
    }

    /**
     * 判断是否为红外或wifi空调类设备
     *
     * @param device
     * @return
     */
    public static boolean isIrOrWifiAC(Device device) {
        // The device must be non-null, since its type is read immediately. The accepted set is the
        // IR set of isIrDeviceByDeviceType plus 36.
        int deviceType = device.getDeviceType();
        return deviceType == 6 || deviceType == 5
                || deviceType == 36
                || deviceType == 7
                || deviceType == 32
                || deviceType == 33;
    }

    /**
     * 判断当前家庭是否有支持T1的hub
     *
     * @return
     */

    public static boolean hasHubSupportT1() {
        // Returns true as soon as any hub uid of the current family supports T1. A null or empty
        // uid list, or no supporting hub, gives false.
        List<String> uids = FamilyManager.getCurrentFamilyHubUids();
        if (CollectionUtils.isEmpty(uids)) {
            return false;
        }
        boolean supportT1 = false;
        for (String uid : uids) {
            supportT1 = ProductManager.isHubSupprotT1(uid);
            if (supportT1) {
                return supportT1;
            }
        }
        return supportT1;
    }

    /**
     * 是否是MixPad SE继电器
     *
     * @param device
     * @return
     */
    public static boolean isMixPadSeRelay(Device device) {
        // True only for type-1 devices whose DeviceDescDao flag for their model is 3 or 4. A null
        // device or any other type gives false without a DAO query.
        boolean isMixPadSeRelay = false;
        if (device != null) {
            int deviceType = device.getDeviceType();
            if (deviceType == 1) {
                DeviceDescDao deviceDescDao = new DeviceDescDao();
                int subType = deviceDescDao.selDeviceFlag(device.getModel());
                if (subType == 3
                        || subType == 4) {
                    isMixPadSeRelay = true;
                }
            }
        }
        return isMixPadSeRelay;
    }

    /**
     * MixPad不支持按键绑定的设备
     *
     * @param device
     * @return
     */
    public static boolean isMixPadNotSupportKeyBindDevice(Device device) {
        if (device != null) {
            int deviceType = device.getDeviceType();
            // Only these two large type values are reported as lacking key-bind support. A null
            // device gives false.
            if (deviceType == 19999014 || deviceType == 19999015) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMixpadSupportDevice(Device mixPad, Device device) {
        if (mixPad == null) {
            return false;
        }

        if (device == null) {
            return false;
        }
        int[] deviceTypes;
        // The checks run in order and the first match picks the list: Linux C first, then first
        // generation, then GGL, then Mini or S Linux. Anything else falls back to MIXPAD_DEVICES.
        // A mixPad matching several checks gets the earliest list.
        if (ProductManager.isMixPadLinuxC(mixPad)) {
            deviceTypes = DeviceUtil.getDeviceTypes(DeviceUtil.MIXPAD_C_DEVICES);
        } else if (ProductManager.getInstance().isMixPadOneGeneration(mixPad)) {
            deviceTypes = DeviceUtil.getDeviceTypes(
                DeviceUtil.MIXPAD_1ST);
        } else if (ProductManager.getInstance().isMixPadGGL(mixPad)) {
            deviceTypes = DeviceUtil.getDeviceTypes(
                DeviceUtil.MIXPADGGL_DEVICES);
        } else if (ProductManager.getInstance().isMixPadMiniLinux(mixPad) || ProductManager.getInstance().isMixPadSLinux(mixPad)) {
            deviceTypes = DeviceUtil.getDeviceTypes(
                DeviceUtil.MIXPAD_LINUX_S_AND_MINI);
        }
        else {
            deviceTypes = DeviceUtil.getDeviceTypes(
                DeviceUtil.MIXPAD_DEVICES);
        }
        // The first matching list entry decides the answer. Type 5 is sent to
        // isMixpadSupportAcDevice for a further check, and every other listed type is accepted at
        // once. An unlisted type gives false.
        for (int deviceType : deviceTypes) {
            if (device.getDeviceType() == deviceType) {
                if (deviceType == 5) {
                    return isMixpadSupportAcDevice(mixPad, device);
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isMixpadSupportAcDevice(Device mixPad, Device device) {
        // After the guard below, isAcPanel is true, so a type-5 device that passes the RF, Allone
        // or RcSun test is accepted on any non-GGL mixPad.
        boolean isAcPanel = device.getDeviceType() == 5;
        if (device.getDeviceType() != 5) {
            return false;
        }
        if (ProductManager.isRFDevice(device)
                || ProductManager.isAllonDevice(device)
                || ProductManager.isMixPadGglRcSunDevice(device)) {
            //GGL不支持subDeviceType为1的设备
            if (ProductManager.getInstance().isMixPadGGL(mixPad)) {
                // On a GGL mixPad a qualifying device is rejected only when its subDeviceType is
                // 1; any other subDeviceType is accepted.
                if (device != null && device.getSubDeviceType() == 1) {
                    return false;
                } else {
                    return true;
                }
            }
            return isAcPanel;
        }
        // A type-5 device that is not RF, not Allone and not a GGL RcSun device is rejected on
        // every mixPad.
        return false;
    }

    /**
     * MixPad linux C支持的设备类型，优先使用AppSetting中的配置
     *
     * @return
     */
    public static List<Integer> getMixPadLinuxCSupportDeviceType() {
        // keyParam is expected to be JSON with a "linuxCSupportedKey" entry that is itself JSON
        // holding a "deviceType" array, for example {"linuxCSupportedKey":{"deviceType":[1,5]}}. A
        // missing key makes optString return "", and parsing "" throws JSONException, which leads
        // to the built-in defaults.
        AppSetting appSetting = new AppSettingDao().getAppSettingInfo(Constant.SOURCE, "Android");
        if (appSetting != null) {
            String keyParam = appSetting.getKeyParam();
            if (!TextUtils.isEmpty(keyParam)) {
                try {
                    String linuxCSupported = new JSONObject(keyParam).optString("linuxCSupportedKey");
                    String deviceTypes = new JSONObject(linuxCSupported).optString("deviceType");
                    return Json.get().toList(deviceTypes, Integer[].class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The fallback list is used when there is no AppSetting row, keyParam is empty or the JSON
        // cannot be parsed. A new list with 1, 5, 34 and 52 is built each time.
        List<Integer> types = new ArrayList<>();
        types.add(1);
        types.add(5);
        types.add(34);
        types.add(52);
        return types;
    }


    /**
     * 给listview统一设置scene的名字,在这里是为了维持统一
     *
     * @param deviceType,deviceName
     * @return
     */
    public static String translateString(int deviceType, String deviceName) {
        // Only types 135, 136, 137, 143 and 132 are touched, and only when the name contains the
        // simplified-Chinese prefix. For any other type or name, the name comes back unchanged,
        // including null or empty names.
        if (deviceType == 135 || deviceType == 136
                || deviceType == 137 || deviceType == 143 || deviceType == 132) {
            if (TextUtils.isEmpty(deviceName)) {
                return deviceName;
            }
            // The prefix is replaced with a localized form for "en" and "zh_TW" only, and the rest
            // of the name is kept. For example, with language "en", "超级智能开关1" gives index 6 and
            // the result "MixSwitch1". Any other language returns the name untouched.
            if (deviceName.contains("超级智能开关")) {
                String language = PhoneUtil.getLocalLanguage(ViHomeApplication.getAppContext());
                final int index = deviceName.indexOf("超级智能开关") + "超级智能开关".length();
                StringBuffer sb = new StringBuffer();
                if ("en".equals(language)) {
                    sb.append("MixSwitch");
                } else if ("zh_TW".equals(language)) {
                    sb.append("超級智慧開關");
                } else {
                    return deviceName;
                }
                // Since contains found the prefix, index never exceeds the name length. The
                // substring therefore holds whatever follows the first occurrence, possibly
                // nothing.
                if (index <= deviceName.length()) {
                    sb.append(deviceName.substring(index, deviceName.length()));
                }
                return sb.toString();
            }
        }
        return deviceName;
    }

    public static boolean isIrDeviceByDeviceType(int deviceType) {
        // Accepts types 6, 5, 7, 32 and 33. isIrDevice adds the Allone/RF-hub and appDeviceId
        // exclusions on top of this type test.
        return deviceType == 6 || deviceType == 5
                || deviceType == 7 || deviceType == 32
                || deviceType == 33;
    }

    public static DeviceStatus getDefaultDeviceStatus(Device device) {
        // Builds a new in-memory status copying uid, deviceId and groupId from the device, with
        // all four values 0 and online 1. The device must be non-null, and nothing is saved to the
        // database.
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.setUid(device.getUid());
        deviceStatus.setDeviceId(device.getDeviceId());
        deviceStatus.setGroupId(device.getGroupId());
        deviceStatus.setValue1(0);
        deviceStatus.setValue2(0);
        deviceStatus.setValue3(0);
        deviceStatus.setValue4(0);
        deviceStatus.setOnline(1);
        return deviceStatus;
    }

    /**
     * 获取设备的创建时间，wifi设备优先取绑定时间
     *
     * @param device
     * @return
     */
    public static long getDeviceCreateTime(Device device) {
        long createTime = 0L;
        if (device != null) {
            // Wi-Fi devices, judged by model, use the gateway bind time for their uid when it is
            // greater than 0. A missing or zero bind time falls back to the device's own
            // createTime. A null device gives 0.
            if (ProductManager.getInstance().isWifiDeviceByModel(device.getModel())) {
                long bindCreateTime = UserGatewayBindDao.getInstance().getCreateTime(device.getUid());
                if (bindCreateTime > 0L) {
                    return bindCreateTime;
                }
            }
            createTime = device.getCreateTime();
        }
        return createTime;
    }

    /**
     * 获取设备的在线状态
     *
     * @param devices
     * @param deviceStatuses
     * @return key为deviceId，value为是否在线
     */
    public static synchronized Map<String, Boolean> getDeviceOOs(List<Device> devices, List<DeviceStatus> deviceStatuses) {
        // The method is synchronized on the class, so concurrent calls run one at a time. The map
        // contains only device ids for which a status was found, so a missing key means unknown,
        // not offline. A null device list, or a null or empty status list, gives an empty map even
        // for IR or Allone devices that would have used their own lookups.
        Map<String, Boolean> onlineMap = new HashMap<>();
        if (devices != null && deviceStatuses != null && !deviceStatuses.isEmpty()) {
            DeviceStatusDao deviceStatusDao = DeviceStatusDao.getInstance();
            Set<String> deviceIds = new HashSet<>();
            for (Device device : devices) {
                String uid = device.getUid();
                String deviceId = device.getDeviceId();
                // A duplicate deviceId in the input is handled once, on its first occurrence.
                // Devices with a null id are skipped entirely.
                if (deviceId != null && !deviceIds.contains(deviceId)) {
                    deviceIds.add(deviceId);
                    boolean isOnline = true;
                    // IR devices ignore the passed statuses and read a status by uid and extAddr
                    // through the DAO. If no status exists, no entry is added for that device.
                    if (isIrDevice(device)) {
                        DeviceStatus status = deviceStatusDao.selIrDeviceStatus(uid, device.getExtAddr());
                        if (status != null) {
                            if (status.getOnline() == 0) {
                                isOnline = false;
                            }
                            onlineMap.put(deviceId, isOnline);
                        }
                        continue;
                    }
                    // Allone or RF-hub sub-devices take the status of their hub, looked up by uid
                    // alone, so all such devices under one hub report the same value.
                    if (ProductManager.isAlloneOrRfHubSunDevice(device)) {
                        DeviceStatus status = deviceStatusDao.selAlloneStatus(uid);
                        if (status != null) {
                            if (status.getOnline() == 0) {
                                isOnline = false;
                            }
                            onlineMap.put(deviceId, isOnline);
                        }
                        continue;
                    }
                    // This is a linear scan, so the total cost grows with devices times statuses.
                    // The first status whose deviceId matches decides the entry: online 0 means
                    // false, and any other value means true.
                    for (DeviceStatus status : deviceStatuses) {
                        if (status == null || !deviceId.equals(status.getDeviceId())) {
                            continue;
                        }
                        if (status.getOnline() == 0) {
                            isOnline = false;
                        }
                        onlineMap.put(deviceId, isOnline);
                        break;
                    }
                    onlineMap.containsKey(deviceId);
                }
            }
            deviceIds.clear();
            return onlineMap;
        }
        return onlineMap;
    }

    /**
     * 从endpointSet中解析出设备类型
     *
     * @param endpointSet
     * @return 解析失败返回-1
     */
    public static int getDeviceTypeByEndpointSet(String endpointSet) {
        if (!TextUtils.isEmpty(endpointSet)) {
            // The text is split on '@', and the first segment is split on ','. The third field is
            // then parsed. For example, "1,260,5@2,260,7" gives fields ["1","260","5"] and returns
            // 5. Fewer than three fields, an empty string or a non-numeric field such as " 5"
            // returns -1; a parse failure is also logged.
            String[] endpoints = endpointSet.split("@");
            if (endpoints != null && endpoints.length > 0) {
                String[] fields = endpoints[0].split(",");
                if (fields != null && fields.length >= 3) {
                    try {
                        return Integer.parseInt(fields[2]);
                    } catch (NumberFormatException e) {
                        MyLogger.kLog().e(e);
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 获取需要提醒节能的设备
     *
     * @param userId
     * @param familyId
     * @return
     */
    public static List<Device> getEnergyDevices(String userId, String familyId) {
        MyLogger.kLog().d("familyId:" + familyId);
        ArrayList<Device> devices = new ArrayList<>();
        // An empty list is returned outside the energy-remind time window. It is also returned
        // when the family's parent message push of type 11 exists with isPush 1. Only otherwise
        // are the family's lamp devices with status on read from DeviceDao. userId is not read.
        if (!DateUtil.isEnergyRemindTime()) {
            return devices;
        }
        MessagePush messagePush = new MessagePushDao().getParentsMessagePushByType(familyId, 11);
        if (messagePush != null && messagePush.getIsPush() == 1) {
            return devices;
        }
        List<Device> energyRemindDevices = DeviceDao.getInstance().getStatusOnLampDeviceList(familyId);
        MyLogger.kLog().d("energyRemindDevices:" + energyRemindDevices);
        return energyRemindDevices;
    }

    public static String getGroupMemberSQL(int type) {
        // Joins the group-member types. An unknown group type gives an empty string.
        return getTypeSQL(getGroupMemberType(type));
    }

    /**
     * 获取分组成员的设备类型
     *
     * @param type
     * @return
     */
    public static int[] getGroupMemberType(int type) {
        List<Integer> types = new ArrayList();
        // Group types 1 to 6 map to fixed lists; any other value gives a zero-length array. For
        // example, group type 3 gives {0}, and through getGroupMemberSQL the text "0".
        switch (type) {
            case 1:
                types.add(2);
                types.add(29);
                types.add(43);
                break;
            case 2:
                types.add(1);
                types.add(102);
                types.add(10);
                types.add(0);
                types.add(38);
                types.add(19);
                break;
            case 3:
                types.add(0);
                break;
            case 4:
                types.add(38);
                break;
            case 5:
                types.add(19);
                break;
            case 6:
                types.add(4);
                types.add(8);
                types.add(34);
                types.add(35);
                types.add(42);
                types.add(75);
                types.add(105);
                types.add(126);
                types.add(127);
                break;
            default:
                break;
        }
        int[] typeIds = new int[types.size()];
        for (int i = 0; i < typeIds.length; i++) {
            typeIds[i] = types.get(i);
        }
        return typeIds;
    }

    /**
     * 把字符串列表拼成带单引号的SQL
     *
     * @param list
     * @return
     */
    public static String getStringSql(List<String> list) {
        // Each element is wrapped in single quotes, and any single quote inside it is doubled
        // before the value is added. For example, ["a","b'c"] gives "'a','b''c'". A null element
        // becomes 'null' through String.valueOf, and a null or empty list gives "".
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() != 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // 单引号转义，避免拼接出错误的SQL
                String value = String.valueOf(list.get(i)).replace("'", "''");
                if (i == size - 1) {
                    sb.append("'");
                    sb.append(value);
                    sb.append("'");
                } else {
                    sb.append("'");
                    sb.append(value);
                    sb.append("'");
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 获取支持定时设置的设备类型
     *
     * @return
     */
    public static String getSupportTimingSettingDeviceType() {
        // The types are kept as strings because SqlUtils.getInSQL takes a List<String>. The list
        // is rebuilt and converted on every call.
        List<String> types = new ArrayList<>();
        types.add("5");
        types.add("7");
        types.add("33");
        types.add("52");
        types.add("58");
        types.add("77");
        types.add("78");
        types.add("119");
        types.add("146");
        types.add("43");
        types.add("29");
        types.add("101");
        types.add("4");
        types.add("34");
        types.add("70");
        types.add("73");
        types.add("74");
        types.add("75");
        types.add("76");
        types.add("126");
        types.add("127");
        types.add("35");
        types.add("42");
        types.add("109");
        types.add("110");
        types.add("111");
        types.add("116");
        types.add("102");
        types.add("139");
        types.add("154");
        return SqlUtils.getInSQL(types);
    }

    public static boolean isAllowZigbeeDeviceOfflineByDeviceId(String deviceId) {
        // True only when the device exists in the database and its type is 16. An unknown id gives
        // false.
        Device device = DeviceDao.getInstance().getDevice(deviceId);
        return device != null && device.getDeviceType() == 16;
    }

    /**
     * 是否支持语音控制
     *
     * @param device
     * @return
     */
    public static boolean isSupportVoiceControl(Device device) {
        if (device != null) {
            int deviceType = device.getDeviceType();
            // This list holds the same entries as MIXPAD_LINUX_S_AND_MINI plus 6, and it is
            // rebuilt on every call. contains boxes deviceType and compares by Integer equals,
            // which matches large values such as 19999002 correctly.
            List<Integer> types = new ArrayList<>();
            types.add(0);
            types.add(1);
            types.add(-2);
            types.add(38);
            types.add(19);
            types.add(2);
            types.add(29);
            types.add(43);
            types.add(3);
            types.add(4);
            types.add(8);
            types.add(34);
            types.add(70);
            types.add(73);
            types.add(74);
            types.add(75);
            types.add(76);
            types.add(126);
            types.add(127);
            types.add(35);
            types.add(37);
            types.add(39);
            types.add(42);
            types.add(105);
            types.add(108);
            types.add(109);
            types.add(110);
            types.add(111);
            types.add(5);
            types.add(36);
            types.add(19999002);
            types.add(112);
            types.add(9);
            types.add(10);
            types.add(102);
            types.add(52);
            types.add(19999012);
            types.add(19999001);
            types.add(139);
            types.add(154);
            types.add(19999013);
            types.add(19999014);
            types.add(19999015);
            types.add(146);
            types.add(141);
            types.add(142);
            types.add(144);
            types.add(145);
            types.add(153);
            types.add(58);
            types.add(6);
            if (types.contains(deviceType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据获取真实的在线值
     *
     * @param context
     * @param uid
     * @param deviceId
     * @return 0：离线，1:在线，2:获取不到
     */
    public static int isDeviceOnline(Context context, String uid, String deviceId) {
        DeviceDao deviceDao = DeviceDao.getInstance();
        Device device = deviceDao.getDevice(deviceId);
        // A device id with no stored row gives 2, meaning the state cannot be read.
        if (device == null) {
            return 2;
        }
        int deviceType = device.getDeviceType();
        int appDeviceId = device.getAppDeviceId();
        // Types 16, 21, 28 and 14, and appDeviceIds 6, 254 and 65535, skip every lookup and are
        // reported as online (1).
        if (deviceType != 16 && deviceType != 21 && deviceType != 28 && deviceType != 14
                && appDeviceId != 6 && appDeviceId != 254 && appDeviceId != 65535) {
            String deviceId1 = deviceId;
            // For an IR device, the status is read from the type-11 device that shares its uid and
            // extAddr, not from the IR device itself.
            if (isIrDevice(device)) {
                // 红外设备取对应遥控设备的状态
                Device infraredDevice = deviceDao.getDeviceByExtAddrAndDeviceType(uid, device.getExtAddr(), 11);
                if (infraredDevice == null) {
                    return 2;
                }
                deviceId1 = infraredDevice.getDeviceId();
            }
            // A missing status row gives 2. Otherwise the stored online value is returned as it
            // is: 0 means offline and 1 means online.
            DeviceStatus deviceStatus = DeviceStatusDao.getInstance().selDeviceStatus(deviceId1);
            if (deviceStatus == null) {
                return 2;
            }
            return deviceStatus.getOnline();
        }
        return 1;
    }

    /**
     * 是否使用真实在线状态的设备
     *
     * @param deviceType
     * @return
     */
    public static boolean isUseRealOnlineStatusDevice(int deviceType) {
        // This test depends only on the type. It accepts the fixed set below, including 132, 152
        // and the three large 19999xxx types.
        return deviceType == 14
                || deviceType == 21 || deviceType == 107
                || deviceType == 26 || deviceType == 46
                || deviceType == 47 || deviceType == 48
                || deviceType == 49 || deviceType == 27
                || deviceType == 25 || deviceType == 55
                || deviceType == 54 || deviceType == 56
                || deviceType == 16 || deviceType == 93
                || deviceType == 114 || deviceType == 64
                || deviceType == 104 || deviceType == 19999013
                || deviceType == 19999014 || deviceType == 19999015
                || deviceType == 132 || deviceType == 152;
    }

    /**
     * 判断是否为离线
     *
     * @param deviceType
     * @return
     */
    public static boolean isDeviceOffline(int deviceType) {
        // The answer depends only on whether the argument is 8, 10373, 10372 or 142. No device or
        // status is read.
        return deviceType == 8 || deviceType == 10373
                || deviceType == 10372 || deviceType == 142;
    }

    /**
     * 值为26或30时表示已删除
     */
    public static boolean isDeviceDeleted(int deviceType) {
        return deviceType == 26 || deviceType == 30;
    }

    public static boolean isNotSet(int value) {
        // 255 is treated as the "not set" marker, and every other value, including 0, counts as
        // set.
        return value == 255;
    }

    public static String getOrderByDeviceNameSQL() {
        // The leading space lets the clause be appended directly to a query string without adding
        // a separator.
        return " ORDER BY deviceName asc";
    }

    public static String getOrderBySQL() {
        // Also starts with a space. Newest rows come first because createTime is sorted in
        // descending order.
        return " ORDER BY createTime DESC";
    }

    public static String getSortSQL() {
        // The comma-separated column list has spaces at both ends so it can be concatenated into a
        // query without extra separators. Its sort keys run createTime, appDeviceId, extAddr, then
        // endpoint.
        return " createTime,appDeviceId,extAddr,endpoint ";
    }
}

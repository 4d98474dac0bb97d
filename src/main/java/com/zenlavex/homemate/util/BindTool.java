/*
 * Builds scene and linkage actions for devices, and answers related questions about binds. The
 * central path is getDefaultAction with a DeviceStatus. It swaps in the group status for a device
 * group and short-circuits the security target. It then reads value1..value4 and the pulse fields
 * from the status and picks a command per deviceType in a large switch. Finally it either falls
 * back to the status-free getDefaultAction(Device, int) when no status exists, or copies the
 * results onto an Action built from that status. Both paths ask BindActionType whether to keep or
 * invert the current state. The other methods compare binds against device groups, build one JSON
 * payload and format family member names.
 */
package com.zenlavex.homemate.util;

import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Acpanel;
import com.zenlavex.homemate.bo.Action;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.FamilyMember;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.NotificationAuth;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.bo.group.GroupLibUtil;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.load.LoadTarget;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.data.BindActionType;
import com.zenlavex.homemate.model.device.waterheater.WaterHeaterHelper;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.UpdateTimeCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and keeps no state of its own, but several results depend on the
 * current user and current family read from UserCache and FamilyManager.
 */
public class BindTool {
    private static final String TAG = "BindTool";

    /**
     * Returns the JSON string used as pulse data for raw protocol control. Each actionType from 1
     * to 11 adds exactly one control key with on, off, up or down. Any other value adds no control
     * key, so the payload carries only identity and command fields. For example, actionType 10
     * yields motorCtrl down, which is what getDefaultAction passes for deviceType 52.
     */
    public static String getClotheShorseData(Device device, int actionType) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("uid", device.getUid());
            jObject.put("userName", UserCache.getCurrentUserName(ViHomeApplication.getContext()));
            jObject.put("deviceId", device.getDeviceId());
            if (actionType == 9) {
                jObject.put("motorCtrl", "up");
            } else if (actionType == 10) {
                jObject.put("motorCtrl", "down");
            } else if (actionType == 1) {
                jObject.put("lightingCtrl", "on");
            } else if (actionType == 2) {
                jObject.put("lightingCtrl", "off");
            } else if (actionType == 3) {
                jObject.put("sterilizingCtrl", "on");
            } else if (actionType == 4) {
                jObject.put("sterilizingCtrl", "off");
            } else if (actionType == 7) {
                jObject.put("heatDryingCtrl", "on");
            } else if (actionType == 8) {
                jObject.put("heatDryingCtrl", "off");
            } else if (actionType == 5) {
                jObject.put("windDryingCtrl", "on");
            } else if (actionType == 6) {
                jObject.put("windDryingCtrl", "off");
            } else if (actionType == 11) {
                jObject.put("mainSwitchCtrl", "off");
            }
            // The same cmd value 98 is the one checked by CmdTool.canLoadCmd below, so
            // lastUpdateTime is attached only when that command may load.
            jObject.put("cmd", 98);
            jObject.put("ver", "4.9.23.300");
            jObject.put("debugInfo", PhoneUtil.getPhoneDebugMsg(ViHomeApplication.getContext()));
            if (CmdTool.canLoadCmd(98)) {
                // The update time key is scoped by the current family id, so a different family
                // gives a different stored time.
                jObject.put("lastUpdateTime", UpdateTimeCache.getUpdateTime(ViHomeApplication.getContext(), LoadTarget
                        .getServerUpdateTimeKey(FamilyManager.getCurrentFamilyId())));
            }
        } catch (JSONException e) {
            // On JSONException the keys already put are kept, and the partly filled object is
            // still serialized; the method never returns null.
            e.printStackTrace();
        }
        return jObject.toString();
    }

    /**
     * 获取家庭成员显示的文字<br/>
     * 依次获取（CmccCamera和HomeMate通用）：<br/>
     * 1.昵称<br/>
     * 2.手机号<br/>
     * 3.邮箱<br/>
     * 4.用户名
     *
     * @param familyMember
     * @return
     */
    public static String getFamilyUserShowText(FamilyMember familyMember) {
        // Each field is tested with StringUtil.isEmpty, so an empty field falls through to the
        // next one. When all four are empty the result is an empty string, never null.
        if (!StringUtil.isEmpty((familyMember.getNicknameInFamily()))) {
            return familyMember.getNicknameInFamily();
        } else if (!StringUtil.isEmpty(familyMember.getPhone())) {
            return familyMember.getPhone();
        } else if (!StringUtil.isEmpty(familyMember.getEmail())) {
            return familyMember.getEmail();
        } else if (!StringUtil.isEmpty(familyMember.getUserName())) {
            return familyMember.getUserName();
        } else {
            return "";
        }
    }

    /**
     * 基于家庭成员的List(使用UserId来检索)，获得"用户1,用户2"
     *
     * @param familyMemberMap
     * @param notificationAuthList
     * @return
     */

    public static String getNotificationAuthNames(Map<String, FamilyMember> familyMemberMap, List<NotificationAuth> notificationAuthList) {
        // Both the list and the map must be non-empty; otherwise the method returns an empty
        // string without iterating.
        if (!CollectionUtils.isEmpty(notificationAuthList) && !CollectionUtils.isEmpty(familyMemberMap)) {
            StringBuilder stringBuilder = new StringBuilder();

            for (NotificationAuth notificationAuth : notificationAuthList) {
                // Only entries with isAuthorized equal to 1 contribute. The member is looked up by
                // userId, and a member whose resolved name is empty is skipped without leaving an
                // extra comma.
                if (notificationAuth.getIsAuthorized() == 1) {
                    FamilyMember authFamilyMember = familyMemberMap.get(notificationAuth.getUserId());
                    String name = FamilyMember.getHomeMateFamilyMemberName(authFamilyMember);

                    if (!TextUtils.isEmpty(name)) {
                        stringBuilder.append(name);
                        stringBuilder.append(",");
                    }
                }
            }

            String result = stringBuilder.toString();

            // Every appended name is followed by a comma, so only the last one is cut here. For
            // authorized members A and B the builder holds "A,B," and the method returns "A,B". If
            // nothing was appended the result stays empty.
            if (result.endsWith(",")) {
                int len = result.length();
                result = result.substring(0, len - 1);
            }
            return result;
        } else {
            return "";
        }
    }

    /**
     * 判断action是否是APP通知action，使用action.command是否为"custom notification"来判断
     *
     * @param action
     * @return
     */
    public static boolean isAppNotification(Action action) {
        if (action == null) {
            return false;
        }

        // The constant is on the left of equals, so a null command gives false instead of
        // throwing.
        return "custom notification".equals(action.getCommand());
    }

    /**
     * Same check as isAppNotification, but against the automation control command; a null action
     * or a null command gives false.
     */
    public static boolean isAutomic(Action action) {
        if (action == null) {
            return false;
        }

        return "automation control".equals(action.getCommand());
    }

    /**
     * 判断是否是设备组
     *
     * @param sceneBind
     * @return
     */
    public static boolean isBindDeviceGroup(SceneBind sceneBind) {
        if (sceneBind == null) {
            return false;
        }
        // A sceneBindTag of 1 marks a device group; every other tag is treated as a single device.
        return sceneBind.getSceneBindTag() == 1;
    }

    /**
     * 同一联动关系配置的两个设备（组）之间是否冲突
     *
     * @param linkageOutput1
     * @param linkageOutput2
     * @return {@code true}如果存在相同的设备,返回{@code false} 双方都不是设备组 并且设备不相同
     */
    public static boolean isLinkageBindConflictDeviceGroup(LinkageOutput linkageOutput1, LinkageOutput linkageOutput2) {
        // A null on either side counts as no conflict.
        if (linkageOutput1 == null || linkageOutput2 == null) {
            return false;
        } else {
            // When both sides are groups, the test is whether the two groups, looked up through
            // GroupLibUtil by their tag ids, share any member.
            if (linkageOutput1.getOutPutTag() == 1 &&
                    linkageOutput2.getOutPutTag() == 1) {
                return GroupLibUtil.isDeviceGroupContainSameMember(linkageOutput1.getOutPutTagId(), linkageOutput2.
                        getOutPutTagId());
            } else if (linkageOutput1.getOutPutTag() == 1
                    || linkageOutput2.getOutPutTag() == 1) {
                String deviceGroupId;
                String deviceId;
                // When exactly one side is a group, its tag id names the group and the other
                // side's deviceId is checked for membership. This makes the result independent of
                // argument order.
                if (linkageOutput1.getOutPutTag() == 1) {
                    deviceGroupId = linkageOutput1.getOutPutTagId();
                    deviceId = linkageOutput2.getDeviceId();
                } else {
                    deviceGroupId = linkageOutput2.getOutPutTagId();
                    deviceId = linkageOutput1.getDeviceId();
                }
                return GroupLibUtil.isDeviceGroupContainDevice(deviceGroupId, deviceId);
            } else {
                // When neither side has tag 1, this method returns false without comparing device
                // ids.
                return false;
            }
        }
    }

    /**
     * 同一绑定关系配置的两个设备（组）之间是否冲突
     *
     * @param sceneBind1
     * @param sceneBind2
     * @return {@code true}如果存在相同的设备,返回{@code false} 双方都不是设备组 并且设备不相同
     */
    public static boolean isSceneBindConflictDeviceGroup(SceneBind sceneBind1, SceneBind sceneBind2) {
        // Same structure as isLinkageBindConflictDeviceGroup, but using sceneBindTag and
        // sceneBindTagId; a null on either side counts as no conflict.
        if (sceneBind1 == null || sceneBind2 == null) {
            return false;
        } else {
            if (sceneBind1.getSceneBindTag() == 1 &&
                    sceneBind2.getSceneBindTag() == 1) {
                return GroupLibUtil.isDeviceGroupContainSameMember(sceneBind1.getSceneBindTagId(), sceneBind2
                        .getSceneBindTagId());
            } else if (sceneBind1.getSceneBindTag() == 1
                    || sceneBind2.getSceneBindTag() == 1) {
                String deviceGroupId;
                String deviceId;
                // Whichever bind is the group supplies the group id, and the other bind supplies
                // the device id to look for.
                if (sceneBind1.getSceneBindTag() == 1) {
                    deviceGroupId = sceneBind1.getSceneBindTagId();
                    deviceId = sceneBind2.getDeviceId();
                } else {
                    deviceGroupId = sceneBind2.getSceneBindTagId();
                    deviceId = sceneBind1.getDeviceId();
                }
                return GroupLibUtil.isDeviceGroupContainDevice(deviceGroupId, deviceId);
            } else {
                // Two single-device binds are not compared here and always yield false.
                return false;
            }
        }
    }


    /**
     * 是否是安防
     *
     * @param sceneBind
     * @return
     */
    public static boolean isSecurity(SceneBind sceneBind) {
        if (sceneBind == null) {
            return false;
        }
        // Delegates on deviceId, so a bind counts as security only when its deviceId equals the
        // current family id.
        return isSecurity(sceneBind.getDeviceId());
    }


    /**
     * 根据设备状态和动作编号获取可执行的动作。如果deviceStatus为空，返回设备的默认动作。
     *
     * @param device       设备
     * @param deviceStatus 设备状态
     * @param actionType   动作编号，-1表示获取默认动作
     * @return Action可能为null，当device为null，或者设备没有对应动作时
     */
    public static Action getDefaultAction(Device device, DeviceStatus deviceStatus, int actionType) {
        // Passes isNotify as false, so deviceType 102 follows the same state-keeping rule as types
        // 1 and 10.
        return getDefaultAction(device, deviceStatus, actionType, false);
    }

    /**
     * 根据设备状态和动作编号获取可执行的动作。如果deviceStatus为空，返回设备的默认动作。
     *
     * @param device       设备
     * @param deviceStatus 设备状态。有些设备的执行逻辑跟状态有关系，所以如果知道当前的状态，就根据这个状态计算需要执行什么动作，
     *                     比如调光灯，状态是开的，就执行关动作。
     * @param actionType   动作编号，-1表示获取默认动作
     * @return Action可能为null，当device为null，或者设备没有对应动作时
     * @param isNotify
     *            为true时，类型102的设备在普通动作下总是执行开
     */
    public static Action getDefaultAction(Device device, DeviceStatus deviceStatus, int actionType, boolean isNotify) {
        // The method works in three stages. First it gathers value1..value4, pluseNum and
        // pluseData from the status, defaulting to -1, 0 and null. Next it chooses the command and
        // adjusted values per deviceType. Last it builds the Action. In most types value1 0 pairs
        // with on and 1 with off. A plain action reproduces the current state, while an opposite
        // action per BindActionType produces its inverse.
        MyLogger.hzqLog().d("device: " + device + " deviceStatus: " + deviceStatus);
        if (device == null) {
            return null;
        }

        // 设备组使用组的状态
        if (device.getDeviceType() == -2) {
            // This replacement must happen before the null check on deviceStatus near the end. If
            // the group has no status, the method falls back to the status-free default like any
            // other device.
            deviceStatus = GroupLibUtil.getGroupStatus(device.getGroupId());
        }

        String deviceId = device.getDeviceId();
        // The security target is handled before any status is read and always gets the blank
        // action from getDefaultSecurityAction, whatever actionType is.
        if (isSecurity(deviceId)) {
            return getDefaultSecurityAction(deviceId);
        }
        // -1 marks a value that no status supplied. These sentinels only reach the switch, because
        // a null status later discards all of this in favour of getDefaultAction(device,
        // actionType).
        int value1 = -1;
        int value2 = -1;
        int value3 = -1;
        int value4 = -1;
        String model = device.getModel();
        String command;
        String pluseData = null;
        int pluseNum = 0;
        if (deviceStatus != null) {
            MyLogger.commLog().d("getDefaultAction()-deviceStatus:" + deviceStatus);
            value1 = deviceStatus.getValue1();
            value2 = deviceStatus.getValue2();
            value3 = deviceStatus.getValue3();
            value4 = deviceStatus.getValue4();
            pluseNum = deviceStatus.getPluseNum();
            pluseData = deviceStatus.getPluseData();
        } else {
            MyLogger.commLog().e("getDefaultAction()-deviceStatus is null.");
        }
        int deviceType = device.getDeviceType();
        switch (deviceType) {
            case -2: // 设备组
                // Only sub types 3 and 4 choose a command. Any other sub type leaves command null,
                // and with a status present an Action is still returned carrying that null
                // command.
                if (device.getSubDeviceType() == 3) {
                    // actionType 4 yields toggle whatever the state. Otherwise value1 1 gives off,
                    // and anything else gives move to level with value1 0.
                    if (actionType == 4) {
                        command = "toggle";
                    } else if (value1 == 1) {
                        command = "off";
                        value1 = 1;
                    } else {
                        command = "move to level";
                        value1 = 0;
                    }
                } else if (device.getSubDeviceType() == 4) {
                    if (value1 == 1) {
                        command = "off";
                        value1 = 1;
                    } else {
                        command = "color temperature";
                        value1 = 0;
                    }
                } else {
                    command = null;
                }
                break;
            case 0:
                // An opposite action inverts: status value1 1 becomes on with value1 0, and
                // anything else becomes off with value1 1. The opposite-default case toggles, and
                // a plain action keeps the current state.
                if (BindActionType.isOppositeAction(actionType)) {
                    if (value1 == 1) {
                        command = "on";
                        value1 = 0;
                    } else {
                        command = "off";
                        value1 = 1;
                    }
                } else if (BindActionType.isOppositeDefaultAction(actionType)) {
                    command = "toggle";
                } else if (value1 == 1) {
                    command = "off";
                    value1 = 1;
                } else {
                    command = "move to level";
                    value1 = 0;
                }
                break;
            case 1:
            case 10:
            case 102:
                if (BindActionType.isOppositeAction(actionType)) {
                    if (value1 == 0) {
                        command = "off";
                        value1 = 1;
                    } else {
                        command = "on";
                        value1 = 0;
                    }
                } else if (BindActionType.isOppositeDefaultAction(actionType)) {
                    command = "toggle";
                } else if ((!isNotify || deviceType != 102) && value1 != 0) {
                    command = "off";
                    value1 = 1;
                } else {
                    command = "on";
                    value1 = 0;
                }
                break;
            case 2:
            case 29:
            case 43:
            case 64:
            case 104:
                // 开关 (非开即关，不存在亮度调节)
                if (BindActionType.isOppositeAction(actionType) ? value1 == 0 : value1 != 0) {
                    command = "off";
                    value1 = 1;
                } else {
                    command = "on";
                    value1 = 0;
                }
                break;
            case 3:
                // Here value1 100 counts as open and every other value as closed. A plain action
                // keeps the state as open 100 or close 0, and an opposite action flips it.
                if (BindActionType.isOppositeAction(actionType) ? value1 != 100 : value1 == 100) {
                    command = "open";
                    value1 = 100;
                } else {
                    command = "close";
                    value1 = 0;
                }
                break;
            case 5:
                // Only a non-RF device with this model gets ac control. Its values pass through
                // from the status unchanged; every other device of this type gets a null command.
                if (!ProductManager.isRFSonDevice(device) && !StringUtil.isEmpty(model)
                        && model.equals("81dc0561b6dc496781b6cf69971a96c8")) {
                    command = "ac control";
                } else {
                    command = null;
                }
                break;
            case 8:
            case 37:
            case 39:
            case 42:
                // 窗帘
                if (!ProductManager.isRFSonDevice(device)) {
                    if (BindActionType.isOppositeAction(actionType)) {
                        if (value1 == 0) {
                            command = "open";
                            value1 = 100;
                        } else {
                            command = deviceType == 4 ? "open" : "close";
                            value1 = 0;
                        }
                    } else if (value1 != 0) {
                        command = "open";
                        value1 = 100;
                    } else {
                        command = "close";
                        value1 = 0;
                    }
                } else {
                    command = "rf control";
                    value1 = DeviceUtil.getRFSonCurtainOpenOrder(device);
                }
                break;
            case 14:
                if (ProductManager.isMeariCamera(device)) {
                    command = "meari set";
                    // The pulse data is fixed and the status pluseNum is kept, so this command
                    // does not depend on the camera's current values.
                    pluseData = "{\"118\":0}";
                } else {
                    command = null;
                }
                break;
            case 19:
                if (BindActionType.isOppositeAction(actionType)) {
                    if (value1 == 1) {
                        // When turning on from value1 1, a value2 of zero or less is replaced with
                        // 128, so this on action never carries a non-positive value2.
                        if (value2 <= 0) {
                            value2 = 128;
                        }
                        command = "on";
                        value1 = 0;
                    } else {
                        command = "off";
                        value1 = 1;
                    }
                } else if (BindActionType.isOppositeDefaultAction(actionType)) {
                    command = "toggle";
                } else if (value1 == 1) {
                    command = "off";
                    value1 = 1;
                } else {
                    command = "color control";
                    value1 = 0;
                }
                break;
            case 34:
            case 70:
            case 73:
            case 74:
            case 75:
            case 76:
            case 126:
            case 127:
                // RF sub devices stop here with rf control. Non-RF devices of these types have no
                // break and fall through into the case 4 handling below.
                if (ProductManager.isRFSonDevice(device)) {
                    command = "rf control";
                    value1 = DeviceUtil.getRFSonCurtainOpenOrder(device);
                    break;
                }
                // 非rf设备按窗户处理
            case 4:
            case 35:
            case 110:
            case 111:
                // A value1 above 100 is clamped to 100, except 255, which is kept so the branches
                // below can map it to 0. Example: 150 becomes 100, while 255 stays 255.
                if (value1 > 100 && value1 != 255) {
                    value1 = 100;
                }
                // For venetian blinds the command starts as setMoveAngle and value2 is set per
                // state. An opposite action at 100 gives value1 0 with value2 100, and any other
                // opposite gives value1 100 with value2 50. A plain action at 0 keeps value1 0
                // with value2 100, and an intermediate position switches the command to open.
                if (ProductManager.getInstance().isZenlavexVenetianBlind(device)) { //百叶窗
                    command = "setMoveAngle";
                    if (BindActionType.isOppositeAction(actionType)) {
                        if (value1 == 100) { //关闭
                            value2 = 100; //转动度数
                            value1 = 0;
                        } else {
                            value2 = 50;
                            value1 = 100;
                        }
                    } else if (value1 == 0) {
                        value2 = 100;
                    } else if (value1 == 100) {
                        value2 = 50;
                        value1 = 100;
                    } else { //停或开到指定位置
                        command = "open";
                        if (value1 == 255) {
                            value1 = 0;
                        }
                    }
                } else if (BindActionType.isOppositeAction(actionType)) {
                    command = "open";
                    if (value1 == 0) {
                        value1 = 100;
                    } else {
                        value1 = 0;
                    }
                } else if (value1 == 0) {
                    command = "close";
                } else if (value1 == 100) {
                    command = "open";
                    value1 = 100;
                } else { //停或开到指定位置
                    command = "open";
                    if (value1 == 255) {
                        value1 = 0;
                    }
                }
                break;
            case 36:
                // VRV air conditioners get a null command. Other devices use an Acpanel built from
                // the four values to read and rewrite on/off inside value1.
                if (!ProductManager.isVrvAc(device)) {
                    Acpanel acpanel = new Acpanel();
                    acpanel.setValue1(value1);
                    acpanel.setValue2(value2);
                    acpanel.setValue3(value3);
                    acpanel.setValue4(value4);
                    // Here an onOffStatus of 0 pairs with off: a plain action keeps it, and an
                    // opposite action switches to on. Only the opposite branch copies value1 back
                    // from the Acpanel after setOnoff. The plain branch sends value1 exactly as
                    // read from the status.
                    int onOffStatus = ByteUtil.fromValue1getOnOffStatus(value1);
                    if (BindActionType.isOppositeAction(actionType)) {
                        if (onOffStatus == 0) {
                            acpanel.setOnoff(1);
                            command = "on";
                        } else {
                            acpanel.setOnoff(0);
                            command = "off";
                        }
                        value1 = acpanel.getValue1();
                    } else if (onOffStatus == 0) {
                        acpanel.setOnoff(0);
                        command = "off";
                    } else {
                        acpanel.setOnoff(1);
                        command = "on";
                    }
                } else {
                    command = null;
                }
                break;
            case 38:
                if (BindActionType.isOppositeAction(actionType)) {
                    if (value1 == 1) {
                        command = "on";
                        value1 = 0;
                    } else {
                        command = "off";
                        value1 = 1;
                    }
                } else if (BindActionType.isOppositeDefaultAction(actionType)) {
                    command = "toggle";
                } else if (value1 != 1) {
                    command = "color temperature";
                    value1 = 0;
                } else {
                    command = "off";
                    value1 = 1;
                }
                break;
            case 52:
                // RF sub devices send rf control with a fixed value1. Other devices send raw
                // protocol control with pluseNum 10 and pulse data from getClotheShorseData with
                // actionType 10. Every call therefore yields motorCtrl down, regardless of the
                // status.
                if (ProductManager.isRFSonDevice(device)) {
                    command = "rf control";
                    value1 = 381007;
                } else {
                    pluseNum = 10;
                    pluseData = getClotheShorseData(device, 10);
                    command = "raw protocol control";
                }
                break;
            case 57:
                // The pulse data for hope play is replaced after the switch, in both the status
                // path and the fallback path.
                command = "hope play";
                break;
            case 77:
                command = "rf control";
                value1 = 0;
                break;
            case 78:
                command = "rf control";
                value1 = 2;
                break;
            case 108:
                command = "status control";
                // Only an opposite action changes anything here. value1 flips between 0 and 1, and
                // value2 is rebuilt from the fields decoded from the old value2, so those settings
                // carry over. A plain action sends the status values unchanged.
                if (BindActionType.isOppositeAction(actionType)) {
                    value1 = value1 == 0 ? 1 : 0;
                    int cycleMode = XinFengLibUtil.getCycleMode(value2); // 循环方式
                    int filterStatus = XinFengLibUtil.getFilterStatus(value2); // 滤网状态
                    int filterCleanAlarmTime = XinFengLibUtil.getAlarmTime(value2);// 滤网清洁警报时长
                    int windLevel = XinFengLibUtil.getWindLevel(value2);// 风量等级
                    int humidifierMode = XinFengLibUtil.getHumidifyingMode(value2);// 加湿模式

                    boolean isXinFengJiNuo = ProductManager.getInstance().isXinFengJiNuo(device);

                    // For XinFengJiNuo devices, humidifier mode, wind level and cycle mode are
                    // forced to 0, 3 and 0 and the ionizer flag is cleared. All other devices set
                    // the ionizer flag to 1.
                    if (isXinFengJiNuo) {
                        humidifierMode = 0;
                        windLevel = 3;
                        cycleMode = 0;
                    }
                    boolean hasIonizer = !isXinFengJiNuo;
                    // The alarm time is divided by 100 before being packed, and a constant 0 is
                    // passed between it and the filter status.
                    value2 = MathUtil.getIntByBinaryString(
                            humidifierMode,
                            1,
                            filterCleanAlarmTime / 100,
                            8,
                            0,
                            2,
                            filterStatus,
                            2,
                            windLevel,
                            2,
                            cycleMode,
                            1,
                            hasIonizer ? 1 : 0,
                            1
                    );
                }
                break;
            case 109:
                // This uses the same clamp as the window cases, where above 100 becomes 100 except
                // 255. An opposite action sends 100 unless already at 100, in which case it sends
                // 0. A plain action maps 255 to 0 and keeps every other position.
                if (value1 > 100 && value1 != 255) {
                    value1 = 100;
                }
                command = "open";
                if (BindActionType.isOppositeAction(actionType)) {
                    value1 = value1 != 100 ? 100 : 0;
                } else if (value1 == 255) {
                    value1 = 0;
                }
                break;
            case 112:
                if (BindActionType.isOppositeAction(actionType)) {
                    // Bit 0x8 of value1 decides the branch. Example: value1 9 has the bit, so a
                    // plain action keeps temperature setting and an opposite one gives off with
                    // value1 0. value1 1 lacks the bit, so an opposite action gives temperature
                    // setting with value1 8 and value2 15.
                    if ((value1 & 0x8) != 0x8) {
                        command = "temperature setting";
                        value2 = 15;
                        value1 = 8;
                    } else {
                        command = "off";
                        value1 = 0;
                    }
                } else if ((value1 & 0x8) == 0x8) {
                    command = "temperature setting";
                } else {
                    command = "off";
                    value1 = 0;
                }
                break;
            case 115:
                command = "start alarm";
                break;
            case 116:
                if (BindActionType.isOppositeAction(actionType)) {
                    if (value1 == 0) {
                        command = "off";
                        value1 = 1;
                    } else {
                        command = "on";
                        value1 = 0;
                    }
                } else if (BindActionType.isOppositeDefaultAction(actionType)) {
                    command = "toggle";
                } else if (value1 == 0) {
                    // In the plain case with value1 0, the command depends on value3: above 100
                    // selects color temperature, otherwise color control.
                    if (value3 > 100) {
                        command = "color temperature";
                    } else {
                        command = "color control";
                    }
                } else {
                    command = "off";
                    value1 = 1;
                }
                break;
            case 120:
                command = "song control";
                value1 = 1;
                value2 = 2;
                break;
            case 139:
            case 154:
                command = "ble_bed_control";
                value1 = 1;
                value2 = 1;
                break;
            case 145:
                // Every actionType except 0 and 1 keeps the current state, while 0 and 1 invert
                // it. A value1 other than 0 or 1 yields a null command in both branches.
                if (actionType != 0 && actionType != 1) {
                    if (value1 == 1) {
                        command = "off";
                    } else if (value1 == 0) {
                        command = "move to level";
                    } else {
                        command = null;
                    }
                } else if (value1 == 1) {
                    command = "move to level";
                    value1 = 0;
                } else if (value1 == 0) {
                    command = "off";
                    value1 = 1;
                } else {
                    command = null;
                }
                break;
            case 153:
                // Sub types 147, 108 and 112 each get their own rule; any other sub type gives a
                // null command.
                int subDeviceType = device.getSubDeviceType();
                if (subDeviceType == 147) {
                    // Status value1 0 with a plain action, or non-zero with an opposite action,
                    // gives combine control with value1 0. The other two combinations give off
                    // with value1 1.
                    if (BindActionType.isOppositeAction(actionType) ? value1 != 0 : value1 == 0) {
                        command = "combine control";
                        value1 = 0;
                    } else {
                        command = "off";
                        value1 = 1;
                    }
                } else if (subDeviceType == 108) {
                    if (BindActionType.isOppositeAction(actionType) ? value1 != 0 : value1 == 0) {
                        command = "status control";
                        value1 = 0;
                    } else {
                        command = "off";
                        value1 = 1;
                    }
                } else if (subDeviceType == 112) {
                    if (BindActionType.isOppositeAction(actionType)) {
                        if ((value1 & 0x8) != 0x8) {
                            value2 = 15;
                            command = "temperature setting";
                            value1 = 8;
                        } else {
                            command = "off";
                            value1 = 0;
                        }
                    } else if ((value1 & 0x8) == 0x8) {
                        command = "temperature setting";
                    } else {
                        command = "off";
                        value1 = 0;
                    }
                } else {
                    command = null;
                }
                break;
            case 19999012:
                // Only the low five bits of value1 are tested. Example: value1 34 masks to 2 and
                // gives status setting, while 35 masks to 3 and gives mode setting.
                command = (value1 & 0x1f) == 2 ? "status setting" : "mode setting";
                break;
            case 19999013:
                // All values except value3 are fixed, so the result depends on the status only
                // through value3 and the pulse fields.
                command = "combine control";
                value1 = 0;
                value2 = 1;
                value4 = 400;
                break;
            default:
                // Unlisted types get a null command; with a status present an Action is still
                // returned carrying that null command.
                command = null;
                break;
        }

        // 没有设备状态时使用默认动作
        if (deviceStatus == null) {
            MyLogger.commLog().e("getDefaultAction()-获取不到设备状态，使用默认状态" + device);
            Action defaultAction = getDefaultAction(device, actionType);
            if (defaultAction != null && "hope play".equals(defaultAction.getCommand())) {
                defaultAction.setPluseData(LibSceneTool.getPluseData(null));
            }
            return defaultAction;
        }

        // The Action starts from the status. Its command, all four values, theme id and pulse
        // fields are then overwritten with the values computed above.
        Action action = Action.getAction(deviceStatus);
        action.setCommand(command);
        action.setValue1(value1);
        action.setValue2(value2);
        action.setValue3(value3);
        action.setValue4(value4);
        action.setThemeId(deviceStatus.getThemeId());
        action.setPluseNum(pluseNum);
        action.setPluseData(pluseData);
        // A Ledong sweeper never sends value2 0; it is raised to 2 after the generic values are
        // applied.
        if (ProductManager.isLedongSweeper(device) && value2 == 0) {
            action.setValue2(2);
        }
        if (action != null && "hope play".equals(action.getCommand())) {
            action.setPluseData(LibSceneTool.getPluseData(null));
        }
        return action;
    }

    /**
     * The security target action has an empty command, all-zero values and the given deviceId.
     */
    private static Action getDefaultSecurityAction(String deviceId) {
        return new Action(deviceId, "", 0, 0, 0, 0, "");
    }

    //==============================================================================================
    // 安防相关

    /**
     * 是否是安防
     *
     * @param device
     * @return
     */
    public static boolean isSecurity(Device device) {
        // A null device counts as not security.
        if (device == null) {
            return false;
        }
        return isSecurity(device.getDeviceId());
    }

    /**
     * 是否是安防
     *
     * @param deviceId
     * @return
     */
    public static boolean isSecurity(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        // A device id is a security target only when it equals the current family id; null or
        // empty ids are rejected first.
        String currentFamilyId = FamilyManager.getCurrentFamilyId();
        return currentFamilyId.equals(deviceId);
    }

    //==============================================================================================

    /**
     * 按设备、动作编号获取Action。
     *
     * @param device
     * @param actionType 动作编号，-1表示获取默认动作
     * @return 可能为null，当device为null，或者设备没有默认动作时
     */
    public static Action getDefaultAction(Device device, int actionType) {
        // Unlike the status version, values start at 0 and each type gets one fixed command with
        // fixed values. Only types 1, 10, 102, 145 and 153 look at actionType here.
        if (device == null) {
            return null;
        }
        String deviceId = device.getDeviceId();
        if (isSecurity(deviceId)) {
            return getDefaultSecurityAction(deviceId);
        }

        int deviceType = device.getDeviceType();
        String command = null;
        int value1 = 0;
        int value2 = 0;
        int value3 = 0;
        int value4 = 0;
        String model = device.getModel();
        switch (deviceType) {
            case 0:
                command = "move to level";
                value2 = 255;
                break;
            case 1:
            case 10:
            case 102:
                if (BindActionType.isOppositeDefaultAction(actionType)) {
                    command = "toggle";
                } else {
                    command = "on";
                }
                break;
            case 2:
            case 64:
            case 104:
                command = "on";
                break;
            case 3:
            case 8:
            case 35:
            case 37:
            case 109:
            case 110:
            case 111:
                command = "open";
                value1 = 100;
                break;
            case 5:
                // The model is checked without the RF sub device test used in the status version.
                // A different model leaves command null, and the method returns null.
                if (!StringUtil.isEmpty(model)
                        && model.equals("81dc0561b6dc496781b6cf69971a96c8")) {
                    command = "ac control";
                }
                break;
            case 14:
                if (ProductManager.isMeariCamera(device)) {
                    // Returns early because only this case carries pulse data, which the
                    // constructor call at the end does not set.
                    Action action = new Action(deviceId, "meari set", 0, 0, 0, 0, null);
                    action.setPluseData("{\"118\":0}");
                    return action;
                }
                break;
            case 19:
                command = "color control";
                value2 = 255;
                value3 = 255;
                value4 = 255;
                break;
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                command = "alarm";
                break;
            case 34:
            case 70:
            case 73:
            case 74:
            case 75:
            case 76:
            case 126:
            case 127:
                if (ProductManager.isRFSonDevice(device)) {
                    command = "rf control";
                    value1 = DeviceUtil.getRFSonCurtainOpenOrder(device);
                } else {
                    command = "open";
                    value1 = 100;
                }
                break;
            case 36:
                command = "off";
                break;
            case 38:
                // value3 comes from the color_temp_light_min_key entry of the device's color
                // temperature range, unboxed through a cast to Integer.
                value3 = (Integer) ColorUtil.getColorTempLightRange(device).get("color_temp_light_min_key");
                command = "color temperature";
                value2 = 255;
                break;
            case 57:
                command = "hope play";
                break;
            case 77:
                command = "rf control";
                break;
            case 78:
                command = "rf control";
                value1 = 2;
                break;
            case 108:
                command = "status control";
                if (ProductManager.getInstance().isXinFengJiNuo(device)) {
                    value2 = 12;
                } else {
                    value2 = 5;
                }
                break;
            case 112:
                command = "temperature setting";
                value1 = 8;
                value2 = 15;
                break;
            case 115:
                command = "start alarm";
                break;
            case 120:
                command = "song control";
                value1 = 1;
                value2 = 2;
                break;
            case 145:
                // Without a status, actionType 0 and 1 give off with value1 1, and every other
                // actionType gives move to level.
                if (actionType != 0 && actionType != 1) {
                    command = "move to level";
                } else {
                    command = "off";
                    value1 = 1;
                }
                break;
            case 153:
                int subDeviceType = device.getSubDeviceType();
                if (subDeviceType == 147) {
                    value2 = StringUtil.setBinary2Int(0, 0, 0, 4);// 设置工作模式为0
                    // The second call passes the first result as its base, so the temperature
                    // field is layered onto the mode field. The temperature is the unit from
                    // WaterHeaterHelper multiplied by 40.
                    value2 = StringUtil.setBinary2Int(value2, WaterHeaterHelper.getTemperatureUnit(device) * 40, 16, 16);// 设置目标温度为40
                    command = "combine control";
                } else if (subDeviceType == 108) {
                    // value2 is built in two calls the same way as above, combining two fields. An
                    // opposite action also sets value1 to 1.
                    value2 = StringUtil.setBinary2Int(0, 6, 0, 4);
                    value2 = StringUtil.setBinary2Int(value2, 1, 12, 4);
                    command = "status control";
                    if (BindActionType.isOppositeAction(actionType)) {
                        value1 = 1;
                    }
                }
                break;
            case 19999013:
                command = "combine control";
                value2 = 1;
                value4 = 400;
                break;
            default:
                break;
        }
        Action action = null;
        // A null command means the type has no default, and the method returns null rather than an
        // Action.
        if (command != null) {
            // 类型57的设备使用irDeviceId
            if (deviceType == 57) {
                deviceId = device.getIrDeviceId();
            }
            action = new Action(deviceId, command, value1, value2, value3, value4, null);
        }
        return action;
    }

    /**
     * 获取此设备默认动作。
     *
     * @param device
     * @return 可能为null，当device为null，或者设备没有默认动作时
     */
    public static Action getDefaultAction(Device device) {
        // Passes -1 as actionType; for deviceType 145 that gives move to level, since -1 is
        // neither 0 nor 1.
        return getDefaultAction(device, -1);
    }

    //=========================================多设备动作========================================

    /**
     * 判断是否是多设备动作
     *
     * @param actionType
     * @return
     */
    public static boolean isMulAction(int actionType) {
        // True only for actionType 5, 6, 7, 32 and 33; every other value, including -1, gives
        // false.
        return actionType == 6
                || actionType == 5
                || actionType == 7
                || actionType == 32
                || actionType == 33;
    }

}

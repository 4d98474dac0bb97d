/*
 * Turns server JSON, whether org.json JSONObject and JSONArray values or raw strings, into the
 * app's model objects, and builds one JSONObject back from a WarningMember. Most list methods hand
 * the array's text to Gson with a TypeToken. Others build each object field by field with
 * optString and optInt, and a few go through the shared Json helper with an array or class
 * literal. parseDataByType is the central router: it picks a list parser from a table-name string
 * and passes the uid to the parsers that take one, and several single-object parsers share
 * parseUpdateTime to turn a seconds field or a date string into milliseconds. Failure handling
 * differs from method to method: some log and return an empty list, some return null for empty
 * input, and many let Gson or JSONException errors reach the caller.
 */
package com.zenlavex.homemate.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Account;
import com.zenlavex.homemate.bo.AppMyCenter;
import com.zenlavex.homemate.bo.AppMyCenterLanguage;
import com.zenlavex.homemate.bo.AppNaviTab;
import com.zenlavex.homemate.bo.AppNaviTabLanguage;
import com.zenlavex.homemate.bo.AppProductType;
import com.zenlavex.homemate.bo.AppProductTypeLanguage;
import com.zenlavex.homemate.bo.AppService;
import com.zenlavex.homemate.bo.AppServiceLanguage;
import com.zenlavex.homemate.bo.AppSetting;
import com.zenlavex.homemate.bo.AppSettingLanguage;
import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.ChannelCollection;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationDay;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationMonth;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationWeek;
import com.zenlavex.homemate.bo.ControllerData;
import com.zenlavex.homemate.bo.ControllerPowerData;
import com.zenlavex.homemate.bo.Countdown;
import com.zenlavex.homemate.bo.DayStatus;
import com.zenlavex.homemate.bo.DeleteLinkageFail;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceBrand;
import com.zenlavex.homemate.bo.DeviceDesc;
import com.zenlavex.homemate.bo.DeviceIr;
import com.zenlavex.homemate.bo.DeviceJoinIn;
import com.zenlavex.homemate.bo.DeviceLanguage;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.DistributionBoxCacheData;
import com.zenlavex.homemate.bo.DistributionBoxData;
import com.zenlavex.homemate.bo.DoorUserBind;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.FamilyInvite;
import com.zenlavex.homemate.bo.FamilyMember;
import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.bo.FrequentlyMode;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.bo.Greeting;
import com.zenlavex.homemate.bo.KKDevice;
import com.zenlavex.homemate.bo.KKIr;
import com.zenlavex.homemate.bo.Linkage;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageFail;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.Message;
import com.zenlavex.homemate.bo.MessageCommon;
import com.zenlavex.homemate.bo.MessageLast;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.bo.MessageSecurity;
import com.zenlavex.homemate.bo.MessageType;
import com.zenlavex.homemate.bo.MonthStatus;
import com.zenlavex.homemate.bo.QRCode;
import com.zenlavex.homemate.bo.QueryNotificationData;
import com.zenlavex.homemate.bo.RealTimeStatus;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.bo.SecLeftCallCount;
import com.zenlavex.homemate.bo.Security;
import com.zenlavex.homemate.bo.SecurityWarning;
import com.zenlavex.homemate.bo.SensorData;
import com.zenlavex.homemate.bo.SensorEvent;
import com.zenlavex.homemate.bo.SensorHourData;
import com.zenlavex.homemate.bo.SpecialTimingGroup;
import com.zenlavex.homemate.bo.StandardIr;
import com.zenlavex.homemate.bo.StandardIrDevice;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.bo.Theme;
import com.zenlavex.homemate.bo.ThirdAccount;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.bo.TimingGroup;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.bo.WarningMember;
import com.zenlavex.homemate.bo.authority.Authority;
import com.zenlavex.homemate.bo.authority.AuthorityDevice;
import com.zenlavex.homemate.bo.authority.AuthorityRoom;
import com.zenlavex.homemate.bo.authority.AuthorityScene;
import com.zenlavex.homemate.bo.authority.SceneAuthority;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseCountdown;
import com.zenlavex.homemate.bo.device.DevicePropertyStatus;
import com.zenlavex.homemate.bo.energy.EnergyUpload;
import com.zenlavex.homemate.bo.energy.EnergyUploadDay;
import com.zenlavex.homemate.bo.energy.EnergyUploadMonth;
import com.zenlavex.homemate.bo.energy.EnergyUploadWeek;
import com.zenlavex.homemate.bo.group.DeviceGroup;
import com.zenlavex.homemate.bo.group.GroupMember;
import com.zenlavex.homemate.bo.group.GroupMemberDeleteReturn;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.model.danale.DanaleAccessTokenUserNameBean;
import com.zenlavex.homemate.model.danale.ShareAccoutBean;
import com.zenlavex.homemate.model.device.music.Song;
import com.zenlavex.homemate.model.family.AuthorityNew;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.model.push.InfoPushMsg;
import com.zenlavex.homemate.sharedPreferences.DeviceModelIdCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析网络返回的Json的工具类
 */

public class BeanJsonParser {

    /**
     * Private; in this class only parseDataByType calls it, for "deviceBrand". The anonymous
     * TypeToken subclass keeps the List<DeviceBrand> element type that erasure would otherwise
     * drop, so Gson builds DeviceBrand objects rather than generic maps. Gson ignores JSON keys
     * with no matching field and leaves missing fields at their defaults. A malformed array makes
     * Gson throw to the caller.
     */
    private static List<DeviceBrand> parseDeviceBrands(JSONArray devicebrands) {

        Gson gson = new Gson();
        List<DeviceBrand> deviceBrandList = gson.fromJson(devicebrands.toString(), new TypeToken<List<DeviceBrand>>() {
        }.getType());

        return deviceBrandList;

    }

    /**
     * Each record is written to the kLog debug channel one by one. Because JSONArray.toString
     * always yields array text, Gson returns a list here, empty for "[]", so the isNotEmpty guard
     * only skips the logging loop.
     */
    public static List<StatusRecord> parseStatusRecords(JSONArray statusRecords) {

        Gson gson = new Gson();
        List<StatusRecord> statusRecordList = gson.fromJson(statusRecords.toString(), new TypeToken<List<StatusRecord>>() {
        }.getType());
        if (CollectionUtils.isNotEmpty(statusRecordList)) {
            for (StatusRecord statusRecord : statusRecordList) {
                MyLogger.kLog().d(statusRecord);
            }
        }

        return statusRecordList;

    }

    /**
     * Every exception raised inside the try, malformed JSON (JsonSyntaxException) or any other, is
     * printed, logged to kLog and turned into a fresh empty ArrayList. A null argument also ends
     * there, because its toString call sits inside the try. The two catch blocks do the same work.
     */
    public static List<DeviceDesc> parseDeviceDescs(JSONArray deviceDescs) {

        Gson gson = new Gson();
        try {

            List<DeviceDesc> deviceDescModels = gson.fromJson(deviceDescs.toString(), new TypeToken<List<DeviceDesc>>() {
            }.getType());

            return deviceDescModels;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            MyLogger.kLog().e(e);
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.kLog().e(e);
        }
        return new ArrayList<>();

    }

    /**
     * Uses the same empty-list fallback as parseDeviceDescs, with a single catch-all and the
     * commLog channel. parseDataByType uses it for "theme".
     */
    public static List<Theme> parseThemes(JSONArray themes) {

        try {
            Gson gson = new Gson();
            List<Theme> themeList = gson.fromJson(themes.toString(), new TypeToken<List<Theme>>() {

            }.getType());
            return themeList;
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Private list form for the "deviceIr" route. Unlike parseDeviceIr it does not stamp a uid on
     * the items, so each keeps whatever uid its JSON carried.
     */
    private static List<DeviceIr> parseDeviceIrs(JSONArray keyIrs) {
        Gson gson = new Gson();
        List<DeviceIr> deviceIrList = gson.fromJson(keyIrs.toString(), new TypeToken<List<DeviceIr>>() {
        }.getType());

        return deviceIrList;
    }

    /**
     * Plain list conversion with no uid handling. parseTimingList is the variant that overwrites
     * every item's uid, and parseDataByType uses that one for "timing".
     */
    public static List<Timing> parseTimings(JSONArray timings) {
        Gson gson = new Gson();
        List<Timing> timingList = gson.fromJson(timings.toString(), new TypeToken<List<Timing>>() {
        }.getType());
        return timingList;
    }

    /**
     * On any parse failure this prints the error, logs it to kLog and returns an empty list, so
     * the result can be iterated without a null check.
     */
    public static List<DeviceLanguage> parseDeviceLanguages(JSONArray languages) {

        Gson gson = new Gson();
        try {

            List<DeviceLanguage> DeviceLanguages = gson.fromJson(languages.toString(), new TypeToken<List<DeviceLanguage>>() {
            }.getType());
            return DeviceLanguages;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            MyLogger.kLog().e(e);
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.kLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Private and used by parseDataByType for "userGatewayBind". The single-object counterpart,
     * parseUserGatewayBind, goes through the Json helper and returns null on failure.
     */
    private static List<UserGatewayBind> parseUserGatewayBinds(JSONArray gatewayBinds) {
        Gson gson = new Gson();
        List<UserGatewayBind> gatewayBindList = gson.fromJson(gatewayBinds.toString(), new TypeToken<List<UserGatewayBind>>() {
        }.getType());

        return gatewayBindList;
    }

    /**
     * The catch-all turns any failure, including a null argument, into an empty list logged on
     * commLog. parseDataByType uses it for "devicePropertyStatus".
     */
    public static List<DevicePropertyStatus> parseDevicePropertyStatuses(JSONArray devicePropertyStatuses) {
        try {
            Gson gson = new Gson();
            List<DevicePropertyStatus> devicePropertyStatusList = gson.fromJson(devicePropertyStatuses.toString(), new TypeToken<List<DevicePropertyStatus>>() {
            }.getType());
            return devicePropertyStatusList;
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }

        return new ArrayList<>();
    }

    /**
     * parseDataByType does not route to this method; Gson exceptions propagate to the caller.
     */
    public static List<MessageSecurity> parseMessageSecurities(JSONArray messageSecurities) {

        Gson gson = new Gson();
        List<MessageSecurity> messageSecurityList = gson.fromJson(messageSecurities.toString(), new TypeToken<List<MessageSecurity>>() {
        }.getType());
        return messageSecurityList;

    }

    /**
     * Used for the "deviceSetting" route. A JsonSyntaxException from Gson passes up through
     * parseDataByType to its caller.
     */
    public static List<DeviceSetting> parseDeviceSettings(JSONArray deviceSettings) {

        Gson gson = new Gson();
        List<DeviceSetting> deviceSettingList = gson.fromJson(deviceSettings.toString(), new TypeToken<List<DeviceSetting>>() {
        }.getType());
        return deviceSettingList;

    }

    /**
     * Used for the "warningMember" route. warningMemberToJson further down builds JSON from a
     * single member.
     */
    public static List<WarningMember> parseWarningMembers(JSONArray warningMembers) {

        Gson gson = new Gson();
        List<WarningMember> warningMemberList = gson.fromJson(warningMembers.toString(), new TypeToken<List<WarningMember>>() {

        }.getType());
        return warningMemberList;

    }

    /**
     * Logs each status to kLog but does not touch uids; for the "deviceStatus" route
     * parseDataByType fills missing uids afterwards.
     */
    public static List<DeviceStatus> parseDeviceStatuses(JSONArray deviceStatuses) {
        Gson gson = new Gson();
        List<DeviceStatus> deviceStatusList = gson.fromJson(deviceStatuses.toString(), new TypeToken<List<DeviceStatus>>() {

        }.getType());
        if (CollectionUtils.isNotEmpty(deviceStatusList)) {
            for (DeviceStatus deviceStatus : deviceStatusList) {
                MyLogger.kLog().d(deviceStatus);
            }
        }

        return deviceStatusList;
    }

    /**
     * Used for the "device" route, where parseDataByType then fills empty uids.
     * parseDevicesFromObject also applies the CLH model override, which this method does not.
     */
    public static List<Device> parseDevices(JSONArray devices) {
        Gson gson = new Gson();
        List<Device> deviceList = gson.fromJson(devices.toString(), new TypeToken<List<Device>>() {

        }.getType());
        return deviceList;
    }

    /**
     * Plain Gson list conversion; a malformed array throws to the caller.
     */
    public static List<DistributionBoxCacheData> parseDistributionBoxCaches(JSONArray distributionBoxCaches) {

        Gson gson = new Gson();
        List<DistributionBoxCacheData> distributionBoxCacheList = gson.fromJson(distributionBoxCaches.toString(), new TypeToken<List<DistributionBoxCacheData>>() {
        }.getType());
        return distributionBoxCacheList;
    }

    /**
     * A null array, or any exception from the shared Json helper (logged to hlog), gives a fresh
     * empty list; on success the helper's list is returned as is. Passing DoorUserBind[].class
     * gives the helper the element type without a TypeToken.
     */
    public static List<DoorUserBind> parseDoorUserBinds(JSONArray doorUserBinds) {
        if (doorUserBinds == null) {
            return new ArrayList<>(0);
        }
        try {
            return Json.get().toList(doorUserBinds.toString(), DoorUserBind[].class);
        } catch (Exception e) {
            MyLogger.hlog().e(e);
        }
        return new ArrayList<>(0);
    }

    /**
     * A non-empty list is logged record by record. An empty one is logged once as a whole, so an
     * empty response still shows up in kLog.
     */
    public static List<DoorUserData> parseDoorUsers(JSONArray doorUsers) {
        Gson gson = new Gson();
        List<DoorUserData> doorUserDataList = gson.fromJson(doorUsers.toString(), new TypeToken<List<DoorUserData>>() {
        }.getType());
        if (CollectionUtils.isNotEmpty(doorUserDataList)) {
            for (DoorUserData doorUserData : doorUserDataList) {
                MyLogger.kLog().d(doorUserData);
            }
        } else {
            MyLogger.kLog().d(doorUserDataList);
        }

        return doorUserDataList;
    }

    /**
     * Used for the "energyUploadDay" route; with no try block, Gson errors reach parseDataByType's
     * caller.
     */
    public static List<EnergyUploadDay> parseEnergyUploadDays(JSONArray energyUploadDays) {

        Gson gson = new Gson();
        List<EnergyUploadDay> energyUploadDayList = gson.fromJson(energyUploadDays.toString(), new TypeToken<List<EnergyUploadDay>>() {
        }.getType());
        return energyUploadDayList;

    }

    /**
     * Used for the "energyUploadMonth" route; no error handling of its own.
     */
    public static List<EnergyUploadMonth> parseEnergyUploadMonths(JSONArray energyUploadMonths) {

        Gson gson = new Gson();
        List<EnergyUploadMonth> energyUploadMonthList = gson.fromJson(energyUploadMonths.toString(), new TypeToken<List<EnergyUploadMonth>>() {
        }.getType());

        return energyUploadMonthList;

    }

    /**
     * Used for the "energyUploadWeek" route; no error handling of its own.
     */
    public static List<EnergyUploadWeek> parseEnergyUploadWeeks(JSONArray energyUploadWeeks) {

        Gson gson = new Gson();
        List<EnergyUploadWeek> energyUploadWeekList = gson.fromJson(energyUploadWeeks.toString(), new TypeToken<List<EnergyUploadWeek>>() {
        }.getType());

        return energyUploadWeekList;

    }

    /**
     * Used for the "energyUpload" route, the undated form next to the day, week and month variants
     * above.
     */
    public static List<EnergyUpload> parseEnergyUploads(JSONArray energyUploads) {

        Gson gson = new Gson();
        List<EnergyUpload> energyUploadList = gson.fromJson(energyUploads.toString(), new TypeToken<List<EnergyUpload>>() {
        }.getType());
        return energyUploadList;

    }

    /**
     * Reads only the "userId" key of each element as a string; an element without it adds ""
     * rather than being skipped. If an element is not a JSON object, getJSONObject throws, the
     * loop stops and the ids read so far are returned. An empty array gives an empty list, whereas
     * parseStrings and parseIntegers return null for one.
     */
    public static List<String> parseUserIds(JSONArray jsonArray) {

        List<String> userIds = new ArrayList<>();
        int size = jsonArray.length();
        try {
            for (int index = 0; index < size; index++) {

                JSONObject jsonObject = jsonArray.getJSONObject(index);
                String userId = jsonObject.optString("userId");
                userIds.add(userId);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }

        return userIds;
    }

    /**
     * Used for the "familyInvite" route; Gson errors propagate.
     */
    public static List<FamilyInvite> parseFamilyInvites(JSONArray familyInvites) {
        Gson gson = new Gson();
        List<FamilyInvite> familyInviteList = gson.fromJson(familyInvites.toString(), new TypeToken<List<FamilyInvite>>() {
        }.getType());
        return familyInviteList;

    }

    /**
     * Used for the "family" route. parseFamily handles one family nested under a "family" key.
     */
    public static List<Family> parseFamilies(JSONArray families) {
        Gson gson = new Gson();
        List<Family> familyList = gson.fromJson(families.toString(), new TypeToken<List<Family>>() {
        }.getType());
        return familyList;

    }

    /**
     * Plain conversion. parseAuthorityDeviceList is the variant that copies objId into deviceId
     * and groupId according to authorityType.
     */
    public static List<AuthorityDevice> parseAuthorityDevices(JSONArray deviceAuthorities) {
        Gson gson = new Gson();
        List<AuthorityDevice> authorityDeviceList = gson.fromJson(deviceAuthorities.toString(), new TypeToken<List<AuthorityDevice>>() {
        }.getType());
        return authorityDeviceList;
    }

    /**
     * Plain conversion of room authorities; Gson errors reach the caller.
     */
    public static List<AuthorityRoom> parseAuthorityRooms(JSONArray roomAuthorities) {
        Gson gson = new Gson();
        List<AuthorityRoom> authorityRoomList = gson.fromJson(roomAuthorities.toString(), new TypeToken<List<AuthorityRoom>>() {
        }.getType());
        return authorityRoomList;
    }

    /**
     * Plain conversion of scene authorities; Gson errors reach the caller.
     */
    public static List<AuthorityScene> parseAuthorityScenes(JSONArray sceneAuthorities) {
        Gson gson = new Gson();
        List<AuthorityScene> authorityScene = gson.fromJson(sceneAuthorities.toString(), new TypeToken<List<AuthorityScene>>() {
        }.getType());
        return authorityScene;
    }

    /**
     * Used for the "familyMember" route; each array element becomes one FamilyMember.
     */
    public static List<FamilyMember> parseFamilyMembers(JSONArray contactGathers) {
        Gson gson = new Gson();
        List<FamilyMember> contactGatherList = gson.fromJson(contactGathers.toString(), new TypeToken<List<FamilyMember>>() {
        }.getType());
        return contactGatherList;

    }

    /**
     * Used for the "frequentlyMode" route; parseFrequentlyMode is the single-object form.
     */
    public static List<FrequentlyMode> parseFrequentlyModes(JSONArray frequentlyModes) {
        Gson gson = new Gson();
        List<FrequentlyMode> modeList = gson.fromJson(frequentlyModes.toString(), new TypeToken<List<FrequentlyMode>>() {
        }.getType());
        return modeList;

    }

    /**
     * 解析GroupMemberDeleteReturn列表
     *
     * @param groupMemeberIdsJson GroupMemeberIdsJson列表
     * @return GroupMemberDeleteReturn列表
     */
    public static List<GroupMemberDeleteReturn> parseGroupMemberDeleteReturns(JSONArray groupMemeberIdsJson) {

        // Null or empty input returns null rather than an empty list, so callers must check before
        // iterating.
        if (groupMemeberIdsJson != null && groupMemeberIdsJson.length() > 0) {
            List<GroupMemberDeleteReturn> groupMemberDeleteReturns = new ArrayList<>();
            int size = groupMemeberIdsJson.length();
            try {
                for (int index = 0; index < size; index++) {
                    GroupMemberDeleteReturn groupMemberDeleteReturn = new GroupMemberDeleteReturn();
                    JSONObject jsonObject = groupMemeberIdsJson.getJSONObject(index);
                    String groupMemberId = jsonObject.optString("groupMemberId");
                    // status stays 0 when the key is absent. has() is also true for an explicit
                    // JSON null, and optInt still yields 0 for it, so both cases end as 0.
                    int status = 0;
                    if (jsonObject.has("status")) {
                        status = jsonObject.optInt("status");
                    }
                    groupMemberDeleteReturn.setGroupMemberId(groupMemberId);
                    groupMemberDeleteReturn.setStatus(status);
                    groupMemberDeleteReturns.add(groupMemberDeleteReturn);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return groupMemberDeleteReturns;
        }
        return null;
    }

    /**
     * The catch-all returns an empty list on failure. Used for the "groupMember" route; unlike
     * parseGroupMemberList it writes no groupId into the elements.
     */
    public static List<GroupMember> parseGroupMembers(JSONArray groupMembers) {
        try {
            Gson gson = new Gson();
            List<GroupMember> groupMemberList = gson.fromJson(groupMembers.toString(), new TypeToken<List<GroupMember>>() {

            }.getType());
            return groupMemberList;
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Used for the "deviceGroup" route; any failure is logged to commLog and gives an empty list.
     */
    public static List<DeviceGroup> parseDeviceGroups(JSONArray groups) {
        try {
            Gson gson = new Gson();
            List<DeviceGroup> deviceGroupList = gson.fromJson(groups.toString(), new TypeToken<List<DeviceGroup>>() {
            }.getType());
            return deviceGroupList;
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Matches dataType against fixed table names and returns the parsed list. It returns null when
     * dataType is empty, data is null or has no elements, or the name matches no branch. The
     * result is List<?>, so callers cast to the element type of the branch they expect. The
     * branches treat uid differently: "device" and "deviceStatus" fill it only where an item's own
     * uid is empty, while "timing" and "security" overwrite it. Example: "device" with uid "u1"
     * and an item whose uid is "" yields a Device with uid "u1".
     */
    public static List<?> parseDataByType(Context context, String uid, String dataType, JSONArray data) throws JSONException {
        List<?> dataList = null;
        // Because of this check, the list parsers reached from here never receive an empty array:
        // a length-0 array gives null, not an empty list.
        if (!StringUtil.isEmpty(dataType) && data != null && data.length() > 0) {

            // Names are compared exactly and with case. The short names "dStatus", "mStatus" and
            // "rStatus" lead to the day, month and real-time status parsers.
            if (dataType.equals("account")) {
                dataList = parseAccounts(data);
            } else if (dataType.equals("authorityNew")) {
                dataList = parseAuthorityNews(data);
            } else if (dataType.equals("authority")) {
                dataList = parseAuthorities(data);
            } else if (dataType.equals("deviceStatus")) {
                dataList = parseDeviceStatuses(data);
                // The cast back to List<DeviceStatus> holds because dataList was just assigned
                // from parseDeviceStatuses. Only items with an empty uid receive the argument, so
                // a uid the server sent is kept.
                if (!TextUtils.isEmpty(uid)) {
                    for (DeviceStatus deviceStatus : (List<DeviceStatus>) dataList) {
                        if (TextUtils.isEmpty(deviceStatus.getUid())) {
                            deviceStatus.setUid(uid);
                        }
                    }
                }
            } else if (dataType.equals("deviceJoinIn")) {
                // parseDeviceJoinIn lets an item's own non-null "uid" replace the argument.
                dataList = parseDeviceJoinIns(uid, data);
            } else if (dataType.equals("device")) {
                dataList = parseDevices(data);
                if (!TextUtils.isEmpty(uid)) {
                    for (Device device : (List<Device>) dataList) {
                        if (TextUtils.isEmpty(device.getUid())) {
                            device.setUid(uid);
                        }
                        // Each device is debug-logged only when uid is non-empty, because the log
                        // call sits inside that branch.
                        MyLogger.kLog().d(device);
                    }
                }
            } else if (dataType.equals("floor")) {
                dataList = parseFloors(uid, data);
            } else if (dataType.equals("room")) {
                dataList = parseRooms(uid, data);
                // Besides parsing, the "room" route writes the raw JSON array to llog.
                MyLogger.llog().d("ParseData RoomList:" + data);
            } else if (dataType.equals("scene")) {
                dataList = parseScenes(uid, data);
            } else if (dataType.equals("sceneBind")) {
                dataList = parseSceneBinds(data);
            } else if (dataType.equals("remoteBind")) {
                dataList = parseRemoteBinds(data);
            } else if (dataType.equals("standardIrDevice")) {
                dataList = parseStandardIrDevices(data);
            } else if (dataType.equals("deviceIr")) {
                dataList = parseDeviceIrs(data);
            } else if (dataType.equals("standardIr")) {
                dataList = parseStandardIrs(data);
            } else if (dataType.equals("timing")) {
                // The "timing" route goes through parseTimingList rather than parseTimings, so
                // with a non-empty uid every timing's uid is overwritten.
                dataList = parseTimingList(uid, data);
            } else if (dataType.equals("cameraInfo")) {
                dataList = parseCameraInfos(uid, data);
            } else if (dataType.equals("gateway")) {
                dataList = parseGateways(uid, data);
            } else if (dataType.equals("userGatewayBind")) {
                dataList = parseUserGatewayBinds(data);
            } else if (dataType.equals("message")) {
                dataList = parseMessages(data);
            } else if (dataType.equals("messageCommon")) {
                dataList = parseMessageCommons(data);
            } else if (dataType.equals("messagePush")) {
                dataList = parseMessagePushes(data);
            } else if (dataType.equals("linkage")) {
                dataList = parseLinkages(uid, data);
            } else if (dataType.equals("linkageCondition")) {
                // The condition and output routes pass "" as linkageId. For conditions, an item
                // with no linkageId gets "" written into it; for outputs, an empty id leaves the
                // items unchanged.
                dataList = parseLinkageConditions(uid, "", data);
            } else if (dataType.equals("linkageOutput")) {
                dataList = parseLinkageOutputs(uid, "", data);
            } else if (dataType.equals("frequentlyMode")) {
                dataList = parseFrequentlyModes(data);
            } else if (dataType.equals("countdown")) {
                dataList = parseCountdowns(data);
            } else if (dataType.equals("authorizedUnlock")) {
                dataList = parseAuthUnlockDatas(data);
            } else if (dataType.equals("doorUser")) {
                dataList = parseDoorUsers(data);
            } else if (dataType.equals("dStatus")) {
                dataList = parseDayStatuses(data);
            } else if (dataType.equals("mStatus")) {
                dataList = parseMonthStatuses(data);
            } else if (dataType.equals("rStatus")) {
                dataList = parseRealTimeStatuses(data);
            } else if (dataType.equals("security")) {
                // parseSecurities takes its arguments in the order data, then uid, and sets that
                // uid on every item, even when it is empty.
                dataList = parseSecurities(data, uid);
            } else if (dataType.equals("thirdAccount")) {
                dataList = parseThirdAccounts(uid, data);
            } else if (dataType.equals("kkDevice")) {
                dataList = parseKKDevices(data);
            } else if (dataType.equals("kkIr")) {
                dataList = parseKKIrs(data);
            } else if (dataType.equals("channelCollection")) {
                dataList = parseChannelCollections(data);
            } else if (dataType.equals("energyUpload")) {
                dataList = parseEnergyUploads(data);
            } else if (dataType.equals("energyUploadDay")) {
                dataList = parseEnergyUploadDays(data);
            } else if (dataType.equals("energyUploadWeek")) {
                dataList = parseEnergyUploadWeeks(data);
            } else if (dataType.equals("energyUploadMonth")) {
                dataList = parseEnergyUploadMonths(data);
            } else if (dataType.equals("timingGroup")) {
                dataList = parseTimingGroups(uid, data);
            } else if (dataType.equals("specialTimingGroup")) {
                dataList = parseSpecialTimingGroups(uid, data);
            } else if (dataType.equals("deviceSetting")) {
                dataList = parseDeviceSettings(data);
            } else if (dataType.equals("statusRecord")) {
                dataList = parseStatusRecords(data);
            } else if (dataType.equals("securityWarning")) {
                dataList = parseSecurityWarnings(data);
            } else if (dataType.equals("warningMember")) {
                dataList = parseWarningMembers(data);
            } else if (dataType.equals("sensorDataDay")) {
                // The "sensorDataDay", "sensorDataWeek" and "sensorDataMonth" routes go to the
                // AvgConcentration parsers, while "sensorDataLast" below goes to parseSensorDatas.
                dataList = parseAvgConcentrationDays(data);
            } else if (dataType.equals("sensorDataWeek")) {
                dataList = parseAvgConcentrationWeeks(data);
            } else if (dataType.equals("sensorDataMonth")) {
                dataList = parseAvgConcentrationMonths(data);
            } else if (dataType.equals("sensorEvent")) {
                dataList = parseSensorEvents(data);
            } else if (dataType.equals("sensorDataLast")) {
                dataList = parseSensorDatas(data);
            } else if (dataType.equals("family")) {
                dataList = parseFamilies(data);
            } else if (dataType.equals("familyInvite")) {
                dataList = parseFamilyInvites(data);
            } else if (dataType.equals("familyMember")) {
                dataList = parseFamilyMembers(data);
            } else if (dataType.equals("deviceBrand")) {
                dataList = parseDeviceBrands(data);
            } else if (dataType.equals("doorUserBind")) {
                dataList = parseDoorUserBinds(data);
            } else if (dataType.equals("messageType")) {
                dataList = parseMessageTypes(data);
            } else if (dataType.equals("theme")) {
                dataList = parseThemes(data);
            } else if (dataType.equals("devicePropertyStatus")) {
                dataList = parseDevicePropertyStatuses(data);
            } else if (dataType.equals("deviceGroup")) {
                dataList = parseDeviceGroups(data);
            } else if (dataType.equals("groupMember")) {
                dataList = parseGroupMembers(data);
            }
        }
        return dataList;
    }

    /**
     * Used for the "kkDevice" route; parseKKDevice takes raw JSON text for a single device.
     */
    public static List<KKDevice> parseKKDevices(JSONArray kkDevices) {

        Gson gson = new Gson();
        List<KKDevice> kkDeviceList = gson.fromJson(kkDevices.toString(), new TypeToken<List<KKDevice>>() {
        }.getType());
        return kkDeviceList;

    }

    /**
     * Returns null for a null object or when the Json helper throws; the exception is printed and
     * logged to commLog.
     */
    public static Account parseAccount(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            try {
                return Json.get().toObject(jsonObject.toString(), Account.class);
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
        return null;
    }

    /**
     * Used for the "kkIr" route; Gson errors propagate.
     */
    public static List<KKIr> parseKKIrs(JSONArray kkIrs) {

        Gson gson = new Gson();
        List<KKIr> kkIrList = gson.fromJson(kkIrs.toString(), new TypeToken<List<KKIr>>() {
        }.getType());
        return kkIrList;

    }

    /**
     * Same null-on-failure pattern as parseAccount, mapping the object to Authority through the
     * Json helper.
     */
    public static Authority parseAuthority(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            try {
                return Json.get().toObject(jsonObject.toString(), Authority.class);
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
        return null;
    }

    /**
     * Each element becomes a DeleteLinkageFail carrying its "uid" and "status", which default to
     * "" and 0. Null or empty input returns null; a non-object element ends the loop and the
     * entries built so far are returned.
     */
    public static List<DeleteLinkageFail> parseDeleteLinkageFails(JSONArray deleteLinkageFailList) {
        if (deleteLinkageFailList != null && deleteLinkageFailList.length() > 0) {

            List<DeleteLinkageFail> deleteLinkageFails = new ArrayList<>();
            int size = deleteLinkageFailList.length();
            try {
                for (int index = 0; index < size; index++) {
                    JSONObject jsonObject = deleteLinkageFailList.getJSONObject(index);
                    DeleteLinkageFail model = new DeleteLinkageFail();
                    String uid = jsonObject.optString("uid");
                    int status = jsonObject.optInt("status");

                    model.setUid(uid);
                    model.setStatus(status);
                    deleteLinkageFails.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return deleteLinkageFails;
        }
        return null;
    }

    /**
     * Builds each item with parseDeviceJoinIn, so an item's own "uid" replaces the argument. On a
     * non-object element the loop stops and the earlier items are returned.
     */
    private static List<DeviceJoinIn> parseDeviceJoinIns(String uid, JSONArray deviceJoinIns) {
        List<DeviceJoinIn> deviceJoinInList = new ArrayList<>();
        int length = deviceJoinIns.length();
        try {
            for (int index = 0; index < length; index++) {
                JSONObject item = deviceJoinIns.getJSONObject(index);
                DeviceJoinIn deviceJoinIn = parseDeviceJoinIn(uid, item);
                deviceJoinInList.add(deviceJoinIn);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return deviceJoinInList;
    }

    /**
     * Collects each element as text with getString. Null or empty input returns null; if getString
     * throws, collection stops and the strings read so far are returned.
     */
    public static List<String> parseStrings(JSONArray strings) {
        if (strings != null && strings.length() > 0) {

            List<String> ids = new ArrayList<>();
            int size = strings.length();
            try {
                for (int index = 0; index < size; index++) {
                    String id = strings.getString(index);
                    ids.add(id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return ids;
        }
        return null;
    }

    /**
     * Gson maps the object, and the uid argument fills the device's uid only when the JSON had
     * none. For device types that ProductManager reports as CLH, a model id cached in
     * DeviceModelIdCache under the argument uid replaces the model, but only if one is cached.
     */
    public static Device parseDevice(String Uid, JSONObject jsonObject) throws JSONException {
        Gson gson = new Gson();
        Device device = gson.fromJson(jsonObject.toString(), Device.class);
        if (!TextUtils.isEmpty(Uid) && TextUtils.isEmpty(device.getUid())) {
            device.setUid(Uid);
        }

        if (ProductManager.getInstance().isCLH(device.getDeviceType())) {
            String modelId = DeviceModelIdCache.getDeviceModelId(ViHomeApplication.getAppContext(), Uid);
            if (!StringUtil.isEmpty(modelId)) {
                device.setModel(modelId);
            }
        }

        return device;
    }

    /**
     * Used for the "messageCommon" route; parseMessageCommon is the single-object form.
     */
    public static List<MessageCommon> parseMessageCommons(JSONArray messageCommons) {
        Gson gson = new Gson();
        List<MessageCommon> messageCommonList = gson.fromJson(messageCommons.toString(),
                new TypeToken<List<MessageCommon>>() {

                }.getType());
        return messageCommonList;
    }

    /**
     * Direct Gson mapping of one object; malformed content throws to the caller.
     */
    public static ClotheShorseCountdown parseClotheShorseCountdown(JSONObject jsonObject) throws JSONException {
        Gson gson = new Gson();
        ClotheShorseCountdown countdown = gson.fromJson(jsonObject.toString(), ClotheShorseCountdown.class);
        return countdown;
    }

    /**
     * Private and used for the "messagePush" route. parseMessagePush instead reads one push nested
     * under a "messagePush" key.
     */
    private static List<MessagePush> parseMessagePushes(JSONArray messagePushs) {
        Gson gson = new Gson();
        List<MessagePush> messagePushList = gson.fromJson(messagePushs.toString(),
                new TypeToken<List<MessagePush>>() {
                }.getType());
        return messagePushList;
    }

    /**
     * uid comes from the JSON when that key is present and non-null, otherwise from the argument.
     * Missing numbers become 0 and missing strings "", through optInt and optString. updateTime
     * goes through parseUpdateTime, so a seconds field wins over a date string. Example:
     * {"uid":"g1","endpointNum":2} with argument "g0" gives uid "g1", endpointNum 2, actualNum 0
     * and updateTime 0.
     */
    public static DeviceJoinIn parseDeviceJoinIn(String uid, JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("uid")) {
            uid = jsonObject.optString("uid");
        }


        String joinInId = jsonObject.optString("joinInId");
        int capabilities = jsonObject.optInt("capabilities");
        int activeType = jsonObject.optInt("activeType");
        int endpointNum = jsonObject.optInt("endpointNum");
        int actualNum = jsonObject.optInt("actualNum");
        int delFlag = jsonObject.optInt("delFlag");
        String extAddr = jsonObject.optString("extAddr");

        DeviceJoinIn deviceJoinIn = new DeviceJoinIn();
        deviceJoinIn.setUid(uid);
        deviceJoinIn.setJoinInId(joinInId);
        deviceJoinIn.setCapabilities(capabilities);
        deviceJoinIn.setActiveType(activeType);
        deviceJoinIn.setEndpointNum(endpointNum);
        deviceJoinIn.setUpdateTime(parseUpdateTime(jsonObject));
        deviceJoinIn.setDelFlag(delFlag);
        deviceJoinIn.setExtAddr(extAddr);
        deviceJoinIn.setActualNum(actualNum);
        return deviceJoinIn;
    }

    /**
     * Same fallback as parseDoorUserBinds: a null array or any helper exception (logged to hlog)
     * gives a fresh empty list.
     */
    public static List<MessageType> parseMessageTypes(JSONArray messageTypes) {
        if (messageTypes == null) {
            return new ArrayList<>(0);
        }
        try {
            return Json.get().toList(messageTypes.toString(), MessageType[].class);
        } catch (Exception e) {
            MyLogger.hlog().e(e);
        }
        return new ArrayList<>(0);
    }

    /**
     * Maps through the Json helper and applies the uid argument only when the helper returned a
     * gateway with an empty uid. Helper errors reach the caller.
     */
    public static Gateway parseGateway(String uid, JSONObject jsonObject) throws JSONException {
        Gateway gateway = Json.get().toObject(jsonObject.toString(), Gateway.class);
        if (gateway != null && TextUtils.isEmpty(gateway.getUid())) {
            gateway.setUid(uid);
        }
        return gateway;
    }

    /**
     * Each element goes through parseMessage. A non-object element stops the loop, and the
     * messages built before it are returned.
     */
    public static List<Message> parseMessages(JSONArray messages) {
        List<Message> messageList = new ArrayList<Message>();
        int length = messages.length();
        try {
            for (int index = 0; index < length; index++) {
                JSONObject item = messages.getJSONObject(index);
                Message message = parseMessage(item);
                messageList.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }

        return messageList;
    }

    /**
     * Extracts "linkageConditionId" from each object ("" when missing) and logs each id together
     * with the array size. Null or empty input returns null; a non-object element ends the loop
     * with a partial list.
     */
    public static List<String> parseLinkageConditionIds(String uid, JSONArray linkageConditionIds) {
        if (linkageConditionIds != null && linkageConditionIds.length() > 0) {

            List<String> deleteLinkageConditionIds = new ArrayList<>();
            int size = linkageConditionIds.length();
            try {
                for (int index = 0; index < size; index++) {
                    JSONObject jsonObject = linkageConditionIds.getJSONObject(index);
                    String linkageConditionId = jsonObject.optString("linkageConditionId");
                    deleteLinkageConditionIds.add(linkageConditionId);
                    MyLogger.commLog().d("parseLinkageConditionDeleteList(" + size + ")-linkageConditionId:" + linkageConditionId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return deleteLinkageConditionIds;
        }
        return null;
    }

    /**
     * Plain Gson list conversion; errors propagate.
     */
    public static List<MessageLast> parseMessageLasts(JSONArray messageLasts) {

        Gson gson = new Gson();
        List<MessageLast> messageLastList = gson.fromJson(messageLasts.toString(), new TypeToken<List<MessageLast>>() {
        }.getType());

        return messageLastList;
    }

    /**
     * Used for the "authorizedUnlock" route.
     */
    public static List<AuthUnlockData> parseAuthUnlockDatas(JSONArray authUnlockDatas) {

        Gson gson = new Gson();
        List<AuthUnlockData> authUnlockDataList = gson.fromJson(authUnlockDatas.toString(), new
                TypeToken<List
                        <AuthUnlockData>>() {
                }.getType());
        return authUnlockDataList;
    }

    /**
     * Used for the "mStatus" route.
     */
    public static List<MonthStatus> parseMonthStatuses(JSONArray monthStatuses) {

        Gson gson = new Gson();
        List<MonthStatus> monthStatusList = gson.fromJson(monthStatuses.toString(), new
                TypeToken<List<MonthStatus>>
                        () {
        }.getType());
        return monthStatusList;
    }

    /**
     * Private and used for the "authorityNew" route.
     */
    private static List<AuthorityNew> parseAuthorityNews(JSONArray authorityNews) {
        Gson gson = new Gson();
        List<AuthorityNew> authorityNewsist = gson.fromJson(authorityNews.toString(), new
                TypeToken<List<AuthorityNew>>() {
                }.getType());
        return authorityNewsist;
    }

    /**
     * Any failure is printed, logged to commLog and turned into an empty list.
     */
    public static List<AppNaviTabLanguage> parseAppNaviTabLanguages(JSONArray jsonArray) {
        try {
            Gson gson = new Gson();
            List<AppNaviTabLanguage> appNaviTabLanguageList = gson.fromJson(jsonArray.toString(), new
                    TypeToken<List<AppNaviTabLanguage>>() {
                    }.getType());
            return appNaviTabLanguageList;
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Private and used for the "authority" route. Unlike parseAuthority, a failure here throws
     * rather than giving null.
     */
    private static List<Authority> parseAuthorities(JSONArray authorities) {
        Gson gson = new Gson();
        List<Authority> authorityList = gson.fromJson(authorities.toString(), new
                TypeToken<List<Authority>>() {
                }.getType());
        return authorityList;
    }

    /**
     * Any failure is printed, logged to commLog and turned into an empty list.
     */
    public static List<AppNaviTab> parseAppNaviTabs(JSONArray jsonArray) {
        try {
            Gson gson = new Gson();
            List<AppNaviTab> appNaviTabList = gson.fromJson(jsonArray.toString(), new
                    TypeToken<List<AppNaviTab>>() {
                    }.getType());
            return appNaviTabList;
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Direct Gson mapping of a single object, with no error handling.
     */
    public static FrequentlyMode parseFrequentlyMode(JSONObject jsonObject) throws JSONException {
        Gson gson = new Gson();
        FrequentlyMode model = gson.fromJson(jsonObject.toString(),
                FrequentlyMode.class);
        return model;
    }

    /**
     * Plain list conversion; Gson errors reach the caller.
     */
    public static List<QueryNotificationData> parseQueryNotificationDatas(JSONArray array) {
        Gson gson = new Gson();
        List<QueryNotificationData> queryNotificationDataList = gson.fromJson(array.toString(), new
                TypeToken
                        <List<QueryNotificationData>>() {
                }.getType());
        return queryNotificationDataList;
    }

    /**
     * A uid from the server is kept. The argument is used only when the mapped account's uid is
     * empty.
     */
    public static ThirdAccount parseThirdAccount(String uid, JSONObject jsonObject) throws JSONException {
        ThirdAccount thirdAccount = new Gson().fromJson(jsonObject.toString(), ThirdAccount.class);
        if (TextUtils.isEmpty(thirdAccount.getUid())) {
            thirdAccount.setUid(uid);
        }
        return thirdAccount;
    }

    /**
     * Plain list conversion; Gson errors reach the caller.
     */
    public static List<ControllerPowerData> parseControllerPowerDatas(JSONArray controllerPowerDatas) {
        Gson gson = new Gson();
        List<ControllerPowerData> controllerPowerDataList = gson.fromJson(controllerPowerDatas.toString(), new
                TypeToken<List<ControllerPowerData>>() {
                }.getType());
        return controllerPowerDataList;
    }

    /**
     * Used for the "thirdAccount" route. Each element goes through parseThirdAccount; a non-object
     * element ends the loop with the accounts read so far.
     */
    private static List<ThirdAccount> parseThirdAccounts(String uid, JSONArray jsonArray) {
        List<ThirdAccount> models = new ArrayList<>();
        int length = jsonArray.length();
        try {
            for (int index = 0; index < length; index++) {
                JSONObject item = jsonArray.getJSONObject(index);
                ThirdAccount model = parseThirdAccount(uid, item);
                models.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return models;
    }

    /**
     * Any failure is printed, logged to kLog and turned into an empty list. The single-object
     * parseQRCode has no such fallback.
     */
    public static List<QRCode> parseQRCodes(JSONArray qrCodes) {

        Gson gson = new Gson();
        try {
            List<QRCode> qrCodeList = gson.fromJson(qrCodes.toString(), new TypeToken<List<QRCode>>() {
            }.getType());
            return qrCodeList;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            MyLogger.kLog().e(e);
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.kLog().e(e);
        }
        return new ArrayList<>();

    }

    /**
     * Used for the "sensorDataWeek" route.
     */
    public static List<AvgConcentrationWeek> parseAvgConcentrationWeeks(JSONArray avgConcentrationWeeks) {
        Gson gson = new Gson();
        List<AvgConcentrationWeek> avgConcentrationWeekList = gson.fromJson(avgConcentrationWeeks.toString(), new
                TypeToken<List<AvgConcentrationWeek>>() {
                }.getType());
        return avgConcentrationWeekList;
    }

    /**
     * Used for the "rStatus" route.
     */
    public static List<RealTimeStatus> parseRealTimeStatuses(JSONArray realTimeStatuses) {
        Gson gson = new Gson();
        List<RealTimeStatus> realTimeStatusList = gson.fromJson(realTimeStatuses.toString(), new
                TypeToken<List<RealTimeStatus>>() {
                }.getType());
        return realTimeStatusList;
    }

    /**
     * With a non-empty uid, every timing's uid is overwritten, even one the server sent; with an
     * empty uid the items stay as parsed. Example: uid "g1" and items whose uids are "a" and ""
     * leaves both with "g1".
     */
    public static List<Timing> parseTimingList(String uid, JSONArray timingList) {
        Gson gson = new Gson();
        List<Timing> timings = gson.fromJson(timingList.toString(), new TypeToken<List<Timing>>() {

        }.getType());
        if (timings != null && !StringUtil.isEmpty(uid)) {
            for (Timing timing : timings) {
                timing.setUid(uid);
            }
        }
        return timings;
    }

    /**
     * Converts through the Json helper with RemoteBind[].class and logs each bind to kLog. Helper
     * errors are not caught here and reach the caller. Used for the "remoteBind" route.
     */
    public static List<RemoteBind> parseRemoteBinds(JSONArray remoteBinds) {
        List<RemoteBind> remoteList = Json.get().toList(remoteBinds.toString(), RemoteBind[].class);
        for (RemoteBind remote : remoteList) {
            MyLogger.kLog().d(remote);
        }
        return remoteList;
    }

    /**
     * Returns the concrete ArrayList type. Each element goes through parseClotheShorseAllStatus; a
     * non-object element stops the loop with a partial list.
     */
    public static ArrayList<ClotheShorseAllStatus> parseClotheShorseAllStatuses(JSONArray jsonArray) {
        ArrayList<ClotheShorseAllStatus> clotheShorseAllStatusList = new ArrayList<>();
        int length = jsonArray.length();
        try {
            for (int index = 0; index < length; index++) {
                JSONObject item = jsonArray.getJSONObject(index);
                ClotheShorseAllStatus model = parseClotheShorseAllStatus(item);
                clotheShorseAllStatusList.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return clotheShorseAllStatusList;
    }

    /**
     * Plain list conversion; Gson errors reach the caller.
     */
    public static List<SceneAuthority> parseSceneAuthorities(JSONArray sceneAuthoritys) {
        Gson gson = new Gson();
        List<SceneAuthority> sceneAuthorityList = gson.fromJson(sceneAuthoritys.toString(), new TypeToken<List<SceneAuthority>>() {

        }.getType());
        return sceneAuthorityList;
    }

    /**
     * Used for the "sensorDataLast" route.
     */
    public static List<SensorData> parseSensorDatas(JSONArray sensorDatas) {
        Gson gson = new Gson();
        List<SensorData> sensorDataList = gson.fromJson(sensorDatas.toString(), new TypeToken<List<SensorData>>() {
        }.getType());
        return sensorDataList;
    }

    /**
     * The bind id comes from "sceneBindId" and the result from "status". Unlike parseBindFail,
     * this ignores "remoteBindId" and "errorCode" and never sets itemId. A non-object element ends
     * the loop with a partial list.
     */
    public static List<BindFail> parseBindFails(JSONArray jsonArray) {
        List<BindFail> bindFails = new ArrayList<>();
        int length = jsonArray.length();
        try {
            for (int index = 0; index < length; index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                BindFail bindFail = new BindFail();
                String bindId = jsonObject.optString("sceneBindId");
                int result = jsonObject.optInt("status");
                bindFail.setBindId(bindId);
                bindFail.setResult(result);
                bindFails.add(bindFail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return bindFails;
    }

    /**
     * When authorityType is 1, objId is copied into deviceId; when it is 6, objId goes into both
     * deviceId and groupId. Any other type keeps what Gson mapped. Example:
     * {"authorityType":6,"objId":"x"} ends with deviceId "x" and groupId "x". The same list object
     * is returned in both branches.
     */
    public static List<AuthorityDevice> parseAuthorityDeviceList(JSONArray deviceAuthoritys) {
        Gson gson = new Gson();
        List<AuthorityDevice> authorityList = gson.fromJson(deviceAuthoritys.toString(), new TypeToken<List<AuthorityDevice>>() {

        }.getType());

        if (CollectionUtils.isNotEmpty(authorityList)) {
            for (AuthorityDevice device : authorityList) {
                int authorityType = device.getAuthorityType();
                switch (authorityType) {
                    case 1:
                        device.setDeviceId(device.getObjId());
                        break;
                    case 6:
                        device.setDeviceId(device.getObjId());
                        device.setGroupId(device.getObjId());
                        break;
                }
            }
            return authorityList;
        } else {
            return authorityList;
        }
    }

    /**
     * Each element goes through parseSceneBind, which logs the raw object first. A non-object
     * element ends the loop with a partial list.
     */
    public static List<SceneBind> parseSceneBinds(JSONArray sceneBinds) {
        List<SceneBind> sceneBindList = new ArrayList<>();
        int length = sceneBinds.length();
        try {
            for (int index = 0; index < length; index++) {
                JSONObject itemObject = sceneBinds.getJSONObject(index);
                SceneBind sceneBind = parseSceneBind(itemObject);
                sceneBindList.add(sceneBind);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return sceneBindList;
    }

    /**
     * Plain list conversion; Gson errors reach the caller.
     */
    public static List<ControllerData> parseControllerDatas(JSONArray controllerDatas) {
        Gson gson = new Gson();
        List<ControllerData> controllerDataList = gson.fromJson(controllerDatas.toString(), new
                TypeToken<List<ControllerData>>() {

                }.getType());
        return controllerDataList;
    }

    /**
     * Used for the "securityWarning" route.
     */
    public static List<SecurityWarning> parseSecurityWarnings(JSONArray securityWarnings) {
        Gson gson = new Gson();
        List<SecurityWarning> securityWarningList = gson.fromJson(securityWarnings.toString(), new
                TypeToken<List<SecurityWarning>>() {

                }.getType());
        return securityWarningList;
    }

    /**
     * Direct Gson mapping. parseSceneFromJson produces the same type through the Json helper.
     */
    public static Scene parseScene(JSONObject sceneObject) {
        final Gson gson = new Gson();
        Scene scene = gson.fromJson(sceneObject.toString(), Scene.class);
        return scene;
    }

    /**
     * Plain list conversion; Gson errors reach the caller.
     */
    public static List<SensorHourData> parseSensorHourDatas(JSONArray sensorHourDatas) {
        Gson gson = new Gson();
        List<SensorHourData> sensorHourDataList = gson.fromJson(sensorHourDatas.toString(), new
                TypeToken<List<SensorHourData>>() {
                }.getType());
        return sensorHourDataList;
    }

    /**
     * Builds one user-name and token bean per element; null or empty input returns null. Only
     * JSONException is caught, so a missing key ends the loop with a partial list. A
     * ClassCastException from parseAccessToken's string casts is not caught and propagates.
     */
    public static List<DanaleAccessTokenUserNameBean> parseDanaleAccessTokens(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {

            List<DanaleAccessTokenUserNameBean> models = new ArrayList<>();
            int length = jsonArray.length();
            try {
                for (int index = 0; index < length; index++) {
                    JSONObject item = jsonArray.getJSONObject(index);
                    DanaleAccessTokenUserNameBean danaleAccessTokenUserNameBean = parseDanaleAccessToken(item);
                    models.add(danaleAccessTokenUserNameBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return models;
        }
        return null;
    }

    /**
     * Used for the "sensorEvent" route.
     */
    public static List<SensorEvent> parseSensorEvents(JSONArray sensorEvents) {
        Gson gson = new Gson();
        List<SensorEvent> sensorEventList = gson.fromJson(sensorEvents.toString(), new
                TypeToken<List<SensorEvent>>() {
                }.getType());
        return sensorEventList;
    }

    /**
     * Direct Gson mapping. Unlike parseTimingList, no uid is applied.
     */
    public static Timing parseTiming(JSONObject timingJSON) throws JSONException {
        Gson gson = new Gson();
        Timing timing = gson.fromJson(timingJSON.toString(), Timing.class);

        return timing;
    }

    /**
     * Plain list conversion; Gson errors reach the caller.
     */
    public static List<Song> parseSongs(JSONArray songs) {
        Gson gson = new Gson();
        List<Song> songList = gson.fromJson(songs.toString(), new TypeToken<List<Song>>() {
        }.getType());
        return songList;
    }

    /**
     * Used for the "dStatus" route.
     */
    public static List<DayStatus> parseDayStatuses(JSONArray dayStatuses) {
        Gson gson = new Gson();
        List<DayStatus> dayStatusList = gson.fromJson(dayStatuses.toString(), new
                TypeToken<List<DayStatus>>() {
                }.getType());
        return dayStatusList;
    }

    /**
     * Private and used for the "standardIrDevice" route.
     */
    private static List<StandardIrDevice> parseStandardIrDevices(JSONArray standardIrDevices) {
        Gson gson = new Gson();
        List<StandardIrDevice> standardIrDeviceList = gson.fromJson(standardIrDevices.toString(), new
                TypeToken<List<StandardIrDevice>>() {
                }.getType());
        return standardIrDeviceList;
    }

    /**
     * Returns null for a null object or when the Json helper throws; the error is printed and
     * logged to commLog.
     */
    public static UserGatewayBind parseUserGatewayBind(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject != null) {
            try {
                return Json.get().toObject(jsonObject.toString(), UserGatewayBind.class);
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
        return null;
    }

    /**
     * Private and used for the "standardIr" route.
     */
    private static List<StandardIr> parseStandardIrs(JSONArray standardIrs) {
        Gson gson = new Gson();
        List<StandardIr> standardIrList = gson.fromJson(standardIrs.toString(), new TypeToken<List<StandardIr>>() {
        }.getType());
        return standardIrList;
    }

    /**
     * The uid argument always replaces the mapped uid, whatever the JSON held.
     */
    public static DeviceIr parseDeviceIr(String uid, JSONObject keyIr) throws JSONException {
        Gson gson = new Gson();
        DeviceIr deviceIr = gson.fromJson(keyIr.toString(), DeviceIr.class);
        deviceIr.setUid(uid);
        return deviceIr;
    }

    /**
     * Same conversion as parseDevices, without its per-route uid filling in parseDataByType.
     */
    public static List<Device> parseDeviceList(JSONArray devices) {
        Gson gson = new Gson();
        List<Device> deviceList = gson.fromJson(devices.toString(), new TypeToken<List<Device>>() {
        }.getType());
        return deviceList;
    }

    /**
     * Private and used for the "countdown" route. No uid is set here, whereas parseCountdown
     * overwrites it.
     */
    private static List<Countdown> parseCountdowns(JSONArray countdowns) {
        Gson gson = new Gson();
        List<Countdown> countdownList = gson.fromJson(countdowns.toString(), new TypeToken<List<Countdown>>() {
        }.getType());
        return countdownList;
    }


    /**
     * Null or empty input returns null. Each element goes through parseShareAccount, and a
     * non-object element ends the loop with a partial list.
     */
    public static List<ShareAccoutBean> parseShareAccounts(JSONArray shareAccounts) {
        if (shareAccounts != null && shareAccounts.length() > 0) {

            List<ShareAccoutBean> shareAccoutBeanList = new ArrayList<>();
            int length = shareAccounts.length();
            try {
                for (int index = 0; index < length; index++) {
                    JSONObject item = shareAccounts.getJSONObject(index);
                    ShareAccoutBean shareAccoutBean = parseShareAccount(item);
                    shareAccoutBeanList.add(shareAccoutBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return shareAccoutBeanList;
        }
        return null;
    }

    /**
     * get() throws JSONException when "userName" or "accessToken" is missing. The casts require
     * both values to be JSON strings; a number in either place fails with ClassCastException.
     */
    public static DanaleAccessTokenUserNameBean parseDanaleAccessToken(JSONObject jsonObject) throws
            JSONException {
        DanaleAccessTokenUserNameBean danaleAccessTokenUserNameBean = new DanaleAccessTokenUserNameBean();
        String userName = (String) jsonObject.get("userName");
        String accessToken = (String) jsonObject.get("accessToken");
        danaleAccessTokenUserNameBean.setUserName(userName);
        danaleAccessTokenUserNameBean.setAccessToken(accessToken);
        return danaleAccessTokenUserNameBean;
    }

    /**
     * Accepts either a single JSONObject or a JSONArray. For a single object, the uid argument
     * fills an empty uid; array items are added as parsed, with no uid filling. Any other value,
     * including null, yields an empty list.
     */
    public static List<DeviceStatus> parseDeviceStatusesFromObject(String uid, Object deviceStatuses) throws JSONException {
        List<DeviceStatus> deviceStatusList = new ArrayList<>();
        Gson gson = new Gson();
        if (deviceStatuses instanceof JSONObject) {
            DeviceStatus deviceStatus = gson.fromJson(deviceStatuses.toString(), DeviceStatus.class);
            if (!TextUtils.isEmpty(uid) && TextUtils.isEmpty(deviceStatus.getUid())) {
                deviceStatus.setUid(uid);
            }
            deviceStatusList.add(deviceStatus);
        } else if (deviceStatuses instanceof JSONArray) {
            List<DeviceStatus> deviceStatuses1 = gson.fromJson(deviceStatuses.toString(), new TypeToken<List<DeviceStatus>>() {
            }.getType());
            deviceStatusList.addAll(deviceStatuses1);
        }

        return deviceStatusList;
    }

    /**
     * Takes raw JSON text instead of an org.json value. Gson returns null for null or empty text.
     */
    public static KKDevice parseKKDevice(String kkDevice) {
        Gson gson = new Gson();
        KKDevice device = gson.fromJson(kkDevice, KKDevice.class);
        return device;
    }

    /**
     * Builds the Device field by field instead of through Gson. A uid in the JSON replaces the
     * argument. Each isNull guard keeps the default when a key is absent or JSON null: ids default
     * to "", numbers to 0, and company and model to null.
     */
    public static Device parseDeviceFromJson(String uid, JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("uid")) {
            uid = jsonObject.optString("uid");
        }


        String deviceId = "";
        int endpoint = 0;
        int profileID = 0;
        int appDeviceId = 0;
        int deviceType = 0;
        int subDeviceType = 0;
        String roomId = "";
        String irDeviceId = "";
        String company = null;
        String model = null;

        if (!jsonObject.isNull("deviceId")) {
            deviceId = jsonObject.optString("deviceId");
        }
        if (!jsonObject.isNull("endpoint")) {
            endpoint = jsonObject.optInt("endpoint");
        }
        if (!jsonObject.isNull("profileID")) {
            profileID = jsonObject.optInt("profileID");
        }
        if (!jsonObject.isNull("appDeviceId")) {
            appDeviceId = jsonObject.optInt("appDeviceId");
        }
        if (!jsonObject.isNull("deviceType")) {
            deviceType = jsonObject.optInt("deviceType");
        }
        if (!jsonObject.isNull("subDeviceType")) {
            subDeviceType = jsonObject.optInt("subDeviceType");
        }
        if (!jsonObject.isNull("roomId")) {
            roomId = jsonObject.optString("roomId");
        }
        if (!jsonObject.isNull("irDeviceId")) {
            irDeviceId = jsonObject.optString("irDeviceId");
        }
        if (!jsonObject.isNull("company")) {
            company = jsonObject.optString("company");
        }
        if (!jsonObject.isNull("model")) {
            model = jsonObject.optString("model");
        }


        // This raw string is used only to derive createTime. The stored updateTime comes from
        // parseUpdateTime, which prefers "updateTimeSec", so the two can come from different
        // fields. Example: "updateTimeSec":10 gives updateTime 10000 ms, while createTime still
        // comes from whatever the "updateTime" string holds.
        String updateTime = jsonObject.optString("updateTime");
        int delFlag = jsonObject.optInt("delFlag");

        String extAddr = jsonObject.optString("extAddr");
        String deviceName = jsonObject.optString("deviceName");

        Device device = new Device();
        device.setUid(uid);
        device.setDeviceId(deviceId);
        device.setEndpoint(endpoint);
        device.setProfileID(profileID);
        device.setAppDeviceId(appDeviceId);
        device.setDeviceType(deviceType);
        device.setRoomId(roomId);
        device.setIrDeviceId(irDeviceId);
        device.setUpdateTime(parseUpdateTime(jsonObject));
        long createTime = DateUtil.dateStrToMillisecond(updateTime);
        device.setCreateTime(createTime);
        device.setDelFlag(delFlag);
        device.setExtAddr(extAddr);
        device.setDeviceName(deviceName);
        device.setCompany(company);
        device.setModel(model);
        device.setSubDeviceType(subDeviceType);
        return device;
    }

    /**
     * Expects the family nested under a "family" key. optString hands back the nested object's
     * JSON text, which Gson then maps. Returns null when the key is absent or JSON null.
     */
    public static Family parseFamily(JSONObject jsonObject) {
        if (!jsonObject.isNull("family")) {
            String family = jsonObject.optString("family");
            Gson gson = new Gson();
            return gson.fromJson(family, Family.class);
        }
        return null;
    }

    /**
     * Returns null for a null object or when the Json helper throws, after logging to commLog.
     */
    public static Floor parseFloor(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            try {
                return Json.get().toObject(jsonObject.toString(), Floor.class);
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
        return null;
    }

    /**
     * Used for the "sensorDataDay" route.
     */
    public static List<AvgConcentrationDay> parseAvgConcentrationDays(JSONArray avgConcentrationDays) {
        Gson gson = new Gson();
        List<AvgConcentrationDay> avgConcentrationDayList = gson.fromJson(avgConcentrationDays.toString(), new
                TypeToken<List<AvgConcentrationDay>>() {
                }.getType());
        return avgConcentrationDayList;
    }


    /**
     * Direct Gson mapping of a single object, with no error handling.
     */
    public static MessageCommon parseMessageCommon(JSONObject jsonObject) throws JSONException {
        Gson gson = new Gson();
        MessageCommon messageCommon = gson.fromJson(jsonObject.toString(), MessageCommon.class);
        return messageCommon;
    }

    /**
     * Reads a bind nested under "remoteBind" as text and maps it. Returns null when that key is
     * absent or JSON null.
     */
    public static RemoteBind parseRemoteBind(JSONObject jsonObject) {
        RemoteBind model = null;
        if (!jsonObject.isNull("remoteBind")) {
            String remoteBind = jsonObject.optString("remoteBind");
            Gson gson = new Gson();
            model = gson.fromJson(remoteBind, RemoteBind.class);
        }
        return model;
    }

    /**
     * The whole input object is written to commLog before mapping.
     */
    public static SceneBind parseSceneBind(JSONObject jsonObject) throws JSONException {
        MyLogger.commLog().d("jsonObject:" + jsonObject);

        Gson gson = new Gson();
        SceneBind model = gson.fromJson(jsonObject.toString(), SceneBind.class);
        return model;
    }

    /**
     * Builds the group field by field. uid is taken from the JSON, not from a caller. createTime
     * is converted from its date string with DateUtil, and updateTime goes through
     * parseUpdateTime. parseTimingGroups builds the same type with Gson instead.
     */
    public static TimingGroup parseTimingGroup(JSONObject jsonObject) throws JSONException {

        String timingGroupId = jsonObject.optString("timingGroupId");
        String name = jsonObject.optString("name");
        String uid = jsonObject.optString("uid");
        String deviceId = jsonObject.optString("deviceId");
        int isPause = jsonObject.optInt("isPause");
        String createTime = jsonObject.optString("createTime");
        int delFlag = jsonObject.optInt("delFlag");
        TimingGroup group = new TimingGroup();
        group.setTimingGroupId(timingGroupId);
        group.setName(name);
        group.setUid(uid);
        group.setDeviceId(deviceId);
        group.setIsPause(isPause);
        group.setCreateTime(DateUtil.dateStrToMillisecond(createTime));
        group.setUpdateTime(parseUpdateTime(jsonObject));
        group.setDelFlag(delFlag);
        return group;
    }


    /**
     * Reads "userId" from each object as an int; optInt gives 0 when it is missing or not numeric.
     * Null or empty input returns null, and a non-object element ends the loop with a partial
     * list.
     */
    public static List<Integer> parseIntegers(JSONArray userIds) {
        if (userIds != null && userIds.length() > 0) {
            List<Integer> intList = new ArrayList<>();
            int length = userIds.length();
            try {
                for (int index = 0; index < length; index++) {
                    JSONObject jsonObject = userIds.getJSONObject(index);
                    int userId = jsonObject.optInt("userId");
                    intList.add(userId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return intList;
        }
        return null;
    }

    /**
     * Parses full gateways with parseGateways, which fills empty uids with the argument, then
     * keeps only each gateway's uid, in order. Example: items with uids "g1" and "", with argument
     * "g0", give ["g1","g0"]. Null or empty input returns null.
     */
    public static List<String> parseGatewayIds(String uid, JSONArray gateways) {
        if (gateways != null && gateways.length() > 0) {
            List<String> gatewayIdList = new ArrayList<>();
            List<Gateway> gatewayList = parseGateways(uid, gateways);
            if (gatewayList != null && !gatewayList.isEmpty()) {
                int size = gatewayList.size();
                for (int index = 0; index < size; index++) {
                    Gateway gateway = gatewayList.get(index);
                    gatewayIdList.add(gateway.getUid());
                }
            }
            return gatewayIdList;
        }
        return null;
    }

    /**
     * Produces one id per element through parseSceneOrRemoteBindId, so the output has the same
     * length as the array, and an element with neither key contributes "".
     */
    public static List<String> parseSceneBindIds(String uid, JSONArray bindIds) {
        List<String> sceneBindIds = new ArrayList<>();
        int length = bindIds.length();
        for (int index = 0; index < length; index++) {
            String optString = parseSceneOrRemoteBindId(uid, bindIds.optJSONObject(index));
            sceneBindIds.add(optString);
        }
        return sceneBindIds;
    }


    /**
     * Any failure is printed, logged to commLog and turned into an empty list.
     */
    public static List<AppSetting> parseAppSettings(JSONArray jsonArray) {
        try {
            Gson gson = new Gson();
            List<AppSetting> appSettingList = gson.fromJson(jsonArray.toString(), new
                    TypeToken<List<AppSetting>>() {
                    }.getType());
            return appSettingList;
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Private and used for the "scene" route; each scene is logged to kLog.
     */
    private static List<Scene> parseScenes(String uid, JSONArray scenes) {
        Gson gson = new Gson();
        List<Scene> sceneList = gson.fromJson(scenes.toString(), new TypeToken<List<Scene>>() {
        }.getType());
        if (CollectionUtils.isNotEmpty(sceneList)) {
            for (Scene scene : sceneList) {
                MyLogger.kLog().d(scene);
            }
        }

        return sceneList;
    }

    /**
     * With a non-empty uid, every group's uid is overwritten; with an empty uid the items stay as
     * parsed. Used for the "timingGroup" route.
     */
    public static List<TimingGroup> parseTimingGroups(String uid, JSONArray TimingGroups) {
        Gson gson = new Gson();
        List<TimingGroup> timingGroups = gson.fromJson(TimingGroups.toString(), new TypeToken<List<TimingGroup>>() {

        }.getType());

        if (timingGroups != null && !StringUtil.isEmpty(uid)) {
            for (TimingGroup timingGroup : timingGroups) {
                timingGroup.setUid(uid);
            }
        }
        return timingGroups;
    }

    /**
     * Private and used for the "linkage" route. Each element goes through parseLinkage and is
     * logged to kLog; a non-object element ends the loop with a partial list.
     */
    private static List<Linkage> parseLinkages(String uid, JSONArray linkages) {
        List<Linkage> linkageList = new ArrayList<>();
        int length = linkages.length();
        try {
            for (int index = 0; index < length; index++) {
                JSONObject item = linkages.getJSONObject(index);
                Linkage linkage = parseLinkage(uid, item);
                linkageList.add(linkage);
                MyLogger.kLog().d(linkage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }

        return linkageList;
    }

    /**
     * Private and used for the "room" route; each room is logged to kLog.
     */
    private static List<Room> parseRooms(String uid, JSONArray rooms) {
        Gson gson = new Gson();
        List<Room> roomList = gson.fromJson(rooms.toString(), new TypeToken<List<Room>>() {
        }.getType());

        for (Room room : roomList) {
            MyLogger.kLog().d(room);
        }

        return roomList;
    }

    /**
     * Same uid overwrite as parseTimingGroups. Used for the "specialTimingGroup" route.
     */
    public static List<SpecialTimingGroup> parseSpecialTimingGroups(String uid, JSONArray specialTimingGroups) {
        List<SpecialTimingGroup> pecialTimingGroupList = new Gson().fromJson(specialTimingGroups.toString(), new
                TypeToken<List<SpecialTimingGroup>>() {

                }.getType());
        if (pecialTimingGroupList != null && !StringUtil.isEmpty(uid)) {
            for (SpecialTimingGroup specialTimingGroup : pecialTimingGroupList) {
                specialTimingGroup.setUid(uid);
            }
        }
        return pecialTimingGroupList;
    }

    /**
     * Reads a push nested under "messagePush" as text and maps it. Returns null when that key is
     * absent or JSON null.
     */
    public static MessagePush parseMessagePush(JSONObject jsonObject) throws JSONException {
        MessagePush model = null;
        if (!jsonObject.isNull("messagePush")) {
            String messagePush = jsonObject.optString("messagePush");
            Gson gson = new Gson();
            model = gson.fromJson(messagePush, MessagePush.class);
        }
        return model;
    }


    /**
     * Direct Gson mapping; parseClotheShorseAllStatuses calls it for each array element.
     */
    public static ClotheShorseAllStatus parseClotheShorseAllStatus(JSONObject jsonObject) throws JSONException {
        Gson gson = new Gson();
        ClotheShorseAllStatus clotheShorseAllStatus = gson.fromJson(jsonObject.toString(), ClotheShorseAllStatus
                .class);
        return clotheShorseAllStatus;
    }

    /**
     * Takes raw JSON text; Gson returns null for null or empty text.
     */
    public static KKIr parseKKIr(String kkIr) {
        Gson gson = new Gson();
        KKIr ir = gson.fromJson(kkIr, KKIr.class);
        return ir;
    }

    /**
     * Used for the "sensorDataMonth" route.
     */
    public static List<AvgConcentrationMonth> parseAvgConcentrationMonths(JSONArray avgConcentrationMonths) {
        Gson gson = new Gson();
        List<AvgConcentrationMonth> avgConcentrationMonthList = gson.fromJson(avgConcentrationMonths.toString(), new
                TypeToken<List<AvgConcentrationMonth>>() {
                }.getType());
        return avgConcentrationMonthList;
    }

    /**
     * Single-object form of parseQRCodes. It has no fallback, so Gson errors reach the caller.
     */
    public static QRCode parseQRCode(JSONObject qrCode) throws JSONException {
        Gson gson = new Gson();
        QRCode qrCodes = gson.fromJson(qrCode.toString(), QRCode.class);
        return qrCodes;
    }

    /**
     * The uid argument always replaces the mapped uid.
     */
    public static Countdown parseCountdown(String uid, JSONObject jsonObject) throws JSONException {
        Gson gson = new Gson();
        Countdown countdown = gson.fromJson(jsonObject.toString(), Countdown.class);
        countdown.setUid(uid);
        return countdown;
    }

    /**
     * Private and used for the "floor" route; each floor is logged to kLog.
     */
    private static List<Floor> parseFloors(String uid, JSONArray floors) {
        Gson gson = new Gson();
        final List<Floor> floorList = gson.fromJson(floors.toString(), new TypeToken<List<Floor>>() {
        }.getType());
        for (Floor floor : floorList) {
            MyLogger.kLog().d(floor);
        }

        return floorList;
    }

    /**
     * Used for the "channelCollection" route.
     */
    public static List<ChannelCollection> parseChannelCollections(JSONArray channelCollections) {
        Gson gson = new Gson();
        List<ChannelCollection> channelCollectionsList = gson.fromJson(channelCollections.toString(), new
                TypeToken<List<ChannelCollection>>() {

                }.getType());
        return channelCollectionsList;
    }


    /**
     * Prefers "sceneBindId". If that is missing or empty, it falls back to "remoteBindId", and it
     * returns "" when neither holds text. Example: {"remoteBindId":"r1"} gives "r1".
     */
    public static String parseSceneOrRemoteBindId(String uid, JSONObject jsonObject) {
        String sceneBindId = jsonObject.optString("sceneBindId", "");
        if (TextUtils.isEmpty(sceneBindId)) {
            sceneBindId = jsonObject.optString("remoteBindId", "");
        }
        return sceneBindId;
    }

    /**
     * Any failure is printed, logged to commLog and turned into an empty list.
     */
    public static List<AppMyCenter> parseAppMyCenters(JSONArray jsonArray) {
        try {
            Gson gson = new Gson();
            List<AppMyCenter> appMyCenterList = gson.fromJson(jsonArray.toString(), new
                    TypeToken<List<AppMyCenter>>() {
                    }.getType());
            return appMyCenterList;
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Any failure is logged to commLog, without printStackTrace, and turned into an empty list.
     */
    public static List<AppServiceLanguage> parseAppServiceLanguages(JSONArray jsonArray) {
        try {
            Gson gson = new Gson();
            List<AppServiceLanguage> appServiceLanguageList = gson.fromJson(jsonArray.toString(), new
                    TypeToken<List<AppServiceLanguage>>() {
                    }.getType());
            return appServiceLanguageList;
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }

        return new ArrayList<>();
    }

    /**
     * Maps through the Json helper; helper errors reach the caller.
     */
    public static Scene parseSceneFromJson(String uid, JSONObject jsonObject) throws JSONException {
        Scene scene = Json.get().toObject(jsonObject.toString(), Scene.class);

        return scene;
    }


    /**
     * Built field by field; "time" is read as an int through optInt. createTime stays 0 when the
     * key is absent or JSON null, otherwise DateUtil converts the string. updateTime goes through
     * parseUpdateTime. delFlag stays 0 when the key is absent, and an explicit JSON null also
     * gives 0 through optInt.
     */
    public static Message parseMessage(JSONObject jsonObject) throws JSONException {
        String messageId = jsonObject.optString("messageId");
        String userId = jsonObject.optString("userId");
        String deviceId = jsonObject.optString("deviceId");
        String text = jsonObject.optString("text");
        int readType = jsonObject.optInt("readType");
        int time = jsonObject.optInt("time");
        int deviceType = jsonObject.optInt("deviceType");
        int value1 = jsonObject.optInt("value1");
        int value2 = jsonObject.optInt("value2");
        int value3 = jsonObject.optInt("value3");
        int value4 = jsonObject.optInt("value4");
        long createTime = 0;
        if (!jsonObject.isNull("createTime")) {
            String createTimeStr = jsonObject.optString("createTime");
            createTime = DateUtil.dateStrToMillisecond(createTimeStr);
        }

        int delFlag = 0;

        if (jsonObject.has("delFlag")) {
            delFlag = jsonObject.optInt("delFlag");
        }


        Message message = new Message();
        message.setMessageId(messageId);
        message.setUserId(userId);
        message.setDeviceId(deviceId);
        message.setText(text);
        message.setReadType(readType);
        message.setTime(time);
        message.setDeviceType(deviceType);
        message.setValue1(value1);
        message.setValue2(value2);
        message.setValue3(value3);
        message.setValue4(value4);
        message.setCreateTime(createTime);
        message.setUpdateTime(parseUpdateTime(jsonObject));
        message.setDelFlag(delFlag);

        return message;
    }

    /**
     * Same field-by-field build as parseTimingGroup, plus "type", which defaults to 0.
     */
    public static SpecialTimingGroup parseSpecialTimingGroup(JSONObject jsonObject) throws JSONException {
        String timingGroupId = jsonObject.optString("timingGroupId");
        String name = jsonObject.optString("name");
        String uid = jsonObject.optString("uid");
        String deviceId = jsonObject.optString("deviceId");
        int isPause = jsonObject.optInt("isPause");
        String createTime = jsonObject.optString("createTime");
        int delFlag = jsonObject.optInt("delFlag");
        int type = jsonObject.optInt("type");
        SpecialTimingGroup group = new SpecialTimingGroup();
        group.setTimingGroupId(timingGroupId);
        group.setName(name);
        group.setUid(uid);
        group.setDeviceId(deviceId);
        group.setIsPause(isPause);
        group.setCreateTime(DateUtil.dateStrToMillisecond(createTime));
        group.setUpdateTime(parseUpdateTime(jsonObject));
        group.setDelFlag(delFlag);
        group.setType(type);
        return group;
    }

    /**
     * Direct Gson mapping of a single object, with no error handling.
     */
    public static ChannelCollection parseChannelCollection(JSONObject jsonObject) throws JSONException {
        Gson gson = new Gson();
        ChannelCollection User = gson.fromJson(jsonObject.toString(), ChannelCollection.class);
        return User;
    }

    /**
     * Passes its uid argument to parseGroupMember as the groupId, so each element's JSON gets that
     * value written into it. Null or empty input returns null; a non-object element ends the loop
     * with a partial list.
     */
    public static List<GroupMember> parseGroupMemberList(String uid, JSONArray groupMemberList) {
        if (groupMemberList != null && groupMemberList.length() > 0) {

            List<GroupMember> groupMembers = new ArrayList<>();
            int length = groupMemberList.length();
            try {
                for (int index = 0; index < length; index++) {
                    JSONObject item = groupMemberList.getJSONObject(index);
                    GroupMember groupMember = parseGroupMember(uid, item);
                    groupMembers.add(groupMember);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return groupMembers;
        }
        return null;
    }

    /**
     * Single-object form of parseDeviceDescs, without its empty fallback; Gson errors reach the
     * caller.
     */
    public static DeviceDesc parseDeviceDesc(JSONObject deviceDesc) throws JSONException {

        Gson gson = new Gson();

        DeviceDesc deviceDescModel = gson.fromJson(deviceDesc.toString(), DeviceDesc.class);

        return deviceDescModel;

    }

    /**
     * Maps the whole object through the Json helper. Any linkageId must already be inside the
     * JSON, and parseLinkageConditions puts it there when it is missing.
     */
    public static LinkageCondition parseLinkageCondition(String linkageCondition, JSONObject jsonObject) throws JSONException {
        LinkageCondition model = Json.get().toObject(jsonObject.toString(), LinkageCondition.class);
        return model;
    }

    /**
     * A null object gives null; otherwise Gson maps it, and errors propagate.
     */
    public static DeviceGroup parseDeviceGroup(JSONObject jsonObject) throws JSONException {

        if (jsonObject==null) {
            return null;
        }

        Gson gson = new Gson();
        DeviceGroup deviceGroup = gson.fromJson(jsonObject.toString(), DeviceGroup.class);
        return deviceGroup;

    }

    /**
     * Any failure is printed, logged to commLog and turned into an empty list.
     */
    public static List<AppProductTypeLanguage> parseAppProductTypeLanguages(JSONArray jsonArray) {
        try {
            Gson gson = new Gson();
            List<AppProductTypeLanguage> appProductTypeLanguageList = gson.fromJson(jsonArray.toString(), new
                    TypeToken<List<AppProductTypeLanguage>>() {
                    }.getType());
            return appProductTypeLanguageList;
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Any failure is printed, logged to commLog and turned into an empty list.
     */
    public static List<AppSettingLanguage> parseAppSettingLanguages(JSONArray jsonArray) {
        try {
            Gson gson = new Gson();
            List<AppSettingLanguage> appSettingLanguageList = gson.fromJson(jsonArray.toString(), new
                    TypeToken<List<AppSettingLanguage>>() {
                    }.getType());
            return appSettingLanguageList;
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Takes raw JSON text; Gson returns null for null or empty text.
     */
    public static DistributionBoxData parseDistributionBoxData(String distributionBoxData) {
        Gson gson = new Gson();
        DistributionBoxData data = gson.fromJson(distributionBoxData, DistributionBoxData.class);
        return data;
    }

    /**
     * Any failure is printed, logged to commLog and turned into an empty list.
     */
    public static List<AppProductType> parseAppProductTypes(JSONArray jsonArray) {
        try {
            Gson gson = new Gson();
            List<AppProductType> appProductTypeList = gson.fromJson(jsonArray.toString(), new
                    TypeToken<List<AppProductType>>() {
                    }.getType());
            return appProductTypeList;
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Returns null for a null object or when the Json helper throws, after logging to commLog.
     */
    public static Room parseRoom(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            try {
                return Json.get().toObject(jsonObject.toString(), Room.class);
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
        return null;
    }

    /**
     * A null object gives null; otherwise Gson maps the object.
     */
    public static Linkage parseLinkage(String Uid, JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        Gson gson = new Gson();
        Linkage linkage = gson.fromJson(jsonObject.toString(), Linkage.class);

        return linkage;
    }

    /**
     * Private and used for the "cameraInfo" route. Each element goes through parseCameraInfo; a
     * non-object element ends the loop with a partial list.
     */
    private static List<CameraInfo> parseCameraInfos(String uid, JSONArray cameraInfos) {
        List<CameraInfo> cameraInfoList = new ArrayList<>();
        int length = cameraInfos.length();
        try {
            for (int index = 0; index < length; index++) {
                JSONObject item = cameraInfos.getJSONObject(index);
                CameraInfo cameraInfo = parseCameraInfo(uid, item);
                cameraInfoList.add(cameraInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }

        return cameraInfoList;
    }

    /**
     * Private and used both for the "gateway" route and by parseGatewayIds. The uid argument fills
     * only gateways whose own uid is empty.
     */
    private static List<Gateway> parseGateways(String uid, JSONArray gateways) {
        Gson gson = new Gson();
        List<Gateway> gateWayList = gson.fromJson(gateways.toString(), new TypeToken<List<Gateway>>() {
        }.getType());
        if (CollectionUtils.isNotEmpty(gateWayList)) {
            for (Gateway gateway : gateWayList) {
                if (TextUtils.isEmpty(gateway.getUid())) {
                    gateway.setUid(uid);
                }
            }
        }

        return gateWayList;
    }

    /**
     * A non-empty groupId is written into the caller's JSONObject under "groupId", replacing any
     * value it held, before mapping. The object stays changed after the call.
     */
    public static GroupMember parseGroupMember(String groupId, JSONObject groupMemberJson) throws JSONException {
        if (!StringUtil.isEmpty(groupId)) {
            groupMemberJson.put("groupId", groupId);
        }
        GroupMember groupMember = Json.get().toObject(groupMemberJson.toString(), GroupMember.class);
        return groupMember;
    }

    /**
     * A uid from the server is kept; the argument is used only when the mapped uid is empty.
     */
    public static CameraInfo parseCameraInfo(String uid, JSONObject jsonObject)
            throws JSONException {
        Gson gson = new Gson();
        CameraInfo cameraInfo = gson.fromJson(jsonObject.toString(), CameraInfo.class);
        if (TextUtils.isEmpty(cameraInfo.getUid())) {
            cameraInfo.setUid(uid);
        }

        return cameraInfo;
    }

    /**
     * Copies four string fields, each "" when absent.
     */
    public static ShareAccoutBean parseShareAccount(JSONObject jsonObject) throws JSONException {
        ShareAccoutBean shareAccoutBean = new ShareAccoutBean();
        String userId = jsonObject.optString("userId");
        String userName = jsonObject.optString("userName");
        String phone = jsonObject.optString("phone");
        String email = jsonObject.optString("email");
        shareAccoutBean.setUserId(userId);
        shareAccoutBean.setUserName(userName);
        shareAccoutBean.setPhone(phone);
        shareAccoutBean.setEmail(email);
        return shareAccoutBean;
    }

    /**
     * Null or empty input returns null. Every element goes through parseLinkageOutput with the
     * same linkageId, and a non-object element ends the loop with a partial list.
     */
    public static List<LinkageOutput> parseLinkageOutputs(String Uid, String linkageId, JSONArray linkageOutputs) {

        if (linkageOutputs != null && linkageOutputs.length() > 0) {
            List<LinkageOutput> linkageOutputList = new ArrayList<>();
            int length = linkageOutputs.length();
            try {
                for (int index = 0; index < length; index++) {
                    JSONObject item = linkageOutputs.getJSONObject(index);
                    LinkageOutput linkageOutput = parseLinkageOutput(Uid, linkageId, item);
                    linkageOutputList.add(linkageOutput);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return linkageOutputList;
        }
        return null;
    }

    /**
     * Any failure is printed, logged to commLog and turned into an empty list.
     */
    public static List<AppService> parseAppServices(JSONArray jsonArray) {
        try {
            Gson gson = new Gson();
            List<AppService> appServiceList = gson.fromJson(jsonArray.toString(), new
                    TypeToken<List<AppService>>() {
                    }.getType());
            return appServiceList;
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * Direct Gson mapping of the object.
     */
    public static SecLeftCallCount parseSecLeftCallCount(Context context, JSONObject jsonObject)
            throws JSONException {
        Gson gson = new Gson();
        SecLeftCallCount secLeftCallCount = gson.fromJson(jsonObject.toString(), SecLeftCallCount.class);
        return secLeftCallCount;
    }

    /**
     * Any failure is printed, logged to commLog and turned into an empty list.
     */
    public static List<AppMyCenterLanguage> parseAppMyCenterLanguages(JSONArray jsonArray) {
        try {
            Gson gson = new Gson();
            List<AppMyCenterLanguage> appMyCenterLanguageList = gson.fromJson(jsonArray.toString(), new
                    TypeToken<List<AppMyCenterLanguage>>() {
                    }.getType());
            return appMyCenterLanguageList;
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return new ArrayList<>();
    }

    /**
     * The id starts as "linkageOutputId" and is replaced by "linkageConditionId" whenever that key
     * is present. status defaults to 0. Example:
     * {"linkageOutputId":"o1","linkageConditionId":"c1","status":2} gives id "c1" and result 2.
     * Null or empty input returns null.
     */
    public static List<LinkageFail> parseLinkageFails(String uid, JSONArray linkageFails) {

        if (linkageFails != null && linkageFails.length() > 0) {

            List<LinkageFail> linkageFailList = new ArrayList<>();
            int length = linkageFails.length();
            try {
                for (int index = 0; index < length; index++) {
                    LinkageFail linkageFail = new LinkageFail();
                    JSONObject jsonObject = linkageFails.getJSONObject(index);
                    String linkageId = jsonObject.optString("linkageOutputId");
                    if (jsonObject.has("linkageConditionId")) {
                        linkageId = jsonObject.optString("linkageConditionId");
                    }
                    int result = jsonObject.optInt("status", 0);
                    linkageFail.setLinkageId(linkageId);
                    linkageFail.setResult(result);
                    linkageFailList.add(linkageFail);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return linkageFailList;
        }
        return null;
    }

    /**
     * Direct Gson mapping of a single object.
     */
    public static DeviceLanguage parseDeviceLanguage(JSONObject jsonObject) throws JSONException {
        Gson gson = new Gson();
        DeviceLanguage deviceLanguage = gson.fromJson(jsonObject.toString(), DeviceLanguage.class);

        return deviceLanguage;
    }

    /**
     * Private and used for the "account" route; parseAccount is the single-object form with null
     * on failure.
     */
    private static List<Account> parseAccounts(JSONArray accounts) {

        Gson gson = new Gson();
        List<Account> accountList = gson.fromJson(accounts.toString(), new TypeToken<List<Account>>() {
        }.getType());

        return accountList;
    }

    /**
     * Takes raw JSON text; Gson returns null for null or empty text.
     */
    public static DeviceStatus parseDeviceStatus(String deviceStatus) throws JSONException {
        return new Gson().fromJson(deviceStatus, DeviceStatus.class);
    }

    /**
     * Accepts a single JSONObject or a JSONArray. In both cases the uid argument fills empty
     * device uids, and CLH device types get the model cached under that uid. Logs the input, the
     * branch taken and the result to commLog. Any other value type yields an empty list.
     */
    public static List<Device> parseDevicesFromObject(String uid, Object devices) throws JSONException {
        MyLogger.commLog().i("Devices == " + devices.toString());
        List<Device> deviceList = new ArrayList<>();
        Gson gson = new Gson();
        if (devices instanceof JSONObject) {
            MyLogger.commLog().i("Devices obj instanceof JsonObject");
            Device device = gson.fromJson(devices.toString(), Device.class);
            if (!TextUtils.isEmpty(uid) && TextUtils.isEmpty(device.getUid())) {
                device.setUid(uid);
            }
            if (ProductManager.getInstance().isCLH(device.getDeviceType())) {
                String modelId = DeviceModelIdCache.getDeviceModelId(ViHomeApplication.getAppContext(), uid);
                if (!StringUtil.isEmpty(modelId)) {
                    device.setModel(modelId);
                }
            }
            deviceList.add(device);
        } else if (devices instanceof JSONArray) {
            MyLogger.commLog().i("Devices obj instanceof JsonArray");
            List<Device> devices1 = gson.fromJson(devices.toString(), new TypeToken<List<Device>>() {
            }.getType());
            for (Device device : devices1) {
                if (!TextUtils.isEmpty(uid) && TextUtils.isEmpty(device.getUid())) {
                    device.setUid(uid);
                }
                if (ProductManager.getInstance().isCLH(device.getDeviceType())) {
                    String modelId = DeviceModelIdCache.getDeviceModelId(ViHomeApplication.getAppContext(), uid);
                    if (!StringUtil.isEmpty(modelId)) {
                        device.setModel(modelId);
                    }
                }
                deviceList.add(device);
            }
        }
        MyLogger.commLog().i("Devices list== " + deviceList);
        return deviceList;
    }

    /**
     * Each element goes through parseBindFail, so the output has the same length as the input
     * array.
     */
    public static List<BindFail> parseBindFailList(String uid, JSONArray sceneBindFails) {

        List<BindFail> sceneBindFailList = new ArrayList<>();
        int length = sceneBindFails.length();
        for (int index = 0; index < length; index++) {
            BindFail sceneBindFail = parseBindFail(uid, sceneBindFails.optJSONObject(index));
            sceneBindFailList.add(sceneBindFail);
        }
        return sceneBindFailList;
    }

    /**
     * itemId is -1 when absent. The bind id is "sceneBindId", or "remoteBindId" when that is
     * empty. The result comes from "errorCode" and defaults to 0. Example:
     * {"remoteBindId":"r1","errorCode":5} gives itemId -1, bindId "r1" and result 5.
     */
    public static BindFail parseBindFail(String uid, JSONObject jsonObject) {
        MyLogger.commLog().w("jsonObject:" + jsonObject);
        int itemId = jsonObject.optInt("itemId", -1);
        String sceneBindId = jsonObject.optString("sceneBindId", "");
        if (TextUtils.isEmpty(sceneBindId)) {
            sceneBindId = jsonObject.optString("remoteBindId", "");
        }
        int result = jsonObject.optInt("errorCode");
        BindFail sceneBindFail = new BindFail();
        sceneBindFail.setItemId(itemId);
        sceneBindFail.setBindId(sceneBindId);
        sceneBindFail.setResult(result);
        return sceneBindFail;
    }

    /**
     * A non-empty linkageId is written into the caller's object, replacing any linkageId it had;
     * an empty one leaves the JSON's own value. parseLinkageConditions, by contrast, fills only a
     * missing id.
     */
    public static LinkageOutput parseLinkageOutput(String Uid, String linkageId, JSONObject
            jsonObject) throws JSONException {


        if (!StringUtil.isEmpty(linkageId)) {
            jsonObject.put("linkageId", linkageId);
        }
        LinkageOutput model = Json.get().toObject(jsonObject.toString(), LinkageOutput.class);
        return model;
    }

    /**
     * Null or empty input returns null. Items are changed in place inside the caller's array, and
     * a non-object element ends the loop with a partial list.
     */
    public static List<LinkageCondition> parseLinkageConditions(String uid, String linkageId,
                                                                JSONArray linkageConditions) {

        if (linkageConditions != null && linkageConditions.length() > 0) {
            List<LinkageCondition> linkageConditionList = new ArrayList<>();
            int length = linkageConditions.length();
            try {
                for (int index = 0; index < length; index++) {
                    JSONObject item = linkageConditions.getJSONObject(index);

                    // 条件缺少linkageId时补上传入的linkageId
                    if (item.isNull("linkageId")) {
                        item.put("linkageId", linkageId);
                    }
                    LinkageCondition linkageCondition = parseLinkageCondition(uid, item);
                    linkageConditionList.add(linkageCondition);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return linkageConditionList;
        }
        return null;
    }

    /**
     * "serial" is read with getLong, so a missing or non-numeric serial throws JSONException to
     * the caller. familyId defaults to the current family from FamilyCache unless the message
     * carries one. messageType defaults to -1. userId always comes from UserCache, and the message
     * starts with unread 0.
     */
    public static InfoPushMsg parseInfoPushMsg(Context context, JSONObject msgObj) throws JSONException {

        String cmd = msgObj.optString("cmd");
        long serial = msgObj.getLong("serial");
        String messageId = msgObj.optString("messageId");
        String familyId = FamilyCache.getCurrentFamilyId();
        if (!msgObj.isNull("familyId")) {
            familyId = msgObj.optString("familyId");
        }


        int infoType = msgObj.optInt("infoType");
        int action = msgObj.optInt("action");
        int pageId = msgObj.optInt("pageId");
        String url = msgObj.optString("url");
        String text = msgObj.optString("text");
        int messageType = -1;
        if (!msgObj.isNull("messageType")) {
            messageType = msgObj.optInt("messageType");
        }

        InfoPushMsg infoPushMsg = new InfoPushMsg();
        // "data" holds JSON text. It is parsed only to pull out "deviceId", and text that does not
        // parse as an object throws JSONException. The raw string is still stored as jsonData.
        String jsonData = msgObj.optString("data");

        if (!TextUtils.isEmpty(jsonData)) {
            JSONObject json = new JSONObject(jsonData);
            if (!json.isNull("deviceId")) {
                String deviceId = json.optString("deviceId");
                infoPushMsg.setDeviceId(deviceId);
            }
        }

        String deviceName = msgObj.optString("deviceName");
        String roomName = msgObj.optString("roomName");

        infoPushMsg.setCmd(cmd);
        infoPushMsg.setSerial(serial);
        infoPushMsg.setUserId(UserCache.getCurrentUserId(context));
        infoPushMsg.setFamilyId(familyId);
        infoPushMsg.setMessageId(messageId);
        infoPushMsg.setText(text);
        infoPushMsg.setInfoType(infoType);
        infoPushMsg.setAction(action);
        infoPushMsg.setPageId(pageId);
        infoPushMsg.setUrl(url);
        infoPushMsg.setUnRead(0);
        infoPushMsg.setMessageType(messageType);

        infoPushMsg.setDeviceName(deviceName);
        infoPushMsg.setRoomName(roomName);
        infoPushMsg.setJsonData(jsonData);


        return infoPushMsg;


    }

    /**
     * Null or empty input returns null. Every greeting gets the same greetingVersion, and a
     * non-object element ends the loop with a partial list.
     */
    public static List<Greeting> parseGreetings(int greetingVersion, JSONArray greetingArrays) {

        if (greetingArrays != null && greetingArrays.length() > 0) {
            List<Greeting> greetingList = new ArrayList<>();
            int length = greetingArrays.length();
            try {
                for (int index = 0; index < length; index++) {
                    JSONObject item = greetingArrays.getJSONObject(index);
                    Greeting greeting = parseGreeting(greetingVersion, item);
                    greetingList.add(greeting);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
            return greetingList;
        }
        return null;
    }

    /**
     * Missing fields become 0 or "", and the version comes from the argument, not from the JSON.
     */
    public static Greeting parseGreeting(int greetingVersion, JSONObject greetingJsonObject)
            throws JSONException {

        int week = greetingJsonObject.optInt("week");
        String startTime = greetingJsonObject.optString("startTime");
        String endTime = greetingJsonObject.optString("endTime");
        String text = greetingJsonObject.optString("text");

        Greeting greeting = new Greeting();
        greeting.setWeek(week);
        greeting.setStartTime(startTime);
        greeting.setEndTime(endTime);
        greeting.setText(text);
        greeting.setGreetingVersion(greetingVersion);
        return greeting;
    }

    /**
     * The uid argument is set on every item unconditionally, even when it is empty or null,
     * replacing any uid the server sent.
     */
    public static List<Security> parseSecurities(JSONArray securities, String uid) {
        Gson gson = new Gson();
        List<Security> securitieList = gson.fromJson(securities.toString(), new
                TypeToken<List<Security>>() {
                }.getType());

        if (securitieList != null) {
            for (Security security : securitieList) {
                security.setUid(uid);
            }
        }

        return securitieList;
    }


    /**
     * Builds the JSON by hand with seven keys. JSONObject.put with a null value removes the
     * mapping, so any getter that returns null leaves that key out.
     */
    public static JSONObject warningMemberToJson(WarningMember warningMember) throws JSONException {


        JSONObject warningMemberObj = new JSONObject();

        warningMemberObj.put("warningMemberId", warningMember.getWarningMemberId());
        warningMemberObj.put("secWarningId", warningMember.getSecWarningId());
        warningMemberObj.put("memberSortNum", warningMember.getMemberSortNum());
        warningMemberObj.put("memberName", warningMember.getMemberName());
        warningMemberObj.put("memberPhone", warningMember.getMemberPhone());
        warningMemberObj.put("deviceId", warningMember.getDeviceId());
        warningMemberObj.put("authorizedId", warningMember.getAuthorizedId());


        return warningMemberObj;
    }

    /**
     * "updateTimeSec" wins and is scaled from seconds to milliseconds. Otherwise the "updateTime"
     * date string goes through DateUtil, and the result is 0 when both are absent or the object is
     * null. Example: {"updateTimeSec":1700} gives 1700000. An "updateTimeSec" that getLong cannot
     * read as a number throws JSONException, which is caught here and leaves 0.
     */
    public static long parseUpdateTime(JSONObject jsonObject) {
        long updateTime = 0;
        try {
            if (jsonObject != null) {
                if (!jsonObject.isNull("updateTimeSec")) {
                    updateTime = jsonObject.getLong("updateTimeSec") * 1000;
                } else if (!jsonObject.isNull("updateTime")) {
                    String updateTimeStr = jsonObject.optString("updateTime");
                    updateTime = DateUtil.dateStrToMillisecond(updateTimeStr);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }

        return updateTime;
    }
}

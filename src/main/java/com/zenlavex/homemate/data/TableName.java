/*
 * Holds the string names of the local database tables as constants, plus four fixed groupings of
 * those names. LOAD_TABLES is an array, while IMPORTANT_TABLES, SORT_TABLES and LOAD_SINGLE_TABLES
 * are lists filled once when the class loads, each by the instance initializer of an anonymous
 * ArrayList subclass. Every grouping refers back to the constants, so changing a table's string
 * changes it in all groupings at once. The class has no methods and no state beyond these static
 * values.
 */
package com.zenlavex.homemate.data;

import java.util.ArrayList;

/**
 * 表名
 */
public class TableName {

    /**
     * The value is the literal "tableName"; like every constant here it is an exact,
     * case-sensitive string, so a change must match the stored table name letter for letter.
     */
    public static final String TABLE_NAME = "tableName";
    public static final String ACCOUNT = "account";
    public static final String ROOM = "room";
    public static final String DEVICE = "device";
    public static final String DEVICE_JOININ = "deviceJoinIn";
    /**
     * 定时表
     */
    public static final String TIMING = "timing";
    /**
     * STANDARD_IR and STANDARD_IRDEVICE are separate tables; LOAD_TABLES lists the device table
     * before this one.
     */
    public static final String STANDARD_IR = "standardIr";
    /**
     * 标准红外表
     */
    public static final String STANDARD_IRDEVICE = "standardIrDevice";
    public static final String SONG = "song";
    public static final String FLOOR = "floor";
    public static final String MUSIC = "music";
    public static final String ENERGYUPLOAD = "energyUpload";
    /**
     * 通道表
     */
    public static final String CHANNEL = "channel";
    /**
     * 家表
     */
    public static final String FAMILY = "family";
    public static final String GATEWAY = "gateway";
    public static final String REMOTE_BIND = "remoteBind";
    public static final String DEVICE_IR = "deviceIr";
    public static final String SENSOR_EVENT = "sensorEvent";
    public static final String CUSTOM_CHANNEL = "customChannel";
    public static final String DISTRIBUTION_BOX_DATA = "distributionBoxData";
    /**
     * 二维码相关表
     */
    public static final String QR_CODE = "qrCode";
    /**
     * The constant name ends in TABLE, but the stored string is just "widget".
     */
    public static final String WIDGET_TABLE = "widget";
    public static final String APP_MY_CENTER = "appMyCenter";
    public static final String APP_MY_CENTER_LANGUAGE = "appMyCenterLanguage";
    public static final String APP_PRODUCT_TYPE = "appProductType";
    public static final String APP_PRODUCT_TYPE_LANGUAGE = "appProductTypeLanguage";
    public static final String APP_SETTING = "appSetting";
    public static final String APP_SETTING_LANGUAGE = "appSettingLanguage";
    public static final String APP_NAVI_TAB = "appNaviTab";
    public static final String APP_NAVI_TAB_LANGUAGE = "appNaviTabLanguage";
    public static final String APP_SERVICE = "appService";
    public static final String APP_SERVICE_LANGUAGE = "appServiceLanguage";
    public static final String SCENE = "scene";
    public static final String LINKAGE = "linkage";
    public static final String SCENE_BIND = "sceneBind";
    public static final String LINKAGE_CONDITION = "linkageCondition";
    public static final String LINKAGE_OUTPUT = "linkageOutput";
    public static final String THEME = "theme";
    public static final String STATUS_RECORD = "statusRecord";
    public static final String SPECIAL_TIMING_GROUP = "specialTimingGroup";
    public static final String TIMING_GROUP = "timingGroup";
    public static final String CHANNEL_COLLECTION = "channelCollection";
    public static final String DEVICE_LANGUAGE = "deviceLanguage";
    public static final String DEVICE_DESC = "deviceDesc";
    public static final String DEVICE_BRAND = "deviceBrand";
    public static final String DEVICE_GROUP = "deviceGroup";
    public static final String GROUP_MEMBER = "groupMember";
    public static final String DEVICE_PROPERTY_STATUS = "devicePropertyStatus";
    public static final String HOMEMATE_AUTHORITY = "homeMateAuthority";
    public static final String COUNTDOWN = "countdown";
    public static final String ALARM_MESSAGE = "alarmMessage";
    public static final String MESSAGE_LAST = "messageLast";
    public static final String MESSAGE_TYPE = "messageType";
    public static final String USER_GATEWAYBIND = "userGatewayBind";
    public static final String SECURITY = "security";
    public static final String LOCAL_SECURITY_SORT = "localSecuritySort";
    public static final String CAMERAINFO = "cameraInfo";
    public static final String SECURITY_WARNING = "securityWarning";
    /**
     * 报警人员
     */
    public static final String WARNING_MEMBER = "warningMember";
    /**
     * 剩余报警次数
     */
    public static final String SEC_LEFT_CALL_COUNT = "secLeftCallCount";
    public static final String MESSAGE = "message";
    public static final String MESSAGE_SECURITY = "messageSecurity";
    public static final String DOOR_USER = "doorUser";
    public static final String DOOR_USER_BIND = "doorUserBind";
    public static final String LOCAL_DOOR_USER_BIND = "localDoorUserBind";
    public static final String AUTHORITY = "authority";
    /**
     * 晾衣架当前状态
     */
    public static final String CLOTHE_SHORSE_STATUS = "clotheShorseStatus";
    /**
     * 晾衣架倒计时
     */
    public static final String CLOTHE_SHORSE_COUNTDOWN = "clotheShorseCountdown";
    /**
     * 开锁权限
     */
    public static final String AUTHORIZED_UNLOCK = "authorizedUnlock";
    /**
     * 通过推送收到的消息
     */
    public static final String MESSAGE_PUSH = "messagePush";
    /**
     * 常用模式
     */
    public static final String FREQUENTLY_MODE = "frequentlyMode";
    /**
     * 本地新的权限
     */
    public static final String AUTHORITYNEW = "authorityNew";
    /**
     * KK_DEVICE and KK_IR both appear in LOAD_TABLES but in neither IMPORTANT_TABLES nor
     * SORT_TABLES.
     */
    public static final String KK_DEVICE = "kkDevice";
    public static final String KK_IR = "kkIr";
    /**
     * 设置表
     */
    public static final String DEVICE_SETTING = "deviceSetting";
    /**
     * 第三方账户
     */
    public static final String THIRD_ACCOUNT = "thirdAccount";
    /**
     * 数据修改记录
     */
    public static final String DATA_MODIFY_RECORD = "dataModifyRecord";
    /**
     * GATEWAYSERVER and the three ENERGYUPLOAD period tables below, like ENERGYUPLOAD itself,
     * belong to no grouping in this class.
     */
    public static final String GATEWAYSERVER = "gatewayServer";
    public static final String ENERGYUPLOADMONTH = "energyUploadMonth";
    public static final String ENERGYUPLOADDAY = "energyUploadDay";
    public static final String ENERGYUPLOADWEEK = "energyUploadWeek";
    public static final String MESSAGE_COMMON = "messageCommon";
    /**
     * 家庭成员表
     */
    public static final String FAMILY_MEMBER = "familyMember";

    public static final String FAMILY_INVITE = "familyInvite";

    /**
     * R_STATUS,D_STATUS,M_STATUS
     */
    public static final String R_STATUS = "rStatus";
    /**
     * M_STATUS, D_STATUS and R_STATUS are three distinct table names; all three appear in both
     * LOAD_TABLES and LOAD_SINGLE_TABLES.
     */
    public static final String M_STATUS = "mStatus";
    public static final String D_STATUS = "dStatus";

    /**
     * DEVICE_STATUS is one of the five names, with GATEWAY, DEVICE, SCENE and LINKAGE, that appear
     * in LOAD_TABLES, IMPORTANT_TABLES and SORT_TABLES alike.
     */
    public static final String DEVICE_STATUS = "deviceStatus";

    /**
     * R_STATUS_AVERAGE
     */
    public static final String RSTATUS_AVERAGE = "rstatusAverage";

    /**
     * 场景的常用组
     */
    public static final String ROOMCOMMONSCENE = "roomcommonscene";
    public static final String MEARI_ALARM_MESSAGE = "meariAlarmMessage";

    /**
     * These four period tables and the average table below belong to no grouping in this class.
     */
    public static final String SENSOR_DATA_MONTH = "sensorDataMonth";
    public static final String SENSOR_DATA_WEEK = "sensorDataWeek";
    public static final String SENSOR_DATA_DAY = "sensorDataDay";
    public static final String SENSOR_DATA_LAST = "sensorDataLast";
    public static final String SENSOR_AVERAGE_DATA = "sensorAverageData";

    //交互统计表
    public static final String STATISTIC_RECORD = "statisticRecord";

    /**
     * Every name in IMPORTANT_TABLES and SORT_TABLES also occurs here, but MESSAGE, MESSAGE_COMMON
     * and STATUS_RECORD from LOAD_SINGLE_TABLES do not. FAMILY, FAMILY_MEMBER, CHANNEL and the
     * energy and sensor tables are absent, so a new table appears in this set only if it is added
     * here explicitly. The array's slots are shared by all readers, so assigning to one changes
     * what every caller sees.
     */
    public static final String[] LOAD_TABLES = {
            TableName.ACCOUNT,
            TableName.AUTHORITY,
            TableName.DEVICE_STATUS,
            TableName.DEVICE_JOININ,
            TableName.DEVICE,
            TableName.FLOOR,
            TableName.ROOM,
            TableName.SCENE,
            TableName.SCENE_BIND,
            TableName.REMOTE_BIND,
            TableName.STANDARD_IRDEVICE,
            TableName.STANDARD_IR,
            TableName.DEVICE_IR,
            TableName.TIMING,
            TableName.CAMERAINFO,
            TableName.LINKAGE,
            TableName.LINKAGE_CONDITION,
            TableName.LINKAGE_OUTPUT,
            TableName.ALARM_MESSAGE,
            TableName.GATEWAY,
            TableName.USER_GATEWAYBIND,
            TableName.MESSAGE_PUSH,
            TableName.CLOTHE_SHORSE_STATUS,
            TableName.CLOTHE_SHORSE_COUNTDOWN,
            TableName.AUTHORIZED_UNLOCK,
            TableName.FREQUENTLY_MODE,
            TableName.COUNTDOWN,
            TableName.DOOR_USER,
            TableName.D_STATUS,
            TableName.M_STATUS,
            TableName.R_STATUS,
            //安防数据
            TableName.SECURITY,
            TableName.THIRD_ACCOUNT,
            TableName.KK_DEVICE,
            TableName.KK_IR,
            TableName.DEVICE_SETTING,
            TableName.SECURITY_WARNING,
            TableName.WARNING_MEMBER,
            TableName.SEC_LEFT_CALL_COUNT,
            TableName.TIMING_GROUP,
            TableName.CHANNEL_COLLECTION,
            TableName.DOOR_USER_BIND,
            TableName.MESSAGE_TYPE,
            TableName.THEME,
            TableName.DEVICE_GROUP,
            TableName.GROUP_MEMBER,
    };

    /**
     * 重要的表
     */
    public static final ArrayList<String> IMPORTANT_TABLES = new ArrayList<String>() {
        {
            // Five names, each also in LOAD_TABLES and SORT_TABLES. Because the list is an
            // anonymous ArrayList subclass, getClass() returns that subclass rather than
            // ArrayList. The final modifier fixes only the reference, so add and remove still work
            // and affect every reader.
            add(TableName.GATEWAY);
            add(TableName.DEVICE);
            add(TableName.DEVICE_STATUS);
            add(TableName.SCENE);
            add(TableName.LINKAGE);
        }
    };

    /**
     * 需要排序的表
     */
    public static final ArrayList<String> SORT_TABLES = new ArrayList<String>() {
        {
            // Twenty-one names, all taken from LOAD_TABLES. GATEWAY comes after LINKAGE_OUTPUT
            // here but is first in IMPORTANT_TABLES, so the two lists do not share an order.
            add(TableName.DEVICE);
            add(TableName.DEVICE_STATUS);
            add(TableName.SCENE);
            add(TableName.LINKAGE);
            add(TableName.SECURITY);
            add(TableName.USER_GATEWAYBIND);
            add(TableName.FLOOR);
            add(TableName.ROOM);
            add(TableName.ALARM_MESSAGE);
            add(TableName.TIMING);
            add(TableName.SCENE_BIND);
            add(TableName.LINKAGE_CONDITION);
            add(TableName.LINKAGE_OUTPUT);
            add(TableName.GATEWAY);
            add(TableName.AUTHORIZED_UNLOCK);
            add(TableName.DOOR_USER);
            add(TableName.DOOR_USER_BIND);
            add(TableName.MESSAGE_TYPE);
            add(TableName.CLOTHE_SHORSE_STATUS);
            add(TableName.CLOTHE_SHORSE_COUNTDOWN);
            add(TableName.ACCOUNT);
        }
    };

    /**
     * 单独加载的表
     */
    public static final ArrayList<String> LOAD_SINGLE_TABLES = new ArrayList<String>() {
        {
            // Six names. The three status tables are also in LOAD_TABLES, while MESSAGE,
            // MESSAGE_COMMON and STATUS_RECORD occur in no other grouping, so code that walks only
            // LOAD_TABLES never reaches them.
            add(TableName.MESSAGE);
            add(TableName.MESSAGE_COMMON);
            add(TableName.R_STATUS);
            add(TableName.D_STATUS);
            add(TableName.M_STATUS);
            add(TableName.STATUS_RECORD);
        }
    };
}

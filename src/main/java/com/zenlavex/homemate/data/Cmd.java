/*
 * Defines the command numbers used when sending and receiving data, plus two string signals for
 * ending and re-establishing a socket connection. Every member is a public static final constant,
 * so callers identify a command only by its int value. The V1 and V2 sections share a single
 * number space: V2 takes values left unused by V1. Declaration order does not follow numeric
 * order, and there are gaps. A few pairs of names share one value.
 */
package com.zenlavex.homemate.data;

/**
 * 收发数据的cmd定义
 */
public class Cmd {
    // 结束连接
    public static final String EXIT = "exit";
    // socket 断开连接后，要求重新连接并发送此String
    public static final String RECONNECT = "reconnect";

    /** V1协议 */
    // 设备通信关键字
    public static final int VIHOME_CMD_RK = 0;
    // 注册用户
    public static final int VIHOME_CMD_GB = 1;
    // 用户登录
    public static final int VIHOME_CMD_CL = 2;
    // 从Hub获取WiFi设备状态值
    public static final int VIHOME_CMD_QS = 3;
    // 查询区域/房间/设备信息
    public static final int VIHOME_CMD_QD = 4;
    // 添加Wi-Fi设备
    public static final int VIHOME_CMD_DC = 5;
    // 从Hub下载设备信息
    public static final int VIHOME_CMD_DL = 6;
    // 添加Hub
    public static final int VIHOME_CMD_AF = 7;
    // Hub密码输入
    public static final int VIHOME_CMD_AR = 8;
    // 多余密码输入
    public static final int VIHOME_CMD_MF = 9;
    // 无线连接的密码
    public static final int VIHOME_CMD_MR = 10;
    // 多余Wi-Fi名称输入
    public static final int VIHOME_CMD_MN = 11;
    // 二次设备添加
    public static final int VIHOME_CMD_DF = 12;
    // 设备重命名
    public static final int VIHOME_CMD_DR = 13;
    // 设备删除
    public static final int VIHOME_CMD_MD = 14;
    // 更新设备usageCount
    public static final int VIHOME_CMD_CD = 15;
    /**
     * MC, AD and DD take 16 to 18. The V1 sequence stays unbroken from 0 through 70, so each value
     * in that span belongs to exactly one name. Each of these is a static final int set from a
     * literal, which makes it a compile-time constant. Callers therefore embed the number itself,
     * and changing a value here only takes effect in classes that are recompiled.
     */
    public static final int VIHOME_CMD_MC = 16;
    public static final int VIHOME_CMD_AD = 17;
    public static final int VIHOME_CMD_DD = 18;
    // 同步密码
    public static final int VIHOME_CMD_AS = 19;
    /**
     * MS and DS take 20 and 21, between AS at 19 and AB at 22. Any change to one of them must
     * avoid every other value in this class.
     */
    public static final int VIHOME_CMD_MS = 20;
    public static final int VIHOME_CMD_DS = 21;
    // 用户区域更新
    public static final int VIHOME_CMD_AB = 22;
    // 用户个人信息更新
    public static final int VIHOME_CMD_MB = 23;
    public static final int VIHOME_CMD_DB = 24;
    // 添加/更新/删除 区域/房间/设备名称/设备图标
    public static final int VIHOME_CMD_SL = 25;
    public static final int VIHOME_CMD_SO = 26;
    // 查询历史纪录
    public static final int VIHOME_CMD_DI = 27;
    // 发送短信验证码给用户
    public static final int VIHOME_CMD_AM = 28;
    // 后台修改用户电话号码
    public static final int VIHOME_CMD_MM = 29;
    // 验证+设置
    public static final int VIHOME_CMD_DM = 30;
    // 后台发送短信重置密码
    public static final int VIHOME_CMD_RS = 31;
    // tcp长连接的心跳包
    public static final int VIHOME_CMD_HB = 32;
    // hub重置
    public static final int VIHOME_CMD_RT = 33;
    // 更新区域
    public static final int VIHOME_CMD_CU = 34;
    // 删除区域
    public static final int VIHOME_CMD_DU = 35;
    // “我已插入Hub”
    public static final int VIHOME_CMD_MP = 36;
    // 房间删除/更新
    public static final int VIHOME_CMD_ND = 37;
    /**
     * ID, SA and SM take 38 to 40, continuing the unbroken run after ND at 37.
     */
    public static final int VIHOME_CMD_ID = 38;
    public static final int VIHOME_CMD_SA = 39;
    public static final int VIHOME_CMD_SM = 40;
    // 密码修改
    public static final int VIHOME_CMD_SD = 41;
    public static final int VIHOME_CMD_PR = 42;
    // 锁重置，离开Hub
    public static final int VIHOME_CMD_LR = 43;
    public static final int VIHOME_CMD_RA = 44;
    public static final int VIHOME_CMD_RM = 45;
    public static final int VIHOME_CMD_RD = 46;
    // hub绑定
    public static final int VIHOME_CMD_CS = 47;
    // 删除/更新设备信息
    public static final int VIHOME_CMD_DBD = 48;
    /**
     * GSC and CSC take 49 and 50, directly after DBD at 48 and before RST at 51.
     */
    public static final int VIHOME_CMD_GSC = 49;
    public static final int VIHOME_CMD_CSC = 50;
    // 重置hub状态
    public static final int VIHOME_CMD_RST = 51;
    public static final int VIHOME_CMD_AFR = 52;
    // 联合控制hub
    public static final int VIHOME_CMD_OO = 53;
    // 当前hub状态
    public static final int VIHOME_CMD_AC = 54;
    // 从本地hub获取时间
    public static final int VIHOME_CMD_AT = 55;
    // 修改从本地hub获取时间
    public static final int VIHOME_CMD_LO = 56;
    public static final int VIHOME_CMD_DT = 57;
    public static final int VIHOME_CMD_ACT = 58;
    // 移除留言
    public static final int VIHOME_CMD_MT = 59;
    public static final int VIHOME_CMD_AL = 60;
    public static final int VIHOME_CMD_SLK = 61;
    public static final int VIHOME_CMD_DLK = 62;
    public static final int VIHOME_CMD_AIK = 63;
    public static final int VIHOME_CMD_MIK = 64;
    public static final int VIHOME_CMD_DIK = 65;
    // 本地云相关
    public static final int CLOUD_CMD_QUB = 66;
    public static final int VIHOME_CMD_UB = 67;
    public static final int VIHOME_CMD_GEC = 68;
    public static final int VIHOME_CMD_CEC = 69;
    public static final int VIHOME_CMD_SN = 70;
    /**
     * DUB jumps to 72. No constant in this class uses 71, so this is the first gap in the V1
     * numbering.
     */
    public static final int VIHOME_CMD_DUB = 72;
    public static final int VIHOME_CMD_MDEVICE = 73;
    public static final int VIHOME_CMD_RSP = 74;
    /**
     * FU is 76. Nothing here is assigned 75.
     */
    public static final int VIHOME_CMD_FU = 76;
    // hub后台搜索
    public static final int VIHOME_CMD_INP = 82;
    /**
     * TR at 83 follows INP at 82. The values 77 to 81 are not assigned by any constant in this
     * class.
     */
    public static final int VIHOME_CMD_TR = 83;
    // 修改hub名称
    public static final int VIHOME_CMD_RMN = 84;
    public static final int VIHOME_CMD_ACL = 85;
    // 传送给微信自定义数据
    public static final int VIHOME_CMD_UDP = 86;
    // 添加时区
    public static final int VIHOME_CMD_TP = 87;
    /**
     * DFM at 94 is declared before FMR at 95 and IFM at 93, so reading the list in order does not
     * give the numbers in order. The values 88 to 92 are unassigned.
     */
    public static final int VIHOME_CMD_DFM = 94;
    public static final int VIHOME_CMD_FMR = 95;
    public static final int VIHOME_CMD_IFM = 93;
    public static final int VIHOME_CMD_DEVICE_RESET = 96;
    public static final int VIHOME_CMD_SP = 97;
    // 晾衣架协议
    public static final int CLOTHESHORSE_CMD_CONTROL = 98;
    /**
     * The status report, query and countdown constants take 99 to 102, right after the control
     * command at 98, so the five clothes-horse commands form one contiguous range.
     */
    public static final int CLOTHESHORSE_CMD_STATUS_REPORT = 99;
    public static final int CLOTHESHORSE_CMD_STATUS_QUERY = 100;
    public static final int CLOTHESHORSE_CMD_COUNTDOWN_SETTING = 101;
    public static final int CLOTHESHORSE_CMD_COUNTDOWN_REPORT = 102;
    /**
     * QW at 103 and SFM at 104 close the run. 105 to 110 are taken by the V2 constants further
     * down.
     */
    public static final int VIHOME_CMD_QW = 103;
    public static final int VIHOME_CMD_SFM = 104;
    /**
     * ACCD at 112 is declared before DCD at 111. Counting them with the V2 block, every value from
     * 93 through 123 is used.
     */
    public static final int VIHOME_CMD_ACCD = 112;
    public static final int VIHOME_CMD_DCD = 111;
    public static final int VIHOME_CMD_DUN = 113;
    public static final int VIHOME_CMD_DDR = 114;
    public static final int VIHOME_CMD_ADD_DEVICE = 115;
    public static final int VIHOME_CMD_IR_REPORT = 116;
    public static final int VIHOME_CMD_SCR = 117;
    /**
     * Both names evaluate to 117, so code receiving 117 cannot tell which one was meant. A switch
     * that lists both as case labels will not compile.
     */
    public static final int VIHOME_CMD_NEW_SECURITY = 117; // 与VIHOME_CMD_SCR的值相同
    public static final int VIHOME_CMD_LD = 118;
    public static final int VIHOME_CMD_OD = 119;
    public static final int VIHOME_CMD_KEYS_REPORT = 120; // APP和Hub使用的监测无线开关的实现方式
    public static final int VIHOME_CMD_THIRD_REG = 121;
    public static final int VIHOME_CMD_THIRD_BIND = 122;
    public static final int VIHOME_CMD_THIRD_VERIFY = 123;
    /**
     * The number jumps from 123 to 126, so 124 and 125 are unassigned here.
     */
    public static final int VIHOME_CMD_ACCOUNT_UNBIND = 126; // 第三方帐号解除绑定时发送给至服务器
    public static final int VIHOME_CMD_ENERGY_UPLOAD = 127; // socket和tcp通用的命令,上报已耗电量和功耗数据
    public static final int VIHOME_CMD_QUERY_POWER = 128; // 一次查询上报的已耗电量和功耗数据
    public static final int VIHOME_CMD_POWER_OVERLOADED = 129; // 上报过载功率
    public static final int VIHOME_CMD_STATUS_RECORD = 130; // 上报断电从电的命令
    public static final int VIHOME_CMD_SET_SECURITY_WARNING = 131; // 安全插座临时告警设置
    public static final int VIHOME_CMD_GET_SECURITY_CALL_COUNT = 132; // 查询报警拨号次数
    public static final int VIHOME_CMD_ADD_TIMEMODEL = 133; // 添加时间模版
    public static final int VIHOME_CMD_MODIFY_TIMEMODEL = 134; // 修改时间模版
    public static final int VIHOME_CMD_DELETE_TIMEMODEL = 135; //  删除时间模版
    public static final int VIHOME_CMD_ACTIVATE_TIMEMODEL = 136;
    public static final int VIHOME_CMD_QUERY_USERNAME = 137;
    /**
     * The upgrade report at 138 is the last of the run 126 to 138. The numbering continues without
     * a gap into the signal-module and family constants.
     */
    public static final int VIHOME_CMD_UPGRADE_REPORT = 138;
    // signal module
    public static final int VIHOME_CMD_COLLECTION_CHANNEL = 139; // 加入收集频道
    public static final int VIHOME_CMD_COLLECTION_CHANNEL_CANCLE = 140; // 取消收集频道
    // family
    public static final int VIHOME_CMD_INVITE_USER = 141; // 邀请用户加入家庭
    public static final int CHECK_HUB_UPGRADE = 142; // 向服务器请求hub最新的固件版本信息


    /**
     * The two sensor report constants take 143 and 144.
     */
    public static final int VIHOME_SENSOR_DATA_REPORT = 143;
    public static final int VIHOME_SENSOR_EVENT_REPORT = 144;

    /**
     * Moves to 147 after CHECK_HUB_UPGRADE at 142 and the sensor constants at 143 and 144, leaving
     * 145 and 146 unassigned.
     */
    public static final int QUERY_WIFI_DEVICE_DATA = 147;//从服务器查询wifi设备上报的历史数据
    public static final int VIHOME_CMD_GET_THIRD_PLATFORM_TOKEN = 148;

    public static final int VIHOME_CMD_ALARMLEVEL_SELECT = 149; // 报警铃声切换

    public static final int VIHOME_CMD_BRIGHTNESS_CONTROL = 150;

    public static final int VIHOME_CMD_ALARM_CLEAR = 151;
    public static final int VIHOME_CMD_ALARMVOICE_QUIET = 152;//启动或取消报警语音静音

    /**
     * At 208 this value sits well above the 149 to 156 range declared around it, so grouping by
     * position in the file does not imply nearby numbers.
     */
    public static final int VIHOME_CMD_CHECK_MULTI_HUBS_UPGRADE_STATUS = 208; // 查询并批量升级hub

    /**
     * The three power queries take 154 to 156. 153 is not assigned anywhere in this class.
     */
    public static final int VIHOME_CMD_POWER_SORT = 154; //查询智能插座最近30天最大功率排名
    public static final int VIHOME_CMD_POWER_ONOFF = 155; //查询智能插座最近30天开启关闭次数
    public static final int VIHOME_CMD_POWER_CUR = 156;//查询智能插座当前用电量

    /**
     * 159 skips 157 and 158.
     */
    public static final int VIHOME_CMD_QUERY_AVERAGE_POWER = 159;//查询智能插座平均用电量

    /**
     * Declared at 163 before the deleted-device constant at 162.
     */
    public static final int VIHOME_CMD_QUERY_SENSOR_AVERAGE = 163;//查询传感器当日最大平均值

    public static final int VIHOME_CMD_WIFI_DEVICE_DELETED = 162;
    public static final int VIHOME_CMD_LINKAGE_SERVICE_CREATE = 164;//创建联动
    public static final int VIHOME_CMD_LINKAGE_SERVICE_SET = 165;//修改联动规则
    public static final int VIHOME_CMD_LINKAGE_SERVICE_DELETE = 166;//删除联动
    public static final int VIHOME_CMD_LINKAGE_SERVICE_ACTIVE = 167;//启用联动
    public static final int VIHOME_CMD_DANA_APPLY = 168;

    // 属性查询
    public static final int VIHOME_CMD_SEARCH_ATTRIBUTE = 169;
    public static final int VIHOME_CMD_SEARCH_LAST_ATTRIBUTE = 170;

    //家庭增删改用户
    public static final int VIHOME_CMD_ADD_FAMILY = 173;
    /**
     * The family constants use 173 to 176 and then 178 and 179, so 177 is unassigned. The leave
     * command further down is 203.
     */
    public static final int VIHOME_CMD_MODIFY_FAMILY = 174;
    public static final int VIHOME_CMD_DELETE_FAMILY = 175;
    public static final int VIHOME_CMD_FAMILY_INVITE = 176;
    public static final int VIHOME_CMD_FAMILY_INVITE_RESPONSE = 178;
    public static final int VIHOME_CMD_QUERY_FAMILY_USERS = 179;
    public static final int VIHOME_CMD_LEAVE_FAMILYS = 203;

    // 情景服务
    public static final int VIHOME_CMD_SCENE_SERVICE_CREATE = 191;
    /**
     * The scene-service commands take the unbroken range 191 to 197.
     */
    public static final int VIHOME_CMD_SCENE_SERVICE_MODIFY = 192;
    public static final int VIHOME_CMD_SCENE_SERVICE_DELETE = 193;
    public static final int VIHOME_CMD_SCENE_SERVICE_ADD_BIND = 194;
    public static final int VIHOME_CMD_SCENE_SERVICE_MODIFY_BIND = 195;
    public static final int VIHOME_CMD_SCENE_SERVICE_DELETE_BIND = 196;
    public static final int VIHOME_CMD_SCENE_SERVICE_EXECUTE = 197;

    /**
     * The security-scene commands take 210 to 213. Bind-host skips 214 and uses 215.
     */
    public static final int VIHOME_CMD_ADD_SECURITY_SCENE = 210; // 添加安全模式场景(Visual)
    public static final int VIHOME_CMD_MODIFY_SECURITY_SCENE = 211; // 修改安全模式场景(Visual)
    public static final int VIHOME_CMD_DELETE_SECURITY_SCENE = 212; // 删除安全模式场景(Visual)
    public static final int VIHOME_CMD_ACTIVATE_SECURITY_SCENE = 213; // 激活安全模式场景(Visual)(或取消激活)
    public static final int VIHOME_CMD_BIND_HOST = 215; // 对连接网关的远程设备生成通信密码，保证通信安全

    /**
     * At 348 this is far above its neighbours and one of the highest values outside the 500 range.
     */
    public static final int VIHOME_CMD_485_MULTIBOX_COMMAND = 348; // 多盒控制

    /**
     * Values 219 to 221 are declared in the order 219, 221, 220. Each name keeps its own value,
     * but none follows from its position.
     */
    public static final int VIHOME_CMD_ADD_REMOTE_BIND_NEW = 219; // 添加绑定
    public static final int VIHOME_CMD_DELETE_REMOTE_BIND_NEW = 221; // 关闭绑定
    public static final int VIHOME_CMD_MODIFY_REMOTE_BIND_NEW = 220; // 修改状态灵敏度

    public static final int VIHOME_CMD_SET_SUB_DEVICE_TYPE = 218; // 修改子设备类型
    public static final int VIHOME_CMD_REQUEST_JOIN_FAMILY = 226;
    public static final int VIHOME_CMD_RESPONSE_JOIN_FAMILY = 227;
    public static final int VIHOME_CMD_SEARCH_FAMILY_IN_LAN = 228; // socket 查询家庭列表

    public static final int VIHOME_CMD_HOST_REMOTE_DEBUG = 224; // 网关远程调试

    //家庭管理三阶段-二维码管理
    public static final int VIHOME_CMD_GET_HUB_ONLINE_STATUS = 230;

    /**
     * 204 sits among the family commands numbered 201 to 208, even though it is declared here.
     */
    public static final int VIHOME_CMD_REPORT_LINKAGE = 204; // 设置情景联动后，上传联动信息给服务器,保存到服务器
    //家庭组化方案相关
    public static final int VIHOME_CMD_ADD_GROUP = 310; // 公开接口：同步创建组
    /**
     * The group constants take 310 to 313, one after another following ADD_GROUP at 310.
     */
    public static final int VIHOME_CMD_SET_GROUP = 311;
    public static final int VIHOME_CMD_DELETE_GROUP = 312;
    public static final int VIHOME_CMD_QUERY_THIRD_PLATFORM = 313;

    public static final int VIHOME_CMD_SET_FLOOR_HEAT_TEM = 249;//设置地暖温度
    public static final int VIHOME_CMD_SEARCH_SPECIFIED_DATA = 250;

    /**
     * 511 falls inside the 500 to 519 range used by the door-lock AP constants, though it is
     * declared outside that block.
     */
    public static final int VIHOME_CMD_ADD_FINGER_REPORT = 511;// APP添加指纹成功后上传指纹数据给服务器
    public static final int VIHOME_CMD_ADD_ROOMS = 270;// 各平台用户通用，用于家庭模式添加房间
    public static final int VIHOME_CMD_THEME_SETTING = 271;// 主题切换;
    public static final int VIHOME_CMD_OTA_PROCESS = 269;// 升级进度上报
    public static final int VIHOME_CMD_MIXPAD_MESSAGE_READ_REPORT = 267;// mixpad读取留言状态上报

    public static final int VIHOME_CMD_UI_HUB_INFO_EXCHANGE = 266;// Hub和云端信息交换

    public static final int VIHOME_CMD_GET_QR_CODE_TOKEN = 264;// 微信公众号获取二维码的token
    public static final int VIHOME_CMD_QUERY_QR_CODE_TOKEN = 265;// 服务器检测微信公众号二维码扫描后绑定用户和hub
    public static final int VIHOME_CMD_QUERY_USER_GATEWAY_BIND = 263;// 查询用户是否被授权
    public static final int VIHOME_CMD_QUERY_USER_MESSAGE = 172;// 用户留言查询
    public static final int VIHOME_CMD_QUERY_LAST_MESSAGE = 171;
    /**
     * 259 is also the value of VIHOME_CMD_QUERY_SCENE_AUTHORITY near the end of the class, so the
     * two names stand for one number.
     */
    public static final int VIHOME_CMD_FAMILY_AUTHORITY_SCENE_QUERY = 259;//子用户场景权限查询，根据homeId查询
    public static final int VIHOME_CMD_FAMILY_AUTHORITY_DEVICE_QUERY = 235;//非管理员家庭中当前用户查询自己拥有控制权限的设备，可根据homeId查询
    public static final int VIHOME_CMD_FAMILY_AUTHORITY_ROOM_QUERY = 234;//非管理员家庭中当前用户查询自己拥有控制权限的房间
    public static final int VIHOME_CMD_QUERY_BIND_STATUS = 233;//查询家庭用户权限绑定状态
    // 公开接口
    public static final int VIHOME_CMD_QUERY_FAMILYS = 201;
    public static final int VIHOME_CMD_QUERY_FAMILY_BY_FAMILYID = 241;
    public static final int VIHOME_CMD_RESTORE_FAMILY_DELETED = 256; // IPC设备网关恢复家庭
    public static final int VIHOME_CMD_RESET_HOST = 258; // 重置Hub
    public static final int VIHOME_CMD_SET_POWER_UP_STATE = 314; // APP添加后统一设置断电记忆
    public static final int VIHOME_CMD_QUERY_AUTHORITY = 295;//用于查询当前用户的级别(管理员/员工/子用户)


    /** V2协议 */
    public static final int VIHOME_CMD_AUC = 106;
    /**
     * The V2 values 105 to 110 are declared in pairs with the higher number first, for example 106
     * before 105. They fill exactly the gap V1 leaves between 104 and 111.
     */
    public static final int VIHOME_CMD_AUU = 105;
    // 查询Hub WiFi设备状态
    public static final int VIHOME_CMD_RSAS = 108;
    // 删除设备
    public static final int VIHOME_CMD_SDUN = 107;
    public static final int VIHOME_CMD_MCD = 110;
    public static final int VIHOME_CMD_ACD = 109;

    public static final int VIHOME_CMD_SET_AUTHORITY_UNLOCK = 246;
    public static final int VIHOME_CMD_CANCEL_AUTHORITY_UNLOCK = 247;

    // 添加用户时使用过渡版本网关状态同步
    public static final int VIHOME_CMD_SEQUENCE_SYNCHRONIZATION = 253;
    // 用户注册时查询注册类型
    public static final int VIHOME_CMD_QUERY_ACCOUNT_REGISTER_TYPE = 252;

    // 更换旧盒子处理逻辑：标记旧盒子为离线，向云端查询新盒子信息
    public static final int VIHOME_CMD_QUERY_DEVICE_DATA = 287;
    // 查询新网关(新旧网关主键相同)中是否有新老设备（主键一样）
    public static final int VIHOME_CMD_QUERY_DEVICE_STATUS = 285;
    /**
     * 343 stands apart, well above the neighbouring 285 and 287.
     */
    public static final int VIHOME_CMD_ACCOUNT_WRITTEN_OFF = 343;
    // 老盒子强行重新绑定
    public static final int VIHOME_CMD_UPDATE_GATEWAY_PASSWORD = 257;

    // 升级帐号机制-安全问题
    public static final int VIHOME_CMD_QUERY_ACCOUNT_SAFETY = 296;

    // MixPad上报MixPad版本号及hub固件版本号（只用做数据记录，无业务处理）
    public static final int VIHOME_CMD_FIRMWARE_VERSION_UPLOAD = 254;
    public static final int VIHOME_CMD_QUERY_FIRMWARE_VERSION = 255; // 请求硬件版本

    //*****************Mesh新接口*****************
    public static final int VIHOME_CMD_UPLOAD_DEVICE_STATUS_RECORD = 251; // 上报温湿度小记录（Mesh）
    //*****************Mesh新接口*****************

    //*****************Mesh冲弱替换(少线替换)*****************
    public static final int VIHOME_CMD_QUERY_GATEWAY_REPLACE_STATUS = 319;
    /**
     * The replacement commands use 319, 321 to 324 and 327, declared as 319, 324, 321, 322, 323,
     * 327. No constant here uses 320, 325 or 326.
     */
    public static final int VIHOME_CMD_GATEWAY_STOP_REPLACE = 324;
    public static final int VIHOME_CMD_GATEWAY_PAUSE = 321;
    public static final int VIHOME_CMD_GATEWAY_RESUME = 322;
    public static final int VIHOME_CMD_GATEWAY_START_REPLACE = 323;
    public static final int VIHOME_CMD_PRE_GATEWAY_REPLACE = 327;
    //*****************Mesh冲弱替换(少线替换)*****************

    // 上传家庭设备区域列表版本号、通讯密码,服务器下发正确版本的区域和设备
    public static final int VIHOME_CMD_QUERY_FAMILY_DEVICE_VERSION = 275;

    public static final int VIHOME_CMD_QUERY_CUSTOM_NOTIFICATION_AUTHORITY = 276;

    public static final int VIHOME_CMD_QUERY_USER_TERINAL_DEVICE = 277;

    public static final int VIHOME_CMD_REPORT_FAMILY_GEOFENCE = 278;

    public static final int VIHOME_CMD_QUERY_USER_GEOFENCE = 279;
    // 门锁
    public static final int VIHOME_CMD_ZENLAVEX_LOCK_ADD_USER = 242;
    public static final int VIHOME_CMD_ZENLAVEX_LOCK_DELETE_USER = 243;
    public static final int VIHOME_CMD_ZENLAVEX_LOCK_EDIT_USER = 244;
    public static final int VIHOME_CMD_SET_GENERAL_GATE = 245;
    public static final int VIHOME_CMD_ZENLAVEX_LOCK_QUERY_BINDING = 248;
    /**
     * Because this name shares 248 with VIHOME_CMD_ZENLAVEX_LOCK_QUERY_BINDING, any table or switch
     * keyed on the int sees a single entry for both.
     */
    public static final int VIHOME_CMD_QUERY_ZENLAVEX_LOCK_LAST_UPDATETIME = 248; // 与VIHOME_CMD_ZENLAVEX_LOCK_QUERY_BINDING的值相同
    public static final int VIHOME_CMD_LOCK_UPLOAD_DOOR_USER = 294;
    // 门锁AP模式
    public static final int VIHOME_CMD_AP_EXIT = 500;
    /**
     * The AP range runs from 500 to 519. 501, 508 to 510 and 515 to 517 are unassigned in this
     * class, and 511 is VIHOME_CMD_ADD_FINGER_REPORT.
     */
    public static final int VIHOME_CMD_AP_ADD_DOOR_USER = 502;
    public static final int VIHOME_CMD_AP_DELETE_DOOR_USER = 503;
    public static final int VIHOME_CMD_AP_ADD_USER_AUTHENTICATION_INFORMATION = 504;
    public static final int VIHOME_CMD_AP_DELETE_USER_AUTHENTICATION_INFORMATION = 505;
    public static final int VIHOME_CMD_AP_CANCEL_FINGER_INPUT = 506;
    public static final int VIHOME_CMD_AP_CANCEL_RF_ENTRY = 507;
    public static final int VIHOME_CMD_AP_REPORT_RF_ENTRY = 512;
    public static final int VIHOME_CMD_AP_FINGERPRINT_DELETED_REPORT = 513;
    public static final int VIHOME_CMD_AP_SYNC_DOOR_USER_INFORMATION = 514;
    public static final int VIHOME_CMD_AP_QUERY_PROPERTY = 518;
    public static final int VIHOME_CMD_AP_PROPERTY_CONFIG = 519;
    // 公开接口：上报家庭管理员
    public static final int VIHOME_CMD_QUERY_ADMIN_FAMILY = 240;
    // 公开接口 : 管理员修改其他成员账户级别
    public static final int VIHOME_CMD_MODIFY_FAMILY_USERS = 207;
    /**
     * 206 sits between 202 and 207, which are declared on the lines around it.
     */
    public static final int VIHOME_CMD_QUERY_POWERCONFIG_DEVICE = 206;//上电配置
    public static final int VIHOME_CMD_DELETE_FAMILY_USERS = 202;
    public static final int VIHOME_CMD_REQUEST_JOIN_FAMILY_AS_ADMIN = 232; // 通过uid加入家庭
    public static final int VIHOME_CMD_QUERY_LAN_COMMUNICATION = 282;
    public static final int VIHOME_CMD_DISTRIBUTE_LAN_COMMUNICATION_KEY = 281;
    public static final int VIHOME_CMD_FORWARD_MIXPAD_APP = 289;
    public static final int VIHOME_CMD_REPORT_LOCAL_MUSIC_DELETED = 290;
    public static final int VIHOME_CMD_GET_EP_CAR = 273;
    public static final int VIHOME_CMD_GET_EP_COMMUNITY = 274;
    public static final int VIHOME_CMD_QUERY_SHARE_USERS = 198;//查询共享用户
    public static final int VIHOME_CMD_ENABLE_LINKAGE = 186; // 公开接口 开启/关闭场景联动
    public static final int VIHOME_CMD_SET_DEVICE_PARAM = 185;
    public static final int VIHOME_CMD_DEVICE_PROPERTY_STATUS_REPORT = 286;
    public static final int VIHOME_CMD_END_VOICE_CONTROL = 239; // 语音控制结束
    public static final int VIHOME_CMD_VOICE_CONTROL = 238; // 语音控制
    public static final int VIHOME_CMD_MODIFY_FAMILY_AUTHORITY_DEVICE = 237; //根据specialDeviceId 修改非管理员家庭 指定用户的设备控制权限  修改用户Id,homeId,specialDeviceId,授权状态（0为不可用，1为可用），deviceMap
    public static final int VIHOME_CMD_MODIFY_FAMILY_AUTHORITY_ROOM = 236;//根据specialDeviceId 修改非管理员家庭 指定用户的房间控制权限
    // 家庭组化
    public static final int VIHOME_CMD_MODIFY_FAMILY_ADMIN_AUTHORITY = 231;
    public static final int VIHOME_CMD_QUERY_COMMON_AUTHORITY = 302;
    /**
     * Equal to VIHOME_CMD_FAMILY_AUTHORITY_SCENE_QUERY, both 259. A message carrying 259 maps to
     * whichever handler the dispatching code picks for that number.
     */
    public static final int VIHOME_CMD_QUERY_SCENE_AUTHORITY = 259;
    /**
     * 260 directly follows the shared 259, and 302 above is the only value of this final group
     * outside the 231 to 260 range.
     */
    public static final int VIHOME_CMD_MODIFY_FAMILY_USER_AUTHORITY = 260;
}

/*
 * Holds the model identifiers that tell which kind of hardware a device is, as public string
 * constants grouped by device family. It has no methods or state. Every field is a compile-time
 * constant, so Java copies its value into each class that reads it, and a changed value reaches
 * those classes only after they are recompiled. Two formats appear: 32-character lowercase
 * hexadecimal ids, and readable names such as "SC12", "MixpadHostE" or "HITACHI.FreshAir.V1".
 * Several names hold the same value, so a value alone cannot say which of those names was meant.
 */
package com.zenlavex.homemate.data;

/**
 * A model string read at run time is usually a different object from these literals, so comparing
 * it with == can be false even when the text matches. String.equals compares the characters and is
 * case-sensitive.
 */
public class ModelID {
    /**
     * Hex ids like this have no meaning in their text; only exact equality identifies the model.
     */
    public static final String VICENTER300 = "e507adfd602d403cb42a916ac079e33c";

    /**
     * S20 and S20_YIDONG below are different strings, so a check against S20 alone never matches
     * S20_YIDONG.
     */
    public static final String S20 = "56d124ba95474fc98aafdb830e933789";
    /**
     * MODEL_S31 and MODEL_S30 are unrelated values despite their adjacent names, and MODEL_S30C
     * differs again, so each model needs its own comparison.
     */
    public static final String MODEL_S31 = "e08553a4ac694effbee945307655d9dc";
    public static final String MODEL_S30 = "62f1da0474434509923b2dc947a0f14c";

    /**
     * The WIFI_CURTAIN_* ids further down are separate values, so this constant does not cover
     * them.
     */
    public static final String WIFI_CURTAIN = "7bf71c67d8494a78977d659043284a52";
    public static final String MODEL_S30C = "98431e8c9e834776b414a40b2d8ddefb";
    /**
     * AC_VRV and AC_VRV_PRO hold different values, so a check against AC_VRV never matches the PRO
     * variant.
     */
    public static final String AC_VRV = "bf571aa9578d4e2d8519096ecd24085e";
    public static final String AC_VRV_PRO = "b74dc613d57047ddad609b7b3d36e01c";

    /**
     * A sensor kind can have two ids: for example, water has ZENLAVEX_WATER_SENSOR and
     * ZENLAVEX_NEW_WATER_SENSOR. Code that covers that kind must test both.
     */
    public static final String ZENLAVEX_WATER_SENSOR = "da2edf1ded0d44e1815d06f45ce02029";
    public static final String ZENLAVEX_TEMP_SENSOR = "888a434f3cfc47f29ec4a3a03e9fc442";
    public static final String ZENLAVEX_SOS_SENSOR = "72bd56c539ca4c7fba73a9be0ae0d19f";
    public static final String ZENLAVEX_NEW_WATER_SENSOR = "b7e305eb329f497384e966fe3fb0ac69";
    public static final String ZENLAVEX_NEW_TEMP_SENSOR = "898ca74409a740b28d5841661e72268d";
    public static final String ZENLAVEX_NEW_SOS_SENSOR = "34e25a8282064fc1939e5b777d5a805d";
    /**
     * Smoke and gas appear only in the NEW group; this class has no older-style constant for them.
     */
    public static final String ZENLAVEX_NEW_SMOKE_SENSOR = "c3442b4ac59b4ba1a83119d938f283ab";
    public static final String ZENLAVEX_NEW_GAS_SENSOR = "5efef8f5c636421fa723642ff62a1175";
    /**
     * Unlike the upper-case constants around it, this name is mixed case and must be written
     * exactly as Allone2.
     */
    public static final String Allone2 = "ffd65d82eae248a8a8bc08a2cb688a2b";
    /**
     * This is a separate id from Allone2, so matching one never matches the other.
     */
    public static final String ALLONE2_CHINATELECOM = "6aed061587f04620a17e057eeeb3c695";
    public static final String S20_YIDONG = "9cddfe4851ee47348e6e2df06fb9e945";
    public static final String S31_YIDONG = "46e8c4e5595546268d2d7fed853bf085";
    /**
     * 生活股份
     */
    public static final String WFG_YIDONG = "c33a2a0f781d4822ac1ccd7e7ca12ae7";
    /**
     * 中兴智能插座P2
     */
    public static final String ZHONGXING_SUIYITIE = "51725b7bcba945c8a595b325127461e9";
    /**
     * 继越随意贴
     */
    public static final String JIYUE_SUIYITIE = "3c4e4fc81ed442efaf69353effcdfc5f";
    /**
     * 雷士随意贴
     */
    public static final String LEISHI_SUIYITIE = "ff79f9de706240269103bb6314eb2e7e";
    /**
     * 产线专用
     */
    public static final String SOCKET_US_MEASURE = "b0032863607d4dac80809d39ce36261e";
    /**
     * CoCo-E10
     */
    public static final String COCO_E10 = "7f831d28984a456698dce9372964caf3";
    /**
     * Coco筑巢智能灯
     */
    public static final String MODEL_ZENLAVEX_COCO = "2a9131f335684966a86c54ca784520d7";

    /**
     * The _1, _2, _3 suffixes belong only to the names; each numbered constant is a separate value
     * that must be matched on its own.
     */
    public static final String ZENLAVEX_CEILING_LAMP_1 = "0d6bbf6b9b8e42b8be5bd7725f999311";
    public static final String ZENLAVEX_CEILING_LAMP_2 = "713db8fb08dd41cb96f97949aec1bcf2";
    /**
     * This value is eight hex characters where its neighbours have 32, so a test that expects the
     * 32-character form does not accept it.
     */
    public static final String ZENLAVEX_CEILING_LAMP_3 = "0010c8e4";
    public static final String ZENLAVEX_DOWN_LIGHT_1 = "ba22449669e446488f81888c27b1977b";
    public static final String ZENLAVEX_DOWN_LIGHT_2 = "250bccf66c41421b91b5e3242942c164";
    public static final String ZENLAVEX_LIGHT_BELT_1 = "aad960b86b834def87693e13173d0928";
    public static final String ZENLAVEX_LIGHT_BELT_2 = "adbf1a42ffcf4996bc1b0536c7eaa685";
    public static final String ZENLAVEX_LIGHT_BULB_1 = "84f9ee9f330c4b929fac11ab633edd7d";
    public static final String ZENLAVEX_LIGHT_BULB_2 = "13da53959fca4bc881242a39733ea7cc";
    public static final String ZENLAVEX_MAGNETIC_ABSORPTION_LAMP_1 = "2b6cf37f879045a7bd0f90cce3b41255";
    public static final String ZENLAVEX_MAGNETIC_ABSORPTION_LAMP_2 = "9d97c8b34c924dde979f130848baacbf";
    public static final String ZENLAVEX_MAGNETIC_ABSORPTION_LAMP_3 = "4a2bdd30b2f745e79c7da47688a9d5b4";
    public static final String ZENLAVEX_SPOT_LIGHT_1 = "4a33f5ea766a4c96a962b371ffde9943";
    public static final String ZENLAVEX_SPOT_LIGHT_2 = "b2eb998d9aa94b19a9c05cd227f522ce";
    public static final String ZENLAVEX_SPOT_LIGHT_3 = "af22cef59b2543d1be1dfab4f1c9c920";
    public static final String ZENLAVEX_SPOT_LIGHT_4 = "ccb9f56837ab41dcad366fb1452096b6";
    /**
     * 服装设备
     */
    public static final String OLD_LUXURY_CLOTHE = "cdb52cc05d764c2fbc23cbb48af51e53";
    /**
     * 服装设备
     */
    public static final String ZENLAVEX_CLOTHE = "8eb0af1a277d4134a465662984fd35f6";
    /**
     * 服装设备XV1
     */
    public static final String NEW_LUXURY_CLOTHE = "82bde3e16563441ab0f9bbc7d2eb4a71";
    /**
     * 服装设备N1
     **/
    public static final String LUXURY_CLOTHE_AUTO1 = "c7ccf871671845048d0ae90f33c3ff0d";
    /**
     * 服装设备N1两段起停
     **/
    public static final String LUXURY_CLOTHE_AUTO2 = "db3c1612d9874265b7c302af105743d0";

    /**
     * These six constants differ only in their last two letters, and each maps to its own
     * unrelated hex id.
     */
    public static final String HEIMAN_HS1CA = "1ccaa94c49a84abaa9e38687913947ba";
    public static final String HEIMAN_HS1EB = "987b1869e4944218aa0034750d4ac585";
    public static final String HEIMAN_HS1HT = "b467083cfc864f5e826459e5d8ea6079";
    public static final String HEIMAN_HS1WL = "2f077707a13f4120846e0775df7e2efe";
    public static final String HEIMAN_HS1SA = "b5db59bfd81e4f1f95dc57fdbba17931";
    public static final String HEIMAN_HS1CG = "d0e857bfd54f4a12816295db3945a421";

    /**********************局域网猫眼************************/
    public static final String CRACLE_CAMERA = "SC20-PT";
    /**
     * Values are case-sensitive text. "SC20Test" and "SC20-PT" share only the prefix "SC20", so a
     * prefix test on "SC20-PT" does not catch this value.
     */
    public static final String CRACLE_CAMERA_TEST = "SC20Test";
    /**
     * SC30_PT
     */
    public static final String CRACLE_CAMERA_SC30PT = "SC30PT";
    /**
     * SC30_PT_test
     */
    public static final String CRACLE_CAMERA_SC30PT_TEST = "SC-308BA";
    /**************************************************/

    /*****************虹膜猫眼********************/
    public static final String XiaoE = "8ba8a22d4abd48c69fb4266ae1dcf146";
    /***********************云端猫眼****************************/
    /**
     * P2P猫眼
     */
    public static final String P2P_CAMERA = "bcec7653260b4e98b0e653e0a79d83db";
    /**
     * SC11
     */
    public static final String SC11 = "bd8e0c174f614d15bcfa73535d3cd41a";
    /**
     * SC12
     */
    public static final String FISH_CAMERA_SC12 = "SC12";
    /**
     * SC12_test
     */
    public static final String FISH_CAMERA_SC12_TEST = "SC12_test";
    /**
     * 竹芒猫眼
     */
    public static final String SC32PT_CAMERA = "SC32PT";

    /**
     * SC32PT_CAMERA is a prefix of this value, so a startsWith test on SC32PT_CAMERA matches both;
     * only equals tells them apart. FISH_CAMERA_SC12 and FISH_CAMERA_SC12_TEST have the same
     * relation.
     */
    public static final String SC32PT_CAMERA_TEST = "SC32PT_test";
    /**
     * SC31-PT_A0 型号
     */
    public static final String CRACLE_CAMERA_SC31PT= "62886a601bbd4dc6a613d1e2eef0f044";

    /************************************************/
    /**
     * 鹿对讲门口机
     */
    public static final String XIAOOU = "SC10";
    /**
     * 鹿对讲主机
     */
    public static final String XIAOOU_NEUTRAL = "SN10";
    /*******************拓普丰*****************/
    /**
     * 智能冷棒
     */
    public static final String MODEL_RGBW = "e1b7b3a1a82b4beda41481a3943d941d";
    /**
     * This holds exactly the same string as MODEL_RGBW, so the two names match the same devices.
     * They cannot both be case labels in one switch on a String, because the compiler rejects
     * duplicate labels.
     */
    public static final String MODEL_SKY_RGBW = "e1b7b3a1a82b4beda41481a3943d941d";
    /**
     * RGB垂吊
     */
    public static final String MODEL_SKY_SINGLE_LIGHT = "cdf36cb86b964b47855f0c188d79dbdf";
    /**
     * MODEL_SKY_SINGLE_LIGHT through MODEL_SKY_SINGLE_LIGHT3 are four different values; the suffix
     * number is not reflected in the ids.
     */
    public static final String MODEL_SKY_SINGLE_LIGHT1 = "1f7c51362dee4578bca9bd53d64a06fd";
    /**
     * 单色线条灯
     */
    public static final String MODEL_SKY_SINGLE_LIGHT2 = "a9259fc37aad447ea6633a23f07bec7b";
    public static final String MODEL_SKY_SINGLE_LIGHT3 = "68c8441256624539bb71c10e0b8a0402";
    /******************************************/
    /**
     * 锁
     */
    public static final String MODEL_SMART_LOCK_BALING1 = "87f2c4c4623149b6a96cdbed54445596";//巴里
    /**
     * Each lock variant has its own id, and the numbers in these names carry no value of their
     * own; the trailing notes are what tell the variants apart.
     */
    public static final String MODEL_SMART_LOCK_BALING = "9f1b8a92e78d49b4ab8742a30b04e2c3";//新锁
    public static final String MODEL_SMART_LOCK_BALING2 = "447f09f2bcf04b5d8d5696c56ae5dc95";//巴里WiFi
    public static final String MODEL_SMART_LOCK_BALING3 = "cf31218e11c547179c9c9ade6a492799";//巴里新锁
    /**
     * MODEL_SMART_LOCK_BALING_OEM further down has this same value, so one device id answers to
     * both names.
     */
    public static final String MODEL_SMART_LOCK_BALING4 = "6e2f218bd0684a75886b2f9b543186b0";//巴里新锁第三代
    //V6版智能锁
    public static final String MODEL_SMART_LOCK_BALING5 = "444d25f1e5824f0e949339e2bb8b9da0";

    /**
     * The three locks in this group have unrelated ids, so a check for the whole group must list
     * all three.
     */
    public static final String MODEL_SMART_LOCK_HUITAILONG = "9fbf0f1fc370403aae30886c2fcc6cf1";// 惠泰龙WIFI锁
    public static final String MODEL_SMART_LOCK_HUITAILONG1 = "569a0cf195154c4f8282ef931265d33c";// 惠泰龙新锁
    public static final String MODEL_SMART_LOCK_HUITAILONG2 = "120cbaca18a54675ab501a696d469805";// 惠泰龙新锁第三代

    public static final String MODEL_SMART_LOCK_EFUD = "2d560e57434b4e1390b705f72a239b55";// 易富达
    public static final String MODEL_SMART_LOCK_YOUDI = "0fe4432faf864c32b2e371badf038805";// youdi
    //OEM3智能锁(新锁第三代 )
    public static final String MODEL_SMART_LOCK_BALING_OEM = "6e2f218bd0684a75886b2f9b543186b0";

    /**
     * These two S30C variants each have their own id, separate from MODEL_S30C, so code meant for
     * every S30C must compare against all three.
     */
    public static final String MODEL_S30C_CHINATELECOM = "04aa419575be4714a853a82be3f22035";
    public static final String MODEL_S30C_HUAWEI = "6e269db61b8345069a5dc8783c3b7093";
    /**
     * L11DZX智能门锁
     */
    public static final String MOEDL_SMART_LOCK_L11HT = "5834462077cb41fdbea80c8b071e1e24";

    /**
     * 智能入户恒湿机
     */
    public static final String CLH_BANGHE = "de55d589998440e98e86088b10a7f282";
    /**
     * CLH01 and CLH002 hold the same string, so equals treats them as one id and they cannot be
     * separate case labels in one String switch. CLH003 and CLH001 are different values.
     */
    public static final String CLH01 = "5e9ccae98b1b47f6935072d8c6e36be3";
    public static final String CLH002 = "5e9ccae98b1b47f6935072d8c6e36be3";
    public static final String CLH003 = "6c1f4ae70bfa495c902204ab7b6dab0d";
    /**
     * 恒湿机T1A
     */
    public static final String CLH001 = "68bb3f1a74284e2189227bc0259d3363";
    /**
     * This is a readable id, not a hex one. Comparison is case-sensitive, so "alarmhost001" would
     * not match.
     */
    public static final String ALARM_HOST = "AlarmHost001";
    /**
     * 来宾定义的窗帘，上面可以关联触摸屏的设备
     */
    public static final String WIFI_CURTAIN_CHEESE = "079d0aef983d4ee796769c8ed663a651";
    /**
     * 来宾定义的窗帘 ,上面可以关联触摸屏的设备
     */
    public static final String WIFI_CURTAIN_CHEESE_NEW = "47f265ad94444080b63d6f13c17db1c3";
    /**
     * 来宾定义的卷帘
     */
    public static final String WIFI_CURTAIN_ROLL = "5f92953cb8414fc59de51d269443d0a9";
    /**
     * 来宾定义的窗帘
     */
    public static final String WIFI_CURTAIN_AOKE = "cbf2ad4b5fd24f568ecabec7f07b0531";
    /**
     * 来宾定义的窗帘
     */
    public static final String WIFI_CURTAIN_RUIXIANG = "41654594ee0a44838e94c1818d3f564b";
    /**
     * 来宾定义的卷帘
     */
    public static final String WIFI_CURTAIN_RUIXIANG_ROLL = "5ada958e51094db480eb2fa52964cdd0";
    /**
     * 可燃气体探测器
     */
    public static final String METHANAAOKL = "740ea51b9b014df68850f61843f8818b";
    /**
     * This has the same value as METHANAAOKL above, so both names refer to one id.
     */
    public static final String ZENLAVEX_FORMALIN = "740ea51b9b014df68850f61843f8818b";
    /**
     * 米家网关
     */
    public static final String HUB_COMMON = "VIH004";
    /**
     * 恩正通用网关
     */
    public static final String MINIHUB_COMMON = "Hub002";
    /**
     * mini网关
     */
    public static final String MINI_HUB = "430da7aaf95b496c934d8721d8cea8c9";
    /**
     * 来宾的新CO有机物传感器
     */
    public static final String CO = "33abb25852a6470d81143696b4ed9294";
    /**
     * This has the same value as CO above.
     */
    public static final String ZENLAVEX_CO = "33abb25852a6470d81143696b4ed9294";
    /**
     * 情景面板
     */
    public static final String MIXPAD_HOST = "MixpadHost001";
    /**
     * 情景面板
     */
    public static final String MIXPAD_E_HOST = "MixpadHostE";
    /**
     * 情景面板
     */
    public static final String MIXPAD_C_HOST = "MixpadHostC101";
    /**
     * 情景面板
     */
    public static final String MIXPAD_C_HOST2 = "MixpadHostC102";
    /**
     * 情景面板
     */
    public static final String MIXPAD_GGL = "MixPadGGL";
    /**
     * 情景面板
     */
    public static final String MIXPAD_X_HOST = "MixPadGXL";
    /**
     * 情景面板新包，同mixpad Model ID不同
     */
    public static final String MIXPAD_SE_HOST = "MixpadHostSE";
    /**
     * 犀牛75寸触摸屏
     */
    public static final String S25 = "f8b11bed724647e98bd07a66dca6d5b6";
    /**
     * 触摸屏ModelID(TouchPanelHost是Device端在openShare时的硬件设备名称，用于给APP判断是否为触摸屏，id本身没有特殊意义)
     */
    public static final String SH40 = "d4c7d528472e46edb694289300fa6fbb";
    /*面板E2*/
    public static final String MIXPAD_E2_HOST = "MixpadHostE2";
    /*面板S2(旗舰版)*/
    public static final String MIXPAD_FLAGSHIP = "MixpadHostS2";

    public static final String MIX_SWITCH = "fa45841808e54e9588e3c8e9a954208d";

    /*机器人吸尘器*/
    public static final String SWEEPER_S2_MODEL = "6d386b36fdf04896902bc0dcf0633d04";

    /*机器人扫地机*/
    public static final String SWEEPER_R2_MODEL = "89956dfa390e4334acf58dd8817ed0ae";
    /**
     * 乐动
     **/
    public static final String SWEEPER_LEDONG_MODEL = "b7efdf6954b1497aa2078f4327ac4031";

    /**
     * 楼宇楚楚门锁  Baling,cc
     */
    public static final String BLE_LOCK = "b2f6fbb9a8b44d1c98f2b8f385bb848b";
    /**
     * The three BLE lock constants are separate ids, so BLE_LOCK does not cover the T1C1 or T1C2
     * models.
     */
    public static final String BLE_LOCK_T1C1 = "c5a37087a84c4110a998bff61a4a3527";
    public static final String BLE_LOCK_T1C2 = "77d7db0814894e96b14062f71c508c3a";

    /**
     * 透传空调
     */
    public static final String MODEL_WIFI_AC = "81dc0561b6dc496781b6cf69971a96c8";
    /**
     * 水净化器P3
     */
    public static final String WATER_PURIFICATION_P3 = "847d7a23c3234e978e57e446d7bf917d";
    /**
     * A1楼宇对讲
     */
    public static final String VICENTER300_ICENTER = "4cc2098e7c2a471eb47daa191c973fa1";

    /**
     * 水净化器Q7
     */
    public static final String WATER_PURIFICATION_Q7 = "fd3da8115bc3465aa6282e1f3f220b1c";

    /**
     * 晨阳网关
     */
    public static final String LIANRONG = "91523b91a32a4a8b902bb1bf2ee7d821";

    public static final String YUSHUN = "94895bb583964b2780460a35d18a8768";

    /**
     * 新风Modbus
     */
    public static final String XINFENG_485_HITACHI = "HITACHI.FreshAir.V1";
    /**
     * These values have three dot-separated parts, the same layout as the MODBUS_*_AC_MODEL ids
     * further down. The dots, hyphens and letter case are part of the text and must match exactly.
     */
    public static final String XINFENG_485_AIDES = "AIDES.OldFreshAir.KF-800";
    public static final String XINFENG_485_NATHER = "NATHER.OldFreshAir.KD-1-E";

    /**
     * 空气美家
     */
    public static final String AIR_MASTER_MAX = "deccb369dee84984a3753cfe60fbdb01";
    /**
     * This is a different id from AIR_MASTER_MAX; the names share a prefix but the values share
     * nothing.
     */
    public static final String AIR_MASTER_MAX_XINFENG = "8d7a7fbdfc1d4edbbe18d57c3e902ba0";

    /**
     * 单火开关
     */
    public static final String NORTH_AMERICA_SINGLE_FIRE_SWITCH = "741866638e0740cd8d4b786aa6eb76c9";

    /**
     * 墙插
     */
    public static final String IN_WALK_SWITCH = "2810c2403b9c4a5db62cc62d1030d95e";
    /**
     * 乐潮窗帘
     */
    public static final String ZIGBEE_CURTAIN_AOKE = "093199ff04984948b4c78167c8e7f47e";
    /**
     * 乐潮窗帘AM24
     */
    public static final String ZIGBEE_CURTAIN_AOKE_AM24 = "6d9f186f274f4c6194c1d9a325c8b1e4";
    /**
     * 乐潮窗帘AM25
     */
    public static final String ZIGBEE_CURTAIN_AOKE_AM25 = "2a103244da0b406fa51410c692f79ead";
    /**
     * 乐超窗帘AM65
     */
    public static final String ZIGBEE_CURTAIN_AOKE_AM65 = "e168652579dd4a5786dad1ce3928ccdf";
    /**
     * 雷士窗帘
     */
    public static final String ZIGBEE_CURTAIN_LEISHI = "e04b8c08ed8942ec9949a2b67a0da1ef";
    /**
     * zigbee版本orvibo窗帘
     */
    public static final String ZIGBEE_CURTAIN_ZENLAVEX = "2ec8d3cb654849d3953d699df1d418ee";

    /**
     * This sits among the curtain ids but has its own value, distinct from every ZIGBEE_CURTAIN_*
     * id.
     */
    public static final String CURTAIN_ZENLAVEX_VENETIAN_BLIND = "bc15591758484093866b3d86b6958533";
    /**
     * 电机锂电池
     */
    public static final String ZIGBEE_CURTAIN_MOTOR_BATTERY = "c8daea86aa9c415aa524365775b1218c";
    /**
     * 电动锂电池
     */
    public static final String ZIGBEE_CURTAIN_MOTOR_POWOR = "8dc51527d99547a1a0fb5fed993ca01d";
    /**
     * 背景音乐
     */
    public static final String HOPE_BACKGROUND_MUSIC = "6103cb9215e34ed5a19d224ec13ab9cb";
    /**
     * 睿想成品窗帘
     */
    public static final String ZIGBEE_CURTAIN_RUIXIANG_TD400 = "d87f64b6918e40b79055e9d0fce26005";
    /**
     * These three and ZIGBEE_CURTAIN_RUIXIANG_TD400 are four separate values. The MP43L one also
     * differs from ZIGBEE_CURTAIN_LECHAO_MP43L below, even though both names end in MP43L.
     */
    public static final String ZIGBEE_CURTAIN_RUIXIANG_MP43 = "4b8344b2291d4fb8a335c80887a31974";
    public static final String ZIGBEE_CURTAIN_RUIXIANG_MP43L = "ab14dd765de54f199d40221d3d4a1dcd";
    public static final String ZIGBEE_CURTAIN_RUIXIANG_B40E = "c3671040423c4cc18b9360b5ee50e633";

    /**
     * MP43L
     **/
    public static final String ZIGBEE_CURTAIN_LECHAO_MP43L = "a9241f3104c1422b82c7ad2cbd5d6fe0";
    /**
     * This has the same value as ZIGBEE_CURTAIN_LECHAO_MP43L, so either name matches the same
     * device, and the two cannot both label cases in one String switch.
     */
    public static final String LE_CHAO = "a9241f3104c1422b82c7ad2cbd5d6fe0";

    /**
     * LOCK_C1
     **/
    public static final String LOCK_C1 = "de1c7081b7e146418e37f24edefe3ae1";

    /**
     * LOCK_C1 PRO （金点）
     **/
    public static final String LOCK_C1_PRO = "e1b3342131214d4d89005dfd12706cd0";

    /**
     * 床头暖风
     */
    public static final String FLOOR_HEAT = "2ac836760da10748856a7e4eafb91efa";

    /**
     * 天问大白摄像头（飞利信）
     */
    public static final String CAMERA_MEARI_DABAI_MODEL = "b7f6a21d367c4bf59333ed0e944a3ab3";
    /**
     * 天问巨幕摄像头（飞利信）
     */
    public static final String CAMERA_MEARI_JUMU_MODEL= "95216d0132e24436af754e10bc2e6775";

    public static final String MODBUS_GREE_AC_MODEL = "GREE.TempCtrl.CAN-BMS";
    public static final String MODBUS_HITACHI_AC_MODEL = "HITACHI.TempCtrl.CPC-H2M3C";

    /**
     * Most panel values start with "MixpadHost", but MIXPAD_GGL and MIXPAD_X_HOST start with
     * "MixPad" with a capital P, so a case-sensitive prefix test on "MixpadHost" misses those two.
     * Also, "MixpadHostE" is a prefix of "MixpadHostE2", so startsWith cannot separate
     * MIXPAD_E_HOST from MIXPAD_E2_HOST.
     */
    public static final String MIXPAD_MINI_HOST = "MixpadHostMini";

    /**
     * The literal is wrapped onto the next line only for layout; the value is one 32-character
     * string with no whitespace added.
     */
    public static final String AC_XINFENG =
            "43bebe0163dc4b90b1c1ee791e01a545";
}

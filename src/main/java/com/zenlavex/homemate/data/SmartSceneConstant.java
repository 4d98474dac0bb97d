/*
 * Groups the integer and string codes that describe scenes and linkages into nested static
 * classes, which are read as qualified names such as Condition.GREATER_THAN. The classes share no
 * state and are plain namespaces of compile-time constants, which the compiler copies into
 * callers. Each class has its own code space: 7 means GO_HOME in Condition but FAMILY_MEMBER in
 * LinkageType, so a value must always be read against the class it came from.
 */
package com.zenlavex.homemate.data;

public class SmartSceneConstant {
    /**
     * 联动条件
     */
    public static class Condition {
        /**
         * Codes 0 to 4 are numeric comparisons. They do not overlap the event codes 5 to 12 below,
         * so one int can hold either kind.
         */
        public static final int EQUAL = 0;  //等于
        public static final int GREATER_THAN = 1;  //大于
        public static final int LESS_THAN = 2;  //小于
        public static final int GREATER_THAN_EQUAL = 3; // 大于等于
        public static final int LESS_THAN_EQUAL = 4;    // 小于等于

        /**
         * Codes 5 to 10 form enter/leave pairs, with each leave code one above its enter code:
         * 5/6, 7/8 and 9/10.
         */
        public static final int DRIVE_IN = 5;  // 车辆进入
        public static final int DRIVE_OUT = 6;  //车辆驶离
        public static final int GO_HOME = 7;  // 进入家
        public static final int LEAVE_HOME = 8; // 离开家
        public static final int FAMILY_MEMBER_GO_HOME = 9;  //家庭成员回家
        public static final int FAMILY_MEMBER_LEAVE_HOME = 10;  //家庭成员离家

        /**
         * SUN_RISE is 11 and SUN_SET is 12. LinkageType.SUN_RISE_SET is 10 in a different code
         * space and equals neither of them.
         */
        public static final int SUN_RISE = 11; //日出
        public static final int SUN_SET = 12; // 日落
    }

    /**
     * 联动类型
     */
    public static class LinkageType {
        // 状态
        public static final int DEVICE_STATUS = 0;
        // 时间
        public static final int TIME = 1;
        // 星期
        public static final int WEEK = 2;
        // 按键
        public static final int KEY_ACTION = 3;
        // 定时器
        public static final int TIMEING = 4;
        // 停车场
        public static final int EP_PARK = 5;
        // 地点   (车位--EP_POSITION)
        public static final int FAMILY_POSITION = 6;
        // 家庭成员  (成员--EP_MEMBER)
        public static final int FAMILY_MEMBER = 7;
        // 语音
        public static final int VOICE = 8;
        // 时间触发器
        public static final int TIME_TRIGGER = 9;
        //日出日落
        public static final int SUN_RISE_SET = 10;
        //人体无异常触发
        public static final int HUMAN_NO_TIME = 12;

    }

    // 手机设置自动化，APP服务器自动化，APP本地自动化
    public static class EnableServerAutomation {
        // enable为0的连动为手机设置自动化
        public static final int DISABLE = 0;

        // enable为1的连动为APP服务器自动化,APP本地自动化
        public static final int ENABLE = 1;
    }

    /**
     * These are lower-case words and equals is case-sensitive, so "AND" would match neither.
     */
    public static class Relation {
        public static final String AND = "and";
        public static final String OR = "or";
    }

    /**
     * Both are counts of seconds: HOUR is 60 times MINUTE, so 90 minutes is 90 * MINUTE = 5400 and
     * 2 * HOUR = 7200.
     */
    public static class Time {
        public static final int MINUTE = 60;
        public static final int HOUR = 3600;
    }

    /**
     * 设备状态类型
     */
    public static class StatusType {
        // 未设置
        public static final int NOT_SET = 0;
        // 状态值1
        public static final int VALUE1 = 1;
        // 状态值2
        public static final int VALUE2 = 2;
        // 状态值3
        public static final int VALUE3 = 3;
        // 状态值4
        public static final int VALUE4 = 4;
    }

    /**
     * Key numbers run from 0 to 3 only, and each constant equals the digit in its name.
     */
    public static class KeyNo {
        public static final int KeyNo_0 = 0;
        public static final int KeyNo_1 = 1;
        public static final int KeyNo_2 = 2;
        public static final int KeyNo_3 = 3;
    }

    /**
     * 不同的定时延时时间相差的递增系数
     */
    public static final int CONDITION_DELAY_TIME_COEFFIENT = 10;
    public static final int TEMPERATURE_DEFAULT_VALUE = 30;
    public static final int HUMIDITY_DEFAULT_VALUE = 90;

    /**
     * This equals Time.MINUTE (60) in number but is declared separately, so changing one leaves
     * the other unchanged.
     */
    public static final int DEFAULT_TIME_TRIGGER_VALUE = 60;

    /**
     * 情景最大数目
     **/
    public static final int SCENE_LIMIT_COUNT = 130;
    /**
     * 设备联动中联动条件中设备条件的最小个数
     **/
    public static final int LINKAGE_DEVICE_CONDITION_MIN_COUNT = 1;
    /**
     * 最大的添加到联动条件中的个数
     */
    public static final int MAX_LINKAGE_CONDITION_COUNT = 5;
    /**
     * 设备联动最小的联动条件个数
     */
    public static final int MIN_CONDTION_COUNT = 4;
    /**
     * 联动输出的最大数目
     */
    public static final int LINKAGE_OUTPUT_MAX_COUNT = 16;


    /**
     * 新风控制类型
     */
    public static final int LUMINANCE_DEFAULT_VALUE = 3;
    public static final int XINFENG_CO2_DEFAULT_VALUE = 1000;
    public static final int XINFENG_PM_DEFAULT_VALUE = 75;

    public static final int SCENE_CONTROL_NOMAL = 0;
    public static final int SCENE_CONTROL_TRIGGER = 1;

    /**
     * 手动进入联动的联动类型
     */
    public static class IndividuationAutomationMode{
        /**
         * The mode ints below run from 0 (CUSTOM) to 6 (VISITOR). GO_HOME here is 1, unlike
         * Condition.GO_HOME, which is 7.
         */
        public static final String INTENT_KEY = "IndividuationAutomationMode";
        //自定义
        public static final int CUSTOM = 0;
        //回家模式
        public static final int GO_HOME = 1;
        //离家模式
        public static final int LEAVE_HOME = 2;
        //起床模式
        public static final int GET_UP = 3;
        //睡眠模式
        public static final int SLEEP = 4;
        //观影模式
        public static final int MOVIE = 5;
        //访客模式
        public static final int VISITOR = 6;
    }

    /**
     * 情景优先级
     */
    public static class PriorityLevel{
        /**
         * Each value is one less than the digit in its name (LEVEL_1 is 0, LEVEL_2 is 1), so
         * compare against the constants, never the digit.
         */
        public static final int LEVEL_1 = 0;
        public static final int LEVEL_2 = 1;
    }
}

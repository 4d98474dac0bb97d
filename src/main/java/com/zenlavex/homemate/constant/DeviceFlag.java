/*
 * Groups integer flag constants by device family in nested classes, each family forming its own
 * value space. Equal numbers in different families are unrelated: 5 is FLAG_DIMMER_LIGHT_5 in
 * DimmerLight, FLAG_SMART_LIGHT_5 in SmartLight and LOCK_C1_PRO in LockType. The nested classes
 * are inner classes, but they hold only compile-time constants, so fields are read as
 * DeviceFlag.LockType.LOCK_H1 with no instance needed.
 */
package com.zenlavex.homemate.constant;

public class DeviceFlag {

    /**
     * Defines the flags 1, 5, 6 and 7; DIMMER_LIGHT_FIRMWARE_VERSION_5 holds 500, outside that
     * flag range.
     */
    public class DimmerLight {
        public static final int FLAG_DIMMER_LIGHT_1 = 1;
        public static final int FLAG_DIMMER_LIGHT_5 = 5;
        public static final int FLAG_DIMMER_LIGHT_6 = 6;
        public static final int FLAG_DIMMER_LIGHT_7 = 7;
        public static final int DIMMER_LIGHT_FIRMWARE_VERSION_5 = 500;

    }

    /**
     * Starts at 2 and runs to 7, so values 5 to 7 overlap numerically with the DimmerLight flags.
     */
    public class SmartLight {
        public static final int FLAG_SMART_LIGHT = 2;
        public static final int FLAG_SMART_LIGHT_3 = 3;
        public static final int FLAG_SMART_LIGHT_4 = 4;
        public static final int FLAG_SMART_LIGHT_5 = 5;
        public static final int FLAG_SMART_LIGHT_6 = 6;
        public static final int FLAG_SMART_LIGHT_7 = 7;
    }

    public class SingleSwitch {
        //不支持
        public static final int FLAG_SUPPORT_NOT = 0;
        //支持
        public static final int FLAG_SUPPORT = 1;
        //支持零火线，默认不支持
        public static final int FLAG_SUPPORT_ZERO = 2;
        //北美国标智能墙壁单火线开关
        public static final int FLAG_SUPPER_SUPPORT = 3;
        //北美国标智能墙壁单火线双控开关
        public static final int FLAG_NORTH_AMERICA = 4;
        //单火线内嵌式开关
        public static final int FLAG_IN_WALL_SWITCH = 5;
        //泰国内嵌式零火线开关
        public static final int FLAG_IN_WALL_SWITCH_THAILAND = 6;
    }

    /**
     * Values start at 3; this class defines nothing for 0 to 2.
     */
    public class MixPadSeRelay {
        public static final int FLAG_RELAY_TWO_WAY = 3;
        public static final int FLAG_RELAY_THREE_WAY = 4;
    }

    public class MixPadESensor {
        public static final int SENSOR = 1;
    }

    /**
     * 0 and 1 tell two blind variants apart.
     */
    public class VenetianBlind {
        public static final int OLD = 0;
        public static final int ZENLAVEX = 1;
    }

    /**
     * One value per lock model, numbered 1 to 6 in declaration order.
     */
    public class LockType {
        /**
         * FF开头的Mac地址 AliLock记录锁
         */
        public static final int LOCK_T1C = 1;
        /**
         * 带wifi的智能门锁1代机型
         */
        public static final int LOCK_H1 = 2;
        /**
         * 带wifi的智能门锁2代机型
         */
        public static final int LOCK_C1 = 3;
        /**
         * 带wifi的智能门锁3代机型
         */
        public static final int LOCK_K1 = 4;
        /**
         * C1 Pro 升级版的C1
         */
        public static final int LOCK_C1_PRO = 5;
        /**
         * 门锁改造套件
         */
        public static final int LOCK_S2 = 6;

    }

    public class AcType {
        /**
         * 空气大师Pro
         */
        public static final int AIR_MASTER_PRO_PANEL = 4;
    }

    /**
     * Zenlavex 新增的设备
     */
    public class NewVersionSensor {
        /**
         * 新版本的标志位
         */
        public static final int FLAG_NEW_VERSION = 1;

    }

    /**
     * Values are not unique: FLAG_SHIP and SE both hold 2. GENIE is written in hex, 0x0d = 13,
     * which falls between FLAG_X at 11 and S_LINUX_FLUTTER at 15.
     */
    public class Mixpad {
        /**
         * 第一代
         */
        public static final int ONE_GENERATION = 0;
        /**
         * 小魔方
         */
        public static final int MINI = 3;
        /**
         * mixpadE
         */
        public static final int E = 6;
        /**
         * 以太网心温度控制器（YG801）
         */
        public static final int C_SUB1 = 7;
        /**
         * 人体传感器（YG901）
         */
        public static final int C_SUB2 = 8;
        /**
         * 船版
         */
        public static final int FLAG_SHIP = 2;
        /**
         * mixpadX
         */
        public static final int FLAG_X = 11;
        /**
         * 第二代SE
         */
        public static final int SE = 2;
        /**
         * mixpadGenie
         */
        public static final int GENIE = 0x0d;

        /**
         * mixpadSLinux
         */
        public static final int S_LINUX_FLUTTER = 15;
        /**
         * mixpadMiniLinux
         */
        public static final int MINI_LINUX_FLUTTER = 16;
    }

    /**
     * Single remote-panel variant, flagged 1.
     */
    public class AlloneType {
        /**
         * 远程智能遥控面板
         */
        public static final int WIFI_REMOTE_CONTROL_CIRCLE = 1;
    }

    /**
     * Flag 2 marks the ZigBee-equipped air monitor.
     */
    public class Airmonitor {
        /**
         * 带有ZIGBEE的空气检测仪
         */
        public static final int ZIGBEE_AIRMONITOR = 2;
    }

    /**
     * Model values are 0, 3 and 4; this class defines nothing for 1 or 2.
     */
    public class Sweeper {
        /**
         * Select 2024 标准版 美的R1 深兰K9000T-E 对应的机型枚举
         */
        public static final int R1 = 0;
        /**
         * 美的 R2 对应机型
         */
        public static final int R2 = 3;
        /**
         * 美的 S2 对应机型
         */
        public static final int S2 = 4;
    }
}

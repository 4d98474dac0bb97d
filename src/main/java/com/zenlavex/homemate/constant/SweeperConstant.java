/*
 * Holds constants for robot vacuums: command strings, cleaning area types, status codes received
 * and sent, suction levels, cleaning modes, per-model product keys, and the sub-device types used
 * during network setup. Reported status uses 1 to 7, while the STATUS_SWEEP values are 0, -1 and
 * -2. The STATUS_SETTING values reuse 1 to 3 with different meanings, so each group must be read
 * on its own.
 */
package com.zenlavex.homemate.constant;

/**
 * 扫地机器人相关的静态常量
 */

public class SweeperConstant {

    /**
     * Command names are lowercase words separated by spaces.
     */
    public static final String CMD_ORDER_FAN_LEVEL = "fan level";
    public static final String CMD_ORDER_VOICE_LEVEL = "voice level";
    public static final String CMD_ORDER_MODE_SETTING = "mode setting";
    public static final String CMD_ORDER_STATUS_SETTING = "status setting";
    public static final String CMD_ORDER_COMBINE_CONTROL = "combine control";

    /**
     * 1 is area cleaning and 2 is partial cleaning.
     */
    public static final int LD_AREA_TYPE = 1;//区域清扫类型
    public static final int LD_SUB_AREA_TYPE = 2;//局部清扫类型

    public static final int STATUS_SWEEPING = 1;//扫地机状态 扫地中
    public static final int STATUS_BACK_CHARGE = 2;//扫地机状态 回充中
    public static final int STATUS_STANDBY = 3;//扫地机状态 待机
    public static final int STATUS_CHARGING = 4;//扫地机状态 充电中
    public static final int STATUS_CHARGE_COMPLETED = 5;//扫地机状态 充电完成
    public static final int STATUS_ERROR = 6;//扫地机异常
    public static final int STATUS_POWER_OFF = 7;//扫地机状态 关机

    /**
     * Codes for setting the status, distinct from the reported STATUS values even where the
     * numbers match.
     */
    public static final int STATUS_SETTING_RESET = 1;
    public static final int STATUS_SETTING_BACK_CHARGE = 2;
    /**
     * 停止
     */
    public static final int STATUS_SETTING_STOP = 3;
    /**
     * Zero and negative values, which fall outside the 1 to 7 reported-status range above.
     */
    public static final int STATUS_SWEEP_NULL = 0;
    public static final int STATUS_SWEEP_INVALID = -1;
    public static final int STATUS_SWEEP_OFFLINE = -2;

    /**
     * Suction levels rise from 1 to 3.
     */
    public static final int SUCTION_NULL = 0;//吸力等级为0，不建议使用
    public static final int SUCTION_SMALL = 1;//吸力等级为1，小吸力
    public static final int SUCTION_NORMAL = 2;//吸力等级为2，中等吸力
    public static final int SUCTION_STRONG = 3;//吸力等级为3，强吸力

    /**
     * 模式：模式1：全部清扫   模式2：自动清扫   模式3：分区清扫   模式4：沿边清扫
     */
    public static final int MODE_ALL = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_AREA = 3;
    public static final int MODE_EDGE = 4;

    /**
     * Product key strings, one per model named in DeviceFlag.Sweeper: R1, S2 and R2.
     */
    public static final String R1_PRODUCT_KEY = "a1aLjbLtnzM";
    public static final String S2_PRODUCT_KEY = "a1McN7SSp30";
    public static final String R2_PRODUCT_KEY = "a19oHL0YJph";

    /**
     * 配网时，根据subDeviceType确定美的还是卜谷
     */
    public static final int SUB_DEVICE_TYPE_MIDEA = 1;
    /**
     * Sub-device types 1 to 3, each naming one vendor line for network setup.
     */
    public static final int SUB_DEVICE_TYPE_BUGU = 2;
    public static final int SUB_DEVICE_TYPE_LD = 3;
}

/*
 * Holds the water heater mode codes, temperature limits and defaults, and status thresholds read
 * by WaterHeaterHelper and WaterHeaterStatus.
 */
package com.zenlavex.homemate.model.device.waterheater;

/**
 * 热水器的相关常量
 */
public class WaterHeaterConstant {

    // 出水模式
    public class Mode {
        /**
         * Codes start at 1; WaterHeaterHelper.getWaterHeaterMode turns a raw 0 into SHOWER.
         */
        public static final int SHOWER = 0x01;// 淋浴模式
        public static final int FOUR_SEASON = 0x02; // 四季汤
        public static final int KITCHEN = 0x03; // 厨房模式
        public static final int BATHTUB = 0x04; // 浴缸模式
    }

    // 模块模式
    public class ModBusMode {
        /**
         * These codes start at 0, and getModBusWaterHeaterMode returns 0 for any non-positive
         * field.
         */
        public static final int SMART = 0;// 智能模式
        public static final int ENERGY_CSERVATION = 1;// 节能模式
        public static final int FAST_HOT = 2;// 速热模式
        public static final int GU_DIAN = 3;// 固电模式
    }

    // 热水器的上下限温度
    public static final int MAX_TEMPERATURE = 65;
    /**
     * isInRoundTemperature applies this lower bound in every mode, including KITCHEN.
     */
    public static final int MIN_TEMPERATURE = 35;
    // 厨房模式最高温度
    public static final int MAX_TEMPERATURE_KITCHEN = 45;

    public static final int BATHTUB_DEFAULT_TEMPERATURE = 45;
    public static final int SHOWER_DEFAULT_TEMPERATURE = 40;
    public static final int KITCHEN_DEFAULT_TEMPERATURE = 35;

    // 模块协议上下限温度
    public static final int MOD_BUS_MIN_TEMPERATURE = 30;
    /**
     * getMaxTemperature returns MOD_BUS_MAX_TEMPERATURE when ProductManager's water heater check
     * is false, whatever the mode.
     */
    public static final int MOD_BUS_MAX_TEMPERATURE = 60;


    /**
     * isLock uses this threshold with a strict comparison, so 50 itself never locks.
     */
    public static final int TEMPERATURE_WARN_VALUE = 50;
    // 童锁保护
    public static final int CHILD_LOCK_PROTECT_STATE = 1;

}

/*
 * Groups the fresh-air work-mode codes as constants in WorkMode; ModBusFreshAirValue.isSupportMode
 * treats only AUTO as supported.
 */
package com.zenlavex.homemate.model.device.modbus;

public class FreshAirConstant {
    /**
     * 工作模式：
     */
    public class WorkMode {
        /**
         * 循环模式
         */
        public static final int CYCLE = 0x01;
        /**
         * 自动模式
         */
        public static final int AUTO = 0x03;
        /**
         * 定时模式
         */
        public static final int TIMER = 0x05;
        /**
         * 手动模式
         */
        public static final int MANUAL = 0x06;
    }
}

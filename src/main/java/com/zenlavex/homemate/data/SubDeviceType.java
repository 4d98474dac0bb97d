/*
 * Integer codes for sub-device kinds. The numbers are sparse and not grouped by kind, so a range
 * check cannot replace comparing against each constant. For example, MAGNETIC through
 * MAGNETIC_OTHER are 46 to 49, while GAS, BODY and SMOKE sit at 25, 26 and 27.
 */
package com.zenlavex.homemate.data;

/**
 * DB_DEFAULT is 0 and the two fallback codes are negative, so a sign test separates them from
 * every other code here, all of which are positive.
 */
public class SubDeviceType {

    /**
     * subdevice  表的 APP定义意义的设备类型  普智 绑定的
     */
    public static final int DB_DEFAULT = 0;

    /**
     * 水浸触点名称
     */
    public static final int WATER = 54;

    /**
     * 紧急触点名称
     */
    public static final int SOS = 56;

    /**
     * 烟雾触点名称
     */
    public static final int SMOKE = 27;

    /**
     * 燃气触点名称
     */
    public static final int GAS = 25;

    /**
     * 人体触点名称
     */
    public static final int BODY = 26;

    /**
     * 磁感常开
     */
    public static final int MAGNETIC = 46;

    /**
     * 磁感窗户
     */
    public static final int MAGNETIC_WINDOW = 47;

    /**
     * 磁感抽屉
     */
    public static final int MAGNETIC_DRAWER = 48;

    /**
     * 磁感其他
     */
    public static final int MAGNETIC_OTHER = 49;

    /**
     * 筒灯
     */
    public static final int DOWN_LIGHT = 4;

    /**
     * 射灯
     */
    public static final int SPOT_LIGHT = 6;

    /*
     * APP端自己定义的，不进行存储
     */
    /**
     * 电子围栏(取值96)
     */
    public static final int ELECTRIC = 96;

    /**
     * 人体红外(取值95)
     */
    public static final int INFRARED = 95;
    /**
     * 自己定义的类型，如果数据库没有该设备，则该设备使用不（NO_USE） -2
     */
    public static final int NO_USE = -2;
    /**
     * 自己定义的类型，数据库没有该设备，未知设备 -1
     */
    public static final int OTHER = -1;
}

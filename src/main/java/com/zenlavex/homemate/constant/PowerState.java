/*
 * Four power-on behaviours for a light, coded 0 to 3, with ON as 0 and OFF as 1.
 */
package com.zenlavex.homemate.constant;

/**
 * @desc：电灯通电状态
 */

public class PowerState {

    public static final int ON = 0;

    public static final int OFF = 1;

    public static final int MEMORY = 2;

    public static final int FOLLOW = 3;//跟随,close等同于on，open等同于off

}

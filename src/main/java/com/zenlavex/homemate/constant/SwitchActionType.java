/*
 * Two switch actions as ints: 0 is fixed and 1 is toggle.
 */
package com.zenlavex.homemate.constant;

public class SwitchActionType {

    /**
     * 固定
     */
    public static final int FIX = 0;
    /**
     * 切换
     */
    public static final int TOGGLE = 1;

}

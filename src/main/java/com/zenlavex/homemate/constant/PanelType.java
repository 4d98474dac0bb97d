/*
 * Two panel kinds as ints: 1 for touch and 0 for standard.
 */
package com.zenlavex.homemate.constant;

public class PanelType {
    /**
     * 触屏
     */
    public static final int TOUCH = 1;
    /**
     * 标准
     */
    public static final int REBOUND = 0;

}

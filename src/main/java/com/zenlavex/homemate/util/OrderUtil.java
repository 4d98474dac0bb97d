/*
 * Classifies command strings: an infrared command is "ir" or starts with "ir ", a scene command
 * equals one of two exact names, and null matches neither.
 */
package com.zenlavex.homemate.util;

/**
 * 控制命令的种类
 */
public class OrderUtil {
    /**
     * 红外命令（ir开头）
     */
    public static boolean isIrOrder(String order) {
        return order != null && (order.equals("ir") || order.startsWith("ir "));
    }

    /**
     * 情景命令
     */
    public static boolean isSceneOrder(String order) {
        return "scene control".equals(order) || "scene".equals(order);
    }
}

/*
 * Integer codes for the kind of binding being set up, the limits on how many items a binding or a
 * group may hold, and static checks that sort the codes into groups. BIND_MODE and BIND_AUTOMATIC
 * share the value 9, so no check can tell them apart.
 */
package com.zenlavex.homemate.data;

/**
 * 绑定类型
 */
public class BindActionType {
    /***定时*/
    public final static int TIMING = 0;
    /***倒计时*/
    public final static int COUNTDOWN = 1;
    /***情景*/
    public final static int SCENE = 2;
    /***联动*/
    public final static int LINKAGE = 3;

    public final static int REMOTE = 4;

    public final static int COMMON = 5;
    /**
     * 微件
     */
    public final static int SET_WIDGET = 6;
    /***Security*/
    public final static int BIND_SECURITY = 7;
    /**
     * 音乐创意
     */
    public final static int BIND_MUSIC = 8;
    // 绑定模式
    public final static int BIND_MODE = 9;
    // 自动化，值与BIND_MODE相同
    public final static int BIND_AUTOMATIC = 9;
    // 设置子设备加入组
    public final static int SELECT_GROUP_MEMBER = 10;
    // 创建灯光情景
    public final static int CREATE_LIGHT_SCENE = 11;
    /**
     * 最多绑定16个
     */
    public final static int MAX_BIND_COUNT = 16;
    /**
     * 组最多添加50个设备成员
     */
    public final static int MAX_GROUP_MEMBER = 50;

    /**
     * 判断是否需要结束预览。
     *
     * @return false 不需要
     */
    public static boolean isNeedFinishPreview(int type) {
        // Returns true for every value except SCENE and LINKAGE, including values not defined
        // here.
        return type != SCENE && type != LINKAGE;
    }


    public static boolean isOppositeAction(int bindActionType) {
        // Returns true only for TIMING (0) and COUNTDOWN (1).
        return bindActionType == TIMING || bindActionType == COUNTDOWN;
    }

    public static boolean isOppositeDefaultAction(int bindActionType) {
        // Returns true only for REMOTE (4).
        return bindActionType == REMOTE;
    }

    public static boolean isSupportToggle(int actionType) {
        // Returns false for TIMING, COUNTDOWN, SCENE and LINKAGE (0 to 3); REMOTE (4), for
        // example, gives true.
        return actionType != BindActionType.TIMING && actionType != BindActionType.COUNTDOWN && actionType != BindActionType.SCENE && actionType != BindActionType.LINKAGE;
    }
}

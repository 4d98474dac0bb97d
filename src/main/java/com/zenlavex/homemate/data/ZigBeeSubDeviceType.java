/*
 * Integer codes for ZigBee device subtypes, mostly lamp kinds, written in hex with a Chinese label
 * beside each.
 */
package com.zenlavex.homemate.data;

/**
 * 小类
 */
public class ZigBeeSubDeviceType {

    /**
     * Zero is the fallback subtype; the lamp codes begin at 1.
     */
    public static final int ZIGBEE_DEFAULT = 0x0000;

    public static final int PENDENT_LAMP = 0x0001;                  //吊灯
    public static final int CEILING_LAMP = 0x0002;                  //吸顶灯
    public static final int WALL_LAMP = 0x0003;                     //壁灯
    public static final int TUBE_LAMP = 0x0004;                     //灯管
    public static final int FLOOR_LAMP = 0x0005;                    //落地灯
    public static final int SPOTLIGHT = 0x0006;                     //射灯
    public static final int GROUND_LIGHT = 0x0007;                  //地埋灯
    public static final int COLOURED_LIGHT = 0x0008;                //彩灯
    public static final int DESK_LAMP = 0x0009;                     //台灯
    public static final int VENTILATOR = 0x000A;                    //换气机
    /**
     * ZIGBEE_OTHER (0x000B, 11) sits inside the lamp run rather than at its end; LAMP_HOUSE and
     * the LED strip follow it.
     */
    public static final int ZIGBEE_OTHER = 0x000B;                  //其他灯
    public static final int LAMP_HOUSE = 0x000C;                    //灯盒
    public static final int ZIGBEE_LED_STRIP = 0x000D;              //LED灯带
    /**
     * Codes jump from 0x000D to 0x0018 and skip 0x0019, 0x001B and 0x001C, so the set is not a
     * continuous range and a simple bounds test cannot validate it.
     */
    public static final int ZIGBEE_SOCKET_CEILING_FAN = 0x0018;     //吸顶扇插座
    public static final int ZIGBEE_SOCKET_SPRINKLER = 0x001A;       //喷洒器插座
    public static final int ZIGBEE_PORCH_LIGHT = 0x001D;            //门廊灯
    public static final int ZIGBEE_BALL_LIGHT = 0x001E;             //球灯
    public static final int ZIGBEE_GRILLE_LIGHT = 0x001F;           //格栅灯
    public static final int ZIGBEE_FLOOD_LIGHT = 0x0020;            //泛光灯

    //继电器接口类型默认
    public static final int SWITCH_RELAY_DEFAULT = -2;              //默认
}

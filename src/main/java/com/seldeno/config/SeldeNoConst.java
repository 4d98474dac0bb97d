/*
 * Holds integer and string constants for IPTV operators, the save flag for air-conditioner state,
 * and the air-conditioner function ids and command names.
 */
package com.seldeno.config;

public class SeldeNoConst {
    /**
     * Three IPTV operator codes, numbered 1 to 3.
     */
    public static final class IPTV {
        public static final int TELECOM = 1;
        public static final int UNICOM = 2;
        public static final int MOBILE = 3;
    }

    public static final int SAVE_AC_STATE = 1; //保存
    public static final int UNSAVE_AC_STATE = 0; //临时的，不保存

    /**
     * FID holds the numeric function ids, and COMMAND holds the string command names.
     */
    public static final class FID {
        //    空调id 1:电源,2:模式,3:温度增高,4:温度降低,5:风速,6:摇头,7:上下风向
        public static final int POWER = 1;
        public static final int MODE = 2;
        public static final int TEMPERATUREUP = 3;
        public static final int TEMPERATUREDOWN = 4;
        public static final int WINDSPEED = 5;
        public static final int SWING = 6;
        public static final int UDWINDMODE = 7;
    }

    /**
     * COMMAND also has entries with no FID counterpart: TEMPERATURE, and IRWINDMODE, whose value
     * is "lrWindMode".
     */
    public static final class COMMAND {
        //空调command;
        public static final String POWER = "power";
        public static final String MODE = "mode";
        public static final String TEMPERATUREUP = "temperatureUp";
        public static final String TEMPERATUREDOWN = "temperatureDown";
        public static final String WINDSPEED = "windSpeed";
        public static final String SWING = "swing";
        public static final String TEMPERATURE = "temperature";
        public static final String IRWINDMODE = "lrWindMode";
        public static final String UDWINDMODE = "udWindMode";
    }
}

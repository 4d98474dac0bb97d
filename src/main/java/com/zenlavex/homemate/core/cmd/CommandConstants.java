/*
 * Holds fixed command values, shared as constants: two int type markers, a switch state given as
 * the text 1 or 0, and mode and status codes given as strings of three 0/1 digits, grouped in
 * nested classes.
 */
package com.zenlavex.homemate.core.cmd;

/**
 * 指令常量
 */
public class CommandConstants {
    public static final int ZERO_TYPE = 0;
    public static final int ONE_TYPE = 1;

    public static class SwitchValues {
        public static final String ON = "1";
        public static final String OFF = "0";
    }

    /**
     * Mode codes run from 000 up to 110, and status codes stop at 100; each field name is just the
     * code's own digits.
     */
    public static class ModeCodes {
        public static final String code000 = "000";
        public static final String code001 = "001";
        public static final String code010 = "010";
        public static final String code011 = "011";
        public static final String code100 = "100";
        public static final String code101 = "101";
        public static final String code110 = "110";
    }

    public static class StatusCodes {
        public static final String code000 = "000";
        public static final String code001 = "001";
        public static final String code010 = "010";
        public static final String code011 = "011";
        public static final String code100 = "100";
    }
}

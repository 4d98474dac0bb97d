/*
 * Distinct int codes from 0 to 9, one for each camera kind, kept as plain constants with no
 * methods to check or convert them.
 */
package com.zenlavex.homemate.data;

public class CameraType {
    public static final int CAMERA_530 = 0;
    public static final int YS_NO_YUNTAI = 1;
    public static final int YS_YUNTAI = 2;
    public static final int DANALE_CAMERA = 3;
    public static final int DANA_CRADLE_CAMERA = 4;
    public static final int DANALE_SC30PT_CAMERA = 5;
    public static final int DANALE_SC12_CAMERA = 6;
    public static final int DANALE_SC32PT_CAMERA = 7;
    public static final int MEARI_DABAI_CAMERA = 8; //mearivision 大白
    public static final int MEARI_JUMU_CAMERA = 9;//mearivision 巨目
}

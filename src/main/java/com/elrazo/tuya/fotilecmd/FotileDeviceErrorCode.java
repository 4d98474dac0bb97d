/*
 * Maps device fault codes to English messages through a static table that is filled on first use.
 * checkErrorCode looks a value up and falls back to "Error" for any unknown value.
 */
package com.elrazo.tuya.fotilecmd;

import java.util.HashMap;
import java.util.Map;

public class FotileDeviceErrorCode {
    static Map<Integer, String> errorCode = new HashMap<>(11);

    public static Map<Integer, String> getNewErrorCode() {
        // The empty-size check makes the fill run once; the returned map is the shared static one,
        // so any change to it affects every later lookup.
        if (errorCode.size() == 0) {
            errorCode.put(1, "E1:Door opened or Door lock malfunction.");
            errorCode.put(2, "Sorry,low water pressure,please check it.");
            errorCode.put(16, "E5:Temperature sensor is in shorted or open circuit.");
            errorCode.put(32, "E6:Motor for propping up the door is broken or not installed.");
            errorCode.put(64, "E8:Working without water protection.");
            errorCode.put(128, "E0:Motor failure.");
            errorCode.put(256, "EC:Abnormal communication.");
            errorCode.put(1024, "F3:The inlet valve is faulty.");
            errorCode.put(2048, "F4:High-temperature alarm.");
            errorCode.put(4096, "F5:Overvoltage and undervolt-age of motor.");
            errorCode.put(8192, "F6:Phase loss of motor.");
            errorCode.put(16384, "F7:Overcurrent of motor software overcurrent of motor hardware Motor locked.");
        }
        return errorCode;
    }

    public static String checkErrorCode(int value) {
        Map<Integer, String> faults = getNewErrorCode();
        // Matching is exact: each key is a single power of two, so a combined value such as 3 (1
        // plus 2), or 0, returns "Error".
        if (!faults.containsKey(value)) {
            return "Error";
        }
        String faultsValue = faults.get(value);
        return faultsValue;
    }
}

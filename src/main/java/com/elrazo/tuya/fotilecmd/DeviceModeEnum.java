/*
 * Lists the device states, each with the lowercase string used for it in the data-point map;
 * FotileCmdProcess.deviceMode matches against these strings.
 */
package com.elrazo.tuya.fotilecmd;

@SuppressWarnings("all")
public enum DeviceModeEnum {
    CLEANING("cleaning"),
    DONE("done"),
    PAUSING("pausing"),
    STANDBY("standby"),
    POWEROFF("poweroff");

    private String typeValue;

    DeviceModeEnum(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }
}

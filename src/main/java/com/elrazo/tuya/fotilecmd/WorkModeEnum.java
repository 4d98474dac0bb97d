/*
 * Lists the work modes with the string each uses as its data-point value; FotileCmdProcess and
 * FotileWorkMode convert through it.
 */
package com.elrazo.tuya.fotilecmd;

public enum WorkModeEnum {
    FRUIT("fruit"),
    BOWL("bowl"),
    CLEAN("clean");

    private String typeValue;

    WorkModeEnum(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }
}

/*
 * Holds one model string that can be read but has no setter.
 */
package com.zenlavex.homemate.bo;

public class DeviceQueryUnbind extends BaseBo {
    protected String model;
    public String getModel() {
        return model;
    }
}

/*
 * Read-only view of a device's reported state as typed values, implemented by FotileCmdProcess
 * from a data-point map.
 */
package com.elrazo.tuya.fotilecmd;

public interface IFotileDevice {
    boolean switchStatus();

    boolean startStatus();

    boolean stopStatus();

    CleanEnum cleanLevel();

    WorkModeEnum workMode();

    DeviceModeEnum deviceMode();

    int reaminTime();

    int currentTemp();

    int currentWater();

    int getFault();

    int totalTime();
}

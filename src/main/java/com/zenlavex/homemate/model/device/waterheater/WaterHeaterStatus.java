/*
 * Holds a snapshot of decoded water heater state, filled by updateStatus from one DeviceStatus.
 * Device type 19999013 gets the full decode, including the value3 flags and child lock. Every
 * other type, and a null device, goes through updateModBusStatus, which sets only mode,
 * temperature, online, closed and error code and leaves the flags false. All fields are public and
 * primitive, and callers read them directly.
 */
package com.zenlavex.homemate.model.device.waterheater;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.io.Serializable;

/**
 * 热水器状态
 */
public class WaterHeaterStatus implements Serializable, Cloneable {
    /**
     * 当前温度 ℃
     */
    public int curTemperature;
    /**
     * 当前模式 详见WaterHeaterConstant.Mode
     */
    public int curMode;
    /**
     * 是否关机中
     */
    public boolean isClosed;
    /**
     * 抽风机是否工作
     */
    public boolean isDraughtFanOpened;
    /**
     * 挡火板状态是否保护
     */
    public boolean isFlameOpened;
    /**
     * 增压泵状态是否工作
     */
    public boolean isWaterPumpOpened;
    /**
     * 是否有水流
     */
    public boolean isFlowOpened;
    /**
     * 是否开启童锁
     */
    public boolean isChildLockProtecting;
    /**
     * 是否离线
     */
    public boolean isOffline;

    /**
     * 故障代码，
     */
    public int errorCode;

    /**
     * Raw value4 copied before decoding, on both paths; it is not part of toString.
     */
    public int value4;

    @Override
    public String toString() {
        return "WaterHeaterStatus{" +
                "curTemperature=" + curTemperature +
                ", curMode=" + curMode +
                ", isClosed=" + isClosed +
                ", isDraughtFanOpened=" + isDraughtFanOpened +
                ", isFlameOpened=" + isFlameOpened +
                ", isWaterPumpOpened=" + isWaterPumpOpened +
                ", isFlowOpened=" + isFlowOpened +
                ", isChildLockProtecting=" + isChildLockProtecting +
                ", isOffline=" + isOffline +
                ", errorCode=" + errorCode +
                '}';
    }

    @Override
    public WaterHeaterStatus clone() throws CloneNotSupportedException {
        // All fields are primitives, so the shallow copy from super.clone shares nothing with the
        // original.
        return (WaterHeaterStatus) super.clone();
    }

    public void updateStatus(Device device, DeviceStatus deviceStatus) {
        // A null status is replaced by an empty default, so decoding still runs and does not
        // throw.
        if (deviceStatus == null) {
            MyLogger.kLog().w("deviceStatus is null,use default status.");
            deviceStatus = WaterHeaterHelper.getWaterHeaterDefaultStatus(null);
        }
        if (deviceStatus != null) {
            value4 = deviceStatus.getValue4();
        }
        // Only type 19999013 takes the full decode below; a null device always takes the ModBus
        // path.
        if (device == null || device.getDeviceType() != 19999013) {
            // 其他热水器，老设备
            updateModBusStatus(deviceStatus);
            return;
        }
        // Each field is decoded independently from value1 to value3 and online, so the order of
        // these assignments does not matter.
        this.curMode = WaterHeaterHelper.getWaterHeaterMode(deviceStatus.getValue2());
        this.curTemperature = WaterHeaterHelper.getWaterHeaterTemperature(device, deviceStatus.getValue4());
        // Online 0 means offline; any other value counts as online.
        this.isOffline = deviceStatus.getOnline() == 0;
        this.isChildLockProtecting = WaterHeaterHelper.isChildLockProtecting(deviceStatus.getValue2());
        this.isClosed = deviceStatus.getValue1() == 1;
        this.isDraughtFanOpened = WaterHeaterHelper.isDraughtFanOpened(deviceStatus.getValue3());
        this.isFlameOpened = WaterHeaterHelper.isFlameOpened(deviceStatus.getValue3());
        this.isFlowOpened = WaterHeaterHelper.isFlowOpened(deviceStatus.getValue3());
        this.isWaterPumpOpened = WaterHeaterHelper.isWaterPumpOpened(deviceStatus.getValue3());
        this.errorCode = WaterHeaterHelper.getWaterHeaterErrorCode(deviceStatus.getValue2());
    }

    /**
     * 其他热水器，老设备
     *
     * @param deviceStatus
     */
    private void updateModBusStatus(DeviceStatus deviceStatus) {
        this.curMode = WaterHeaterHelper.getModBusWaterHeaterMode(deviceStatus.getValue2());
        // Temperature here comes from value4 through getModBusWaterHeaterTemperature, which gives
        // 0 for a negative word.
        this.curTemperature = WaterHeaterHelper.getModBusWaterHeaterTemperature(deviceStatus.getValue4());
        this.isOffline = deviceStatus.getOnline() == 0;
        this.isClosed = deviceStatus.getValue1() == 1;
        // Error code uses the same (0, 8) field as getWaterHeaterErrorCode, but read from value3
        // rather than value2.
        this.errorCode = StringUtil.binary2Int(deviceStatus.getValue3(), 0, 8);
    }
}

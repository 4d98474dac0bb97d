/*
 * Decodes the integer words value1 to value4 of a water heater's DeviceStatus into modes,
 * temperatures and flags by selecting fields with StringUtil.binary2Int. It also gives the
 * temperature limit and default for each mode. getDeviceStatus reads the stored status or falls
 * back to an empty default. getWaterHeaterStatus wraps that status in a WaterHeaterStatus, and
 * isLock combines the two on every call. Temperature is decoded two ways: one branch for devices
 * where ProductManager.isPhilipsWaterHeater is true, and the ModBus form for all others.
 */
package com.zenlavex.homemate.model.device.waterheater;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.util.StringUtil;

public class WaterHeaterHelper {

    /**
     * 获取当前模式的最大温度
     *
     * @param device
     * @return 最大温度 ℃
     */
    public static int getMaxTemperature(Device device, int mode) {
        // Example: KITCHEN (3) on a device passing the product check gives 45, any other mode
        // there gives 65, and any mode on other devices gives 60.
        if (ProductManager.isPhilipsWaterHeater(device)) {
            if (mode == WaterHeaterConstant.Mode.KITCHEN) {
                return WaterHeaterConstant.MAX_TEMPERATURE_KITCHEN;
            } else {
                return WaterHeaterConstant.MAX_TEMPERATURE;
            }
        } else {
            return WaterHeaterConstant.MOD_BUS_MAX_TEMPERATURE;
        }
    }
    
    
    /**
     * 获取协议温度
     *
     * @param displayTemperature
     * @return 协议温度 ℃
     */
    public static int getProtocolTemperature(int displayTemperature) {
        // Multiplies by 10, the inverse of the division by 10 used when temperatures are decoded;
        // 45 becomes 450.
        return displayTemperature * 10;
    }


    /**
     * 判断设置温度是否在当前模式的温度范围内
     *
     * @param mode
     * @return 是否在范围内
     */
    public static boolean isInRoundTemperature(int mode, int setTemperature) {
        // Checks run in order: the lower bound 35, then the kitchen cap 45, then the general cap
        // 65, all inclusive. Kitchen at 50 is false, shower at 50 is true, and 66 is false in any
        // mode. The device is not consulted, so the ModBus range 30 to 60 is not applied here.
        if (setTemperature < WaterHeaterConstant.MIN_TEMPERATURE) {
            return false;
        }

        if (WaterHeaterConstant.Mode.KITCHEN == mode) {
            if (setTemperature > WaterHeaterConstant.MAX_TEMPERATURE_KITCHEN) {
                return false;
            }
        }
        if (setTemperature > WaterHeaterConstant.MAX_TEMPERATURE) {
            return false;
        }
        return true;
    }


    /**
     * 获取当前模式的默认温度
     *
     * @param mode
     * @return 默认温度 ℃
     */
    public static int getDefaultTemperature(int mode) {
        // Any mode other than KITCHEN or BATHTUB, including FOUR_SEASON and unknown codes, gets
        // the shower default of 40.
        if (WaterHeaterConstant.Mode.KITCHEN == mode) {
            return WaterHeaterConstant.KITCHEN_DEFAULT_TEMPERATURE;
        } else if (WaterHeaterConstant.Mode.BATHTUB == mode) {
            return WaterHeaterConstant.BATHTUB_DEFAULT_TEMPERATURE;
        } else {
            return WaterHeaterConstant.SHOWER_DEFAULT_TEMPERATURE;
        }
    }

    /**
     * 判断是否锁定
     * 有水流,温度大于50℃,且大于当前温度时,处于锁定状态
     */
    public static boolean isLock(Device device, int tmp) {
        // Reads the status fresh on each call. Example: with water flowing and a current
        // temperature of 45, tmp 55 locks, while tmp 50 does not because the threshold is strict.
        WaterHeaterStatus waterHeaterStatus = getWaterHeaterStatus(device, getDeviceStatus(device));
        return waterHeaterStatus.isFlowOpened && tmp > WaterHeaterConstant.TEMPERATURE_WARN_VALUE && tmp > waterHeaterStatus.curTemperature;
    }


    public static DeviceStatus getDeviceStatus(Device device) {
        if (device == null) {
            return null;
        }
        // Falls back to a default status so a non-null device never yields null; only a null
        // device returns null.
        DeviceStatus deviceStatus = DeviceStatusDao.getInstance().selRealDeviceStatus(device);
        if (deviceStatus == null) {
            deviceStatus = WaterHeaterHelper.getWaterHeaterDefaultStatus(device);
        }
        return deviceStatus;
    }

    public static WaterHeaterStatus getWaterHeaterStatus(Device device, DeviceStatus deviceStatus) {
        WaterHeaterStatus heaterStatus = new WaterHeaterStatus();
        heaterStatus.updateStatus(device, deviceStatus);
        return heaterStatus;
    }

    /**
     * 获取出水模式
     *
     * @param value2
     * @return
     */
    public static int getWaterHeaterMode(int value2) {
        int runMode = StringUtil.binary2Int(value2, 12, 4);
        // Any positive field is returned as is, even one outside the Mode codes 1 to 4.
        if (runMode > 0) {
            return runMode;
        }
        // 模式0转为模式1
        return 1;
    }

    /**
     * 获取模块出水模式
     *
     * @param value2
     * @return
     */
    public static int getModBusWaterHeaterMode(int value2) {
        int mode = StringUtil.binary2Int(value2, 0, 4);
        if (mode > 0) {
            return mode;
        }
        return 0;
    }

    public static int getModBusWorkState(int value2) {
        // Returns the raw field with no mapping, unlike the mode getters.
        return StringUtil.binary2Int(value2, 12, 4);
    }

    /**
     * 获取热水器的温度
     *
     * @param value4
     * @return
     */
    public static int getWaterHeaterTemperature(Device device, int value4) {
        // A negative raw word gives 0 before any decoding; otherwise the selected field is divided
        // by 10, so a field of 450 gives 45.
        if (value4 < 0) {
            return 0;
        }
        if (ProductManager.isPhilipsWaterHeater(device)) {
            return StringUtil.binary2Int(value4, 0, 16) / 10;
        } else {
            return getModBusWaterHeaterTemperature(value4);
        }
    }

    public static int getModBusWaterHeaterTemperature(int value4) {
        if (value4 < 0) {
            return 0;
        }
        // Selects the field with arguments (16, 16), unlike the (0, 16) branch above, then divides
        // by 10 with integer truncation, so 455 gives 45.
        return StringUtil.binary2Int(value4, 16, 16) / 10;
    }

    /**
     * 是否开启童锁
     *
     * @param value2
     * @return
     */
    public static boolean isChildLockProtecting(int value2) {
        int state = StringUtil.binary2Int(value2, 8, 4);
        // Only a field value of exactly 1 counts as locked; every other value, 0 included, means
        // unlocked.
        return state == WaterHeaterConstant.CHILD_LOCK_PROTECT_STATE;
    }

    public static int getWaterHeaterErrorCode(int value2) {
        return StringUtil.binary2Int(value2, 0, 8);
    }

    /**
     * 热水器状态
     *
     * @param value1
     * @return
     */
    public static boolean isWaterHeaterClosed(int value1) {
        // Only 1 means closed; every other value reads as running.
        return value1 == 1;
    }

    /**
     * 获取滤芯寿命百分比
     *
     * @param value3
     * @return
     */
    public static int getWaterHeaterFilterElementPercent(int value3) {
        return StringUtil.binary2Int(value3, 0, 8);
    }

    /**
     * 抽风机状态 0表示不工作，1表示工作,停水下电后，抽风机有继续工作60S的标志
     *
     * @param value3
     * @return
     */
    public static boolean isDraughtFanOpened(int value3) {
        // The four value3 flags each read a one-wide field with arguments 8 to 11: flow 8, pump 9,
        // flame 10, fan 11. A flag is true only when its field is 1.
        return StringUtil.binary2Int(value3, 11, 1) == 1;
    }

    /**
     * 挡火板状态 0表示保护，1表示关闭
     *
     * @param value3
     * @return
     */
    public static boolean isFlameOpened(int value3) {
        return StringUtil.binary2Int(value3, 10, 1) == 1;
    }

    /**
     * 增压泵状态 0表示不工作，1表示工作
     *
     * @param value3
     * @return
     */
    public static boolean isWaterPumpOpened(int value3) {
        return StringUtil.binary2Int(value3, 9, 1) == 1;
    }

    /**
     * 是否有水流
     *
     * @param value3
     * @return
     */
    public static boolean isFlowOpened(int value3) {
        return StringUtil.binary2Int(value3, 8, 1) == 1;
    }

    /**
     * 用于初始化设备状态
     *
     * @param device
     * @return
     */
    public static DeviceStatus getWaterHeaterDefaultStatus(Device device) {
        // Only the device id and uid are set; a null device gives a status with neither.
        DeviceStatus deviceStatus = new DeviceStatus();
        if (device != null) {
            deviceStatus.setDeviceId(device.getDeviceId());
            deviceStatus.setUid(device.getUid());
        }
        return deviceStatus;
    }

    public static int getTemperatureUnit(Device device) {
        if (device != null) {
            device.getDeviceType();
        }
        // Always returns 10, whatever the device.
        return 10;
    }


    public static void main(String[] args) {
        // Prints the pump flag decoded from a fixed sample word.
        boolean state = StringUtil.binary2Int(3427, 9, 1) == 1;
        System.out.println(state);
    }
}

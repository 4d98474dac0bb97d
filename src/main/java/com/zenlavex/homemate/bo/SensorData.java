/*
 * Mutable snapshot of readings for one device, with int fields for alarm status, battery, co2,
 * coConcentration, hchoConcentration, humidity, pm25 and temperature, plus a long timestamp and
 * its own id. Every setter assigns the argument unchanged, so readings are not scaled or
 * range-checked here.
 */
package com.zenlavex.homemate.bo;

public class SensorData extends BaseBo {
    /**
     * All int readings default to 0 until set, so an unset reading cannot be told apart from a
     * real zero.
     */
    protected int alarmStatus;
    protected int batteryValue;
    protected int co2;
    protected int coConcentration;
    protected String deviceId;
    protected int hchoConcentration;
    protected int humidity;
    protected int pm25;
    protected String sensorDataLastId;
    /**
     * temperature and the other readings are ints and cannot hold fractions.
     */
    protected int temperature;
    /**
     * timestamp is the only long field, so unlike the int readings it can hold values beyond 32
     * bits.
     */
    protected long timestamp;
    public int getAlarmStatus() {
        return alarmStatus;
    }
    public int getBatteryValue() {
        return batteryValue;
    }
    public int getCo2() {
        return co2;
    }
    public int getCoConcentration() {
        return coConcentration;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public int getHchoConcentration() {
        return hchoConcentration;
    }
    public int getHumidity() {
        return humidity;
    }
    public int getPm25() {
        return pm25;
    }
    public String getSensorDataLastId() {
        return sensorDataLastId;
    }
    public int getTemperature() {
        return temperature;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public void setAlarmStatus(int i0) {
        this.alarmStatus = i0;
    }
    public void setBatteryValue(int i0) {
        this.batteryValue = i0;
    }
    public void setCo2(int i0) {
        this.co2 = i0;
    }
    public void setCoConcentration(int i0) {
        this.coConcentration = i0;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setHchoConcentration(int i0) {
        this.hchoConcentration = i0;
    }
    public void setHumidity(int i0) {
        this.humidity = i0;
    }
    public void setPm25(int i0) {
        this.pm25 = i0;
    }
    public void setSensorDataLastId(String s0) {
        this.sensorDataLastId = s0;
    }
    public void setTemperature(int i0) {
        this.temperature = i0;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

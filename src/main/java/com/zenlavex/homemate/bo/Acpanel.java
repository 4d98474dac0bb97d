/*
 * Models an AC panel whose real state lives in packed ints. value1 holds on/off, mode and wind
 * level, and value2 holds lock and temperatures. Getters decode through ByteUtil and store the
 * result in the matching field; setters encode into the packed int. The plain fields therefore
 * only cache the last decoded or set value, and toString shows whatever the last getter or setter
 * left there.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.util.ByteUtil;

import java.io.Serializable;

public class Acpanel implements Serializable {

    private int lock;
    private int onoff;
    private int temperature;
    private int model;
    private int windLevel;
    private int value1;
    private int value2;
    private int value3;
    private int value4;
    /**
     * Static, so it is never part of the serialized form; getInstance creates it lazily on first
     * use.
     */
    private static Acpanel instance;

    public Acpanel(int lock, int onoff, int temperature, int model, int windLevel) {
        this.lock = lock;
        this.onoff = onoff;
        this.temperature = temperature;
        this.model = model;
        this.windLevel = windLevel;
    }

    /**
     * The packed values start at 0, so the first getter replaces these defaults with what ByteUtil
     * decodes from 0.
     */
    public Acpanel() {
        lock = 1;
        onoff = 0;
        temperature = 25;
        model = 0;
        windLevel = 5;
    }

    public static Acpanel getInstance() {
        if (instance == null) {
            instance = new Acpanel(1, 0, 25, 0, 5);
        }
        return instance;
    }

    public int getLock() {
        // Every call re-decodes value2 and overwrites lock, so a later setValue2 takes effect on
        // the next call.
        lock = ByteUtil.fromValue2getLockStatus(value2);
        return lock;
    }

    public int getModel() {
        model = ByteUtil.fromValue1getModel(value1);
        return model;
    }

    public int getOnoff() {
        onoff = ByteUtil.fromValue1getOnOffStatus(value1);
        return onoff;
    }

    public int getSetTemperature() {
        // The decoded field is an offset from 16. A stored 9 returns 25.
        temperature = ByteUtil.formValue2getSetTemperature(value2) + 16;
        return temperature;
    }

    public int getTemperature() {
        // Writes the same temperature field as getSetTemperature, so the cache holds whichever of
        // the two ran last.
        temperature = ByteUtil.formValue2getTemperature(value2);
        return temperature;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }

    public int getValue3() {
        return value3;
    }

    public int getValue4() {
        return value4;
    }

    public int getWindLevel() {
        windLevel = ByteUtil.fromValue1getWindLevel(value1);
        return windLevel;
    }

    public void setLock(int lock) {
        value2 = ByteUtil.setLockStatusToValue2(value2, lock);
        this.lock = lock;
    }

    public void setModel(int model) {
        value1 = ByteUtil.setModelToValue1(value1, model);
        this.model = model;
    }

    public void setOnoff(int onOff) {
        value1 = ByteUtil.setOnOffStatusToValue1(value1, onOff);
        this.onoff = onOff;
    }

    public void setTemperature(int temperature) {
        // Only value2 changes here. The temperature field keeps its old value until a getter
        // decodes it again.
        value2 = ByteUtil.setTemperatureToValue2(value2, temperature);
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    public void setValue4(int value4) {
        this.value4 = value4;
    }

    public void setWindLevel(int windLevel) {
        value1 = ByteUtil.setWindLevelToValue1(value1, windLevel);
        this.windLevel = windLevel;
    }


    @Override
    public String toString() {
        return "Acpanel{" +
                "lock=" + lock +
                ", onoff=" + onoff +
                ", temperature=" + temperature +
                ", model=" + model +
                ", windLevel=" + windLevel +
                ", value1=" + value1 +
                ", value2=" + value2 +
                ", value3=" + value3 +
                ", value4=" + value4 +
                '}';
    }

    public int getSetTemperature(int temperatureType){
        // Type 36 uses an offset of 10 instead of 16, so a stored 9 returns 19 rather than 25.
        if(temperatureType==36){
            temperature = ByteUtil.formValue2getSetTemperature(value2) + 10;
        }else{
            temperature = ByteUtil.formValue2getSetTemperature(value2) + 16;
        }
        return temperature;
    }
}

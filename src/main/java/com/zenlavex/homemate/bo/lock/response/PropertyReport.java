/*
 * Read-only report base: no setters, so values are written only by subclasses, package code or
 * deserialisation.
 */
package com.zenlavex.homemate.bo.lock.response;

/**
 * 门锁属性上报：电量和锁状态
 */
public class PropertyReport {
    protected int battery;
    protected int lockStatus;

    public int getBattery() {
        return battery;
    }

    public int getLockStatus() {
        return lockStatus;
    }
}

/*
 * Request data for authorised unlocking, with setters only; startTime, time, number and pwdUseType
 * are ints, while day is a String.
 */
package com.zenlavex.homemate.bo.lock;

import com.zenlavex.homemate.bo.BaseBo;

/**
 * 授权开锁的请求：门锁、被授权人的手机号，和授权的起始时间、时长、次数与密码的使用方式
 */
public class BleLockAuthUnLock extends BaseBo {
    protected String deviceId;
    protected String phone;
    protected int startTime;
    protected int time;
    protected int number;
    protected String day;
    protected int pwdUseType;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setPwdUseType(int pwdUseType) {
        this.pwdUseType = pwdUseType;
    }
}

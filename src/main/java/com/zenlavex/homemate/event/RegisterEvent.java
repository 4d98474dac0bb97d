/*
 * Registration result pairing cmd, serial and result with a userId; uid stays null.
 */
package com.zenlavex.homemate.event;

/**
 * 注册的结果，成功时带新账号的userId
 */
public class RegisterEvent extends BaseEvent {
    protected String userId;

    public RegisterEvent(int cmd, long serial, int result, String userId) {
        super(cmd, serial, result);
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

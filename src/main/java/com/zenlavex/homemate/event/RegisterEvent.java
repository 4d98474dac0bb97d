package com.zenlavex.homemate.event;

public class RegisterEvent extends BaseEvent {
    protected String userId;
    public String getUserId() {
        return userId;
    }
}

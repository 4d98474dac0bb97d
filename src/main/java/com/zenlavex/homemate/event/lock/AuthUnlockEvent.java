package com.zenlavex.homemate.event.lock;

import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.event.BaseEvent;

public class AuthUnlockEvent extends BaseEvent {
    protected AuthUnlockData authUnlockData;
    protected DoorUserData doorUserData;
    public AuthUnlockData getAuthUnlockData() {
        return authUnlockData;
    }
    public DoorUserData getDoorUserData() {
        return doorUserData;
    }
}

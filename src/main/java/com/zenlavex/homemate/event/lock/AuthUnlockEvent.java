/*
 * Result of authorizing an unlock, holding the authorization data and the door user passed in with
 * it.
 */
package com.zenlavex.homemate.event.lock;

import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.event.BaseEvent;

/**
 * 授权开锁的结果：服务器记下的授权和临时门锁用户
 */
public class AuthUnlockEvent extends BaseEvent {
    protected AuthUnlockData authUnlockData;
    protected DoorUserData doorUserData;

    public AuthUnlockEvent(BaseEvent event, AuthUnlockData authUnlockData, DoorUserData doorUserData) {
        // Copies cmd, serial, uid and result from the given event but not its payload, so
        // getPayloadJson returns null here.
        super(event.getCmd(), event.getSerial(), event.getUid(), event.getResult());
        this.authUnlockData = authUnlockData;
        this.doorUserData = doorUserData;
    }

    public AuthUnlockData getAuthUnlockData() {
        return authUnlockData;
    }

    public DoorUserData getDoorUserData() {
        return doorUserData;
    }
}

package com.zenlavex.homemate.event.bindaction.remote;

import com.zenlavex.homemate.event.BaseEvent;

public class NRemoteBindEvent extends BaseEvent {
    protected Object deleteRemoteBindId;
    protected Object remoteBind;
    protected Object remoteBindId;
    public Object getDeleteRemoteBindId() {
        return deleteRemoteBindId;
    }
    public Object getRemoteBind() {
        return remoteBind;
    }
    public Object getRemoteBindId() {
        return remoteBindId;
    }
}

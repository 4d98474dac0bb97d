package com.zenlavex.homemate.dao;

public class RemoteBindDao {
    public Object delRemoteBindByBindDeviceId(String s0) {
        return null;
    }
}

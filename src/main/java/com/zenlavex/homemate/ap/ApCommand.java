package com.zenlavex.homemate.ap;

public class ApCommand<T> {
    protected Object serial;
    protected String uid;
    public Long getSerial() {
        return null;
    }
    public void setUid(String s0) {
        this.uid = s0;
    }
}

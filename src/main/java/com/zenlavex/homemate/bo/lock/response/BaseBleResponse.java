package com.zenlavex.homemate.bo.lock.response;

public class BaseBleResponse {
    protected long timestamp;
    protected String userId;
    public long getTimestamp() {
        return timestamp;
    }
    public int getUserId() {
        return 0;
    }
}

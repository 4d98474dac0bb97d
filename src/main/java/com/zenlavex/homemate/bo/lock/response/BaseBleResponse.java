/*
 * Read-only response base with getters and no setters, so values are written by subclasses,
 * package code or deserialisation.
 */
package com.zenlavex.homemate.bo.lock.response;

/**
 * 门锁对请求的应答：门锁分配的用户Id和门锁的绝对时间
 */
public class BaseBleResponse {
    protected long timestamp;
    protected int userId;

    public long getTimestamp() {
        return timestamp;
    }

    public int getUserId() {
        return userId;
    }
}

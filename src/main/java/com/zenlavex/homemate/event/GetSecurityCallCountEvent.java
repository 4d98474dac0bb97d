/*
 * Result of querying the remaining security call count, carried as a SecLeftCallCount.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.SecLeftCallCount;

public class GetSecurityCallCountEvent extends BaseEvent {
    protected SecLeftCallCount secLeftCallCount;
    public GetSecurityCallCountEvent() {
    }
    public GetSecurityCallCountEvent(int i0, long l1, int i2, Object o3) {
        super(i0, l1, i2);
        // A fourth argument of another type throws ClassCastException here; null is accepted.
        this.secLeftCallCount = (SecLeftCallCount) o3;
    }
    public SecLeftCallCount getSecLeftCallCount() {
        return secLeftCallCount;
    }
}

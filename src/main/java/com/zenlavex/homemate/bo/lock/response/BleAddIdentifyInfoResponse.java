/*
 * Response with a long timestamp and an int valid_nbr, both read-only.
 */
package com.zenlavex.homemate.bo.lock.response;

public class BleAddIdentifyInfoResponse {
    protected long timestamp;
    protected int valid_nbr;
    public long getTimestamp() {
        return timestamp;
    }
    public int getValid_nbr() {
        return valid_nbr;
    }
}

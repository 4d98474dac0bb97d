/*
 * Exposes a result callback and a start method, both with empty bodies.
 */
package com.zenlavex.homemate.model;

public class GetDeviceDesc {
    public void onGetDeviceDescsResult(int resultCode, String jsondata) {
    }
    public void startGetDeviceDescs(String s0, long l1) {
    }
}

package com.zenlavex.homemate.model.gateway;

public class GatewayBinding {
    public GatewayBinding() {
    }
    public GatewayBinding(Object o0) {
    }
    public void bind(String uid, String familyId) {
    }
    public void onBindResult(String uid, long serial, int result) {
    }
}

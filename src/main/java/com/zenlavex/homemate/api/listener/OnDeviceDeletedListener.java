package com.zenlavex.homemate.api.listener;

public interface OnDeviceDeletedListener {
}

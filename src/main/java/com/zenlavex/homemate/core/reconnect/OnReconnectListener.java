package com.zenlavex.homemate.core.reconnect;

public interface OnReconnectListener {
}

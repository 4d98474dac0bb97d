package com.zenlavex.homemate.model.heartbeat;

public interface OnTrickHeatbeatListener {
}

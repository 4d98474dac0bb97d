package com.zenlavex.homemate.core.load.loadserver;

public interface OnLoadServerListener {
}

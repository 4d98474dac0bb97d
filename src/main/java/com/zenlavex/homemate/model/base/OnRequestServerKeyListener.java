package com.zenlavex.homemate.model.base;

public interface OnRequestServerKeyListener {
}

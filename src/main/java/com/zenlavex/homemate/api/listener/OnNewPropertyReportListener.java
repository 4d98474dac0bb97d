package com.zenlavex.homemate.api.listener;

public interface OnNewPropertyReportListener {
}

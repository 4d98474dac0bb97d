/*
 * A one-method interface that hands a command reply's cmd, result, serial and JSON to its
 * implementer.
 */
package com.zenlavex.homemate.core.cmd;

import org.json.JSONObject;

/**
 * 收到命令返回时的回调
 */
public interface OnCmdCallbackListener {
    void onCmdCallback(int cmd, int result, long serial, JSONObject json);
}

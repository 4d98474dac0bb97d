/*
 * Callback when a server table load ends: family id, tables written, and a result that LoadServer
 * sets to 0 on success.
 */
package com.zenlavex.homemate.core.load.loadserver;

import java.util.List;

/**
 * 服务器数据加载完成
 */
public interface OnLoadServerListener {
    void onLoadServerFinish(String familyId, List<String> tableNames, int result);
}

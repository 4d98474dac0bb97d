package com.zenlavex.homemate.core.load.loadserver;

import java.util.List;

public interface OnLoadServerListener {
    void onLoadServerFinish(String familyId, List<String> tableNames, int result);
}

/*
 * Maps a uid to its gateway replacement id through BaseCache, using the uid itself as the storage
 * key with no getKey wrapping. The methods are static, so callers do not need the singleton
 * instance.
 */
package com.zenlavex.homemate.sharedPreferences;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

public class DataMigrationCache extends BaseCache {

    private static DataMigrationCache ourInstance = new DataMigrationCache();
    private static final String SESSION_ID = "gatewayReplaceId";

    private DataMigrationCache() {
    }

    public static DataMigrationCache getInstance() {
        return ourInstance;
    }

    public static void saveGatewayReplaceId(String uid, String gatewayReplaceId) {
        putString(uid, gatewayReplaceId);
    }

    public static String getGatewayReplaceId(String uid) {
        return getString(uid);
    }
}

/*
 * Saves the given token through BaseCache.putString under one fixed key.
 */
package logupload;

import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

/**
 * 保存最近一次取得的日志上传token
 */
public class UploadTokenStore {
    private static final String KEY_UPLOAD_TOKEN = "log_upload_token";

    public static void save(String token) {
        BaseCache.putString(KEY_UPLOAD_TOKEN, token);
    }
}

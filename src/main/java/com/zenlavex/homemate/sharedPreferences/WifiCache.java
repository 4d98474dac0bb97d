/*
 * Remembers Wi-Fi passwords per network name in the "wifi" preferences file. Both the key
 * ("password_" plus the name) and the password pass through EncryptionUtil before storage, and
 * getPassword rebuilds the same transformed key to look up and decrypt the value. adaptOldData
 * wipes the file once and marks it done, so it must run before any savePassword call, or passwords
 * saved earlier in that first run are erased.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.common.lib.log.EncryptionUtil;
import com.zenlavex.homemate.common.lib.log.MyLogger;

/**
 * 配置小循环的wifi信息文件
 */
public class WifiCache {
    private static final String KEY = "wifi";

    private static final String KEY_PASSWORD = "password_";

    /**
     * 保存密码
     *
     * @param context
     * @param wifi     wifi名称
     * @param password wifi密码
     */
    public static void savePassword(Context context, String wifi, String password) {
        if (context != null && wifi != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(KEY,
                    Context.MODE_PRIVATE).edit();
            if (editor != null) {
                // The key is transformed the same way on read, so getPassword finds the entry only
                // if encryptedString gives the same output for the same name.
                editor.putString(EncryptionUtil.encryptedString(true,
                        KEY_PASSWORD + wifi), EncryptionUtil.encryptedString(true, password));
                editor.commit();
            }
        }
    }

    /**
     * 获取wifi名对应的密码
     *
     * @param context
     * @param wifi
     * @return
     */
    public static String getPassword(Context context, String wifi) {
        String password = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY,
                Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return null;
        }
        String encrypted = sharedPreferences.getString(EncryptionUtil.encryptedString(true,
                KEY_PASSWORD + wifi), null);
        password = EncryptionUtil.decryptString(encrypted);
        return password;
    }


    /**
     * 适配旧版本保存的wifi数据：首次调用时把原来保存的数据清掉
     *
     * @param context
     */
    public static void adaptOldData(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY,
                Context.MODE_PRIVATE);
        // The flag lives in the same file, and the clear and the flag write go out in one commit,
        // so later calls find the flag set and keep the data.
        boolean hasAdaptedOldData = sharedPreferences.getBoolean("isAdaptOldData", false);
        if (!hasAdaptedOldData) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.putBoolean("isAdaptOldData", true);
            editor.commit();
        } else {
            MyLogger.wulog().i("isAdaptOldData is true");
        }
    }
}

/*
 * Keeps a per-family crypt key for UDP transport in the shared "ViHome_SPF" file, under the family
 * id followed by "ViHomePro_UDP". The value is encrypted with PbeCipher's device-bound method on
 * write and decrypted on read.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.PbeCipher;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 存储UDP传输需要的本地信息。
 **/
public class UDPCache {
    private static final String KEY = "ViHomePro_UDP";
    /**
     * Captured once when the class loads, so the application context must already exist before
     * first use.
     */
    private static Context context = ViHomeApplication.getAppContext();

    public static void setCryptKey(String familyId, String cryptKey) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).edit();
        editor.putString(getKey(familyId), PbeCipher.encryptWithDevice(context, cryptKey));
        editor.commit();
    }

    public static String getCryptKey(String familyId) {
        String cryptKey = "";
        if (StringUtil.isEmpty(familyId)) {
            MyLogger.commLog().e("familyId is null");
            return cryptKey;
        }
        cryptKey = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE).getString(getKey
                (familyId), "");
        // Only a non-empty stored value is decrypted; an absent entry returns "" straight away.
        return StringUtil.isEmpty(cryptKey) ? cryptKey : PbeCipher.decryptWithDevice(context,
                cryptKey);
    }

    private static String getKey(String familyId) {
        return familyId + KEY;
    }
}

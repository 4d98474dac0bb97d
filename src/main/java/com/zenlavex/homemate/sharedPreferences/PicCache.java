/*
 * Maps a login name, phone or email, to a picture URL in a preference file of its own, "user_pic",
 * using the login name itself as the key.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.common.lib.log.MyLogger;

/**
 * 用户的图片缓存
 */
public class PicCache {

    private static final String SHAREDPREFERENCES_KEY = "user_pic";

    /**
     * 保存用户图片信息
     *
     * @param userName 手机号/邮箱
     * @param picUrl   图片URL
     */
    public static void savePic(Context context, String userName, String picUrl) {
        MyLogger.kLog().d("userName:" + userName + ",picUrl:" + picUrl);
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SHAREDPREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A second save for the same login name overwrites the earlier URL.
        editor.putString(userName, picUrl);
        editor.commit();
    }

    /**
     * 获取用户图片缓存的信息
     *
     * @param context  Context
     * @param userName 用户的登陆名 phone or email
     * @return PicURL 返回空则表示没有用户之前图片信息的缓存
     */
    public static String getPicUrl(Context context, String userName) {
        if (context == null) {
            // Empty string for a null context and for a login name with no saved picture, so both
            // read as no cache.
            return "";
        }
        String picURL = context.getSharedPreferences(SHAREDPREFERENCES_KEY, Context.MODE_PRIVATE).getString(userName, "");
        return picURL;
    }
}

/*
 * Stores oauth codes and end times for music devices in a preference file of their own named
 * "oauthCodeKey". Both caching methods clear the whole file in the same edit, so the file holds
 * only the last saved set: one device after cacheMigucOauthCode, every enabled device after
 * cacheMusicOauthCode. getOauthCode reads entries written by either.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.model.music.bo.MusicServiceActivite;
import com.zenlavex.homemate.model.music.bo.MusicStatus;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.List;

/**
 * 咪咕音乐oauthCode及结束时间的缓存
 */
public class MiGuMusicCache {

    public static final String MIGU_MUSIC_KEY = "oauthCodeKey";
    public static final String KEY_KEYWORDS = "_auth_";
    public static final String END_KEYWORDS = "_endTime_";

    /**
     * 绑定咪咕账号后，缓存咪咕账号oauthCode
     *
     * @param uid     咪咕设备的uid
     * @param musicServiceActivite
     */
    public static void cacheMigucOauthCode(String uid, MusicServiceActivite musicServiceActivite) {
        // Null input leaves the file untouched, so earlier entries survive.
        if (musicServiceActivite != null) {
            String oauthCode = musicServiceActivite.getOauthCode();
            long endTimeSec = musicServiceActivite.getEndTimeSec();
            // 保存OAUTHCODE
            SharedPreferences sp = ViHomeApplication.getAppContext().getSharedPreferences(
                    MIGU_MUSIC_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // SharedPreferences applies clear before the puts of the same editor on commit, so
            // only this uid's code and end time remain afterwards.
            editor.clear();
            editor.putString(getMiguMusicKey(uid), oauthCode);
            // 保存结束时间
            editor.putLong(getMiguMusicEndTimeKey(uid), endTimeSec);
            // 提交
            editor.commit();
        }
    }

    /***
     * 缓存所有状态为开启的咪咕设备的OAUTHCODE和结束时间，供咪咕操作时使用
     * @param musicStatuses 请求到的咪咕音乐设备集合
     */
    public static void cacheMusicOauthCode(List<MusicStatus> musicStatuses) {
        // A null or empty list leaves the previous cache in place instead of clearing it.
        if (CollectionUtils.isNotEmpty(musicStatuses)) {
            SharedPreferences sp = ViHomeApplication.getAppContext().getSharedPreferences(MIGU_MUSIC_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            for (MusicStatus musicStatus : musicStatuses) {
                // Only status 1 entries are written; a non-empty list with none at status 1 still
                // empties the file.
                if (musicStatus.getStatus() == 1) {
                    editor.putString(getMiguMusicKey(musicStatus.getUid()), musicStatus.getOauthCode());
                    editor.putLong(getMiguMusicEndTimeKey(musicStatus.getUid()), musicStatus.getEndTimeSec());
                }
            }
            editor.commit();
        }
    }

    public static String getOauthCode(String uid) {
        SharedPreferences sp = ViHomeApplication.getAppContext().getSharedPreferences(MIGU_MUSIC_KEY, Context.MODE_PRIVATE);
        // Empty string when no code is cached for the uid.
        return sp.getString(getMiguMusicKey(uid), "");
    }

    /**
     * 拼装uid与oauthCode的键
     *
     * @param uid be included in key
     * @return key
     */
    private static String getMiguMusicKey(String uid) {
        // E.g. uid "u1" gives "oauthCodeKey_auth_u1".
        return MIGU_MUSIC_KEY + KEY_KEYWORDS + uid;
    }

    /**
     * 拼装咪咕uid与结束时间的键
     *
     * @param uid be included in key
     * @return key
     */
    private static String getMiguMusicEndTimeKey(String uid) {
        // E.g. uid "u1" gives "oauthCodeKey_endTime_u1", distinct from the code key for the same
        // uid.
        return MIGU_MUSIC_KEY + END_KEYWORDS + uid;
    }
}

/*
 * Stores per-gateway infrared remote data and related panel state through BaseCache key helpers.
 * The country code is read first from the gateway's database record and falls back to a locally
 * saved code; the server update path saves locally only after the server accepts it. IR data is
 * serialized with Java object streams, passed through ByteCipher and stored under a key that
 * includes the phone's current language. A JSON list records every language with stored data, so
 * deleteIrData can clear all variants. The single-AC flag, the home panel positions and the AC
 * panel string are plain keyed values.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.text.TextUtils;

import com.seldeno.app.data.IrData;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.data.AlloneControlData;
import com.zenlavex.homemate.model.ModifyHomeName;
import com.zenlavex.homemate.socket.ByteCipher;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.PhoneUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AlloneCache extends BaseCache {
    private static final String ALL_ONE_COUNTRY_CODE = "all_one_country_code";
    private static final String ALL_ONE_AC_SINGLE = "all_one_ac_single";
    private static final String ALL_ONE_KEY = "all_one_key";
    private static final String ALL_ONE_HOME_SHOW = "all_one_home_show";
    private static final String ALL_ONE_HOME_SHOW_TOP = "all_one_home_show_top";
    private static final String ALL_ONE_HOME_SHOW_BOTTOM = "all_one_home_show_bottom";
    private static final String ALL_ONE_TV_POWER_KEY = "all_one_tv_power_key";
    private static final String ALL_ONE_AC_STATE = "all_one_ac_state";
    private static final String ALL_ONE_LANGUAGE = "all_one_language";

    public static void setCountryCode(String countryCode) {
        putString(getKey(ALL_ONE_COUNTRY_CODE), countryCode);
    }

    public static String getCountryCodeLocal() {
        return getString(getKey(ALL_ONE_COUNTRY_CODE), null);
    }

    public static String getCountryCode(String gatewayUid) {
        // The server value wins. An unknown gateway yields "" and falls back to the local code,
        // which may itself be null.
        String countryCode = getCountryCodeServer(gatewayUid);
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getCountryCodeLocal();
        }
        return countryCode;
    }

    public static String getCountryCodeServer(String gatewayUid) {
        String countryCode = "";
        Gateway gateway = GatewayDao.getInstance().selGatewayByUid(gatewayUid);
        if (gateway != null) {
            countryCode = gateway.getCountryCode();
            // A record holding the literal name "中国" is turned into the code "CN", so callers get
            // a code for that case.
            if ("中国".equals(countryCode)) {
                MyLogger.hlog().d("默认将中国转化为CN");
                countryCode = "CN";
            }
        }
        return countryCode;
    }

    public static void setSingleAc(String uid, boolean isSingle) {
        // Turning single-AC mode on also hides the home panel and resets both positions to 0.
        // Turning it off leaves the panel settings as they were.
        if (isSingle) {
            setHomeShow(uid, false, 0, 0);
        }
        putBoolean(getKey(uid, ALL_ONE_AC_SINGLE), isSingle);
    }

    public static boolean isSingleAc(String uid) {
        // Stored IR data for the current language overrides the saved flag. In that case the
        // result is whether its type equals 1.
        IrData irData = getIrData(uid);
        if (irData != null) {
            return irData.type == 1;
        } else {
            return getBoolean(getKey(uid, ALL_ONE_AC_SINGLE), false);
        }
    }

    /**
     * 保存状态装机后只保存一份红外码时
     */
    public static void saveIrData(IrData irdata, String uid) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(irdata);
            byte[] byteXjzh = bos.toByteArray();
            byteXjzh = ByteCipher.encrypt(byteXjzh);
            // The encrypted bytes become a String one char per byte (ISO-8859-1). getIrData
            // reverses this with getBytes in the same charset and then decrypts.
            String str = new String(byteXjzh, StandardCharsets.ISO_8859_1);
            putString(getIrKey(uid), str);
            oos.close();
            bos.close();
            // The language is recorded only after the data is put, so deleteIrData can later find
            // this language's key.
            saveIrLanguage(uid);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the current language is removed from the list, so the list does not point
            // at data that was never written.
            deleteIrLanguage(uid, PhoneUtil.getLocalLanguage(ViHomeApplication.getContext()));
            MyLogger.commLog().e(e);
        }
    }

    private static void saveIrLanguage(String gatewayUid) {
        List<String> list = getIrLanguages(gatewayUid);
        String localLanguage = PhoneUtil.getLocalLanguage(ViHomeApplication.getContext());
        // The list is kept free of duplicates, so each language key is cleared once on delete.
        if (!list.contains(localLanguage)) {
            list.add(localLanguage);
        }
        putString(getKey(gatewayUid, ALL_ONE_LANGUAGE), Json.get().toJson(list));
    }

    private static void deleteIrLanguage(String uid, String language) {
        List<String> list = getIrLanguages(uid);
        list.remove(language);
        putString(getKey(uid, ALL_ONE_LANGUAGE), Json.get().toJson(list));
    }

    private static List<String> getIrLanguages(String gatewayUid) {
        String irlanguages = getString(getKey(gatewayUid, ALL_ONE_LANGUAGE), "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(irlanguages)) {
            // A missing or empty preference gives an empty list that can still be changed, so the
            // callers' add and remove always work.
            list.addAll(Json.get().toList(irlanguages, String[].class));
        }
        return list;
    }

    /**
     * 获取装机后只保存的一份码
     */
    public static IrData getIrData(String gatewayUid) {
        IrData irdata = null;
        try {
            String str = getString(getIrKey(gatewayUid));
            // Returns null when nothing is stored for the current language. IO or class-not-found
            // errors are logged and also leave the result null.
            if (str == null) {
                return null;
            } else {
                byte[] byteYjzh = str.getBytes(StandardCharsets.ISO_8859_1);
                byteYjzh = ByteCipher.decrypt(byteYjzh);
                ByteArrayInputStream bis = new ByteArrayInputStream(byteYjzh);
                ObjectInputStream ois = new ObjectInputStream(bis);
                irdata = (IrData) ois.readObject();
                ois.close();
                bis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        return irdata;
    }

    /**
     * 获得红外码的Key，按当前语言区分
     */
    private static String getIrKey(String gatewayUid) {
        // Because the key includes the language, data saved while the phone was set to one
        // language reads as null after the phone switches to another, until it is saved again.
        return getKey(gatewayUid, ALL_ONE_KEY, PhoneUtil.getLocalLanguage(ViHomeApplication.getContext()));
    }

    /**
     * 删除码，清除语言缓存
     */
    public static void deleteIrData(String gatewayUid) {
        // Clears the key without a language suffix, then each language-specific key from the list,
        // and finally the list itself.
        clear(getKey(gatewayUid, ALL_ONE_KEY));
        List<String> list = getIrLanguages(gatewayUid);
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                clear(getKey(gatewayUid, ALL_ONE_KEY, list.get(i)));
            }
        }
        clear(getKey(gatewayUid, ALL_ONE_LANGUAGE));
    }

    /**
     * 设置回家是否开启界面
     */
    public static void setHomeShow(String uid, boolean isShow, int top, int bottom) {
        putBoolean(getKey(uid, ALL_ONE_HOME_SHOW), isShow);
        putInt(getKey(uid, ALL_ONE_HOME_SHOW_TOP), top);
        putInt(getKey(uid, ALL_ONE_HOME_SHOW_BOTTOM), bottom);
    }

    /**
     * 获取回家是否开启界面的状态
     */
    public static boolean isHomeShow(String uid) {
        return getBoolean(getKey(uid, ALL_ONE_HOME_SHOW), false);
    }

    /**
     * 获取开启界面顶部的位置
     */
    public static int getViewTop(String uid) {
        return getInt(getKey(uid, ALL_ONE_HOME_SHOW_TOP), 0);
    }

    /**
     * 获取开启界面底部的位置
     */
    public static int getViewBottom(String uid) {
        return getInt(getKey(uid, ALL_ONE_HOME_SHOW_BOTTOM), 0);
    }

    /**
     * 保存TLC红外控制的电源键的状态
     *
     * @param uid       网关uid
     * @param poiAndKey 电源键的status与key
     */
    public static void saveTvPower(String uid, String poiAndKey) {
        // Writes to its own per-gateway slot, separate from the IR data saved by saveIrData.
        putString(getKey(uid, ALL_ONE_TV_POWER_KEY), poiAndKey);
    }

    /**
     * 获取TLC红外控制的电源键的status与key
     *
     * @param uid 网关uid
     */
    public static AlloneControlData getTvPower(String uid) {
        String str = getString(getKey(uid, ALL_ONE_TV_POWER_KEY));
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Expects an integer, a space, then the key. For example "3 power" gives pos 3 and key
        // "power". A string with no space or a non-numeric prefix throws.
        int pos = Integer.parseInt(str.substring(0, str.lastIndexOf(" ")));
        String key = str.substring(str.lastIndexOf(" ") + 1);
        return new AlloneControlData(pos, key);
    }

    /**
     * 保存当前空调面板的状态
     *
     * @param uid    网关uid
     * @param string 空调面板状态字符串
     */
    public static void saveAcState(String uid, String string) {
        putString(getKey(uid, ALL_ONE_AC_STATE), string);
    }

    public static void saveAcState(String uid) {
        // Stores an empty string instead of removing the key; getAcState returns "" after either
        // this or delAcState.
        putString(getKey(uid, ALL_ONE_AC_STATE), "");
    }

    /**
     * 获取空调的面板状态
     *
     * @param uid 网关uid
     */
    public static String getAcState(String uid) {
        return getString(getKey(uid, ALL_ONE_AC_STATE), "");
    }

    public static void delAcState(String uid) {
        clear(getKey(uid, ALL_ONE_AC_STATE));
    }

    public static void setCountryCode(String gatewayUid, String countryCode, String countryName) {
        // Offline, this does nothing at all, and not even the local code is saved.
        if (!NetUtil.isNetworkEnable(ViHomeApplication.getContext())) {
            return;
        }
        ModifyHomeName api = new ModifyHomeName(ViHomeApplication.getContext()) {
            @Override
            public void onModifyHomeNameResult(String uid, long serial, int result) {
                // The local code is saved only when the server returns 0, so a failure leaves both
                // values unchanged. The country name is sent but never cached, and the home name
                // field goes out empty.
                if (result == 0) {
                    AlloneCache.setCountryCode(countryCode);
                }
                MyLogger.hlog().v("the uid is :" + uid + ", the result is:" + result);

            }
        };
        String userName = UserCache.getCurrentUserName(ViHomeApplication.getContext());
        api.startModifyHomeName(userName, gatewayUid, "", countryCode, countryName);
    }

}

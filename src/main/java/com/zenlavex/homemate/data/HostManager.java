/*
 * Keeps the address of the server currently in use in HostCache, reading and writing it through
 * the application context, and can fetch the host assigned to a user or family.
 * resetCurrentServerHost overwrites the cached address with HostCache.getServerHost.
 * obtainServerHost builds the lookup URL, issues an HTTP GET, parses the JSON reply and saves the
 * host it finds.
 */
package com.zenlavex.homemate.data;

import com.zenlavex.common.http.HttpResult;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.ServerUrls;
import com.zenlavex.homemate.model.base.HMHttpRequest;
import com.zenlavex.homemate.sharedPreferences.HomeMateCache;
import com.zenlavex.homemate.sharedPreferences.HostCache;
import com.zenlavex.homemate.util.StringUtil;

import org.json.JSONObject;

/**
 * 当前连接的服务器地址
 */
public class HostManager {

    public static String getCurrentServerHost() {
        return HostCache.getCurrentIDCServerHost(ViHomeApplication.getContext());
    }

    public static void saveCurrentServerHost(String host) {
        HostCache.saveCurrentIDCServerHost(ViHomeApplication.getContext(), host);
    }

    public static void resetCurrentServerHost() {
        HostCache.saveCurrentIDCServerHost(ViHomeApplication.getContext(), HostCache.getServerHost());
    }

    /**
     * 向lgs服务器请求分配给用户（家庭）的服务器（getHost），成功时记为当前服务器地址，连接服务器前调用（同步）。
     * 返回{"status":0,"result":{"data":{"host":...}}}
     *
     * @return 分配的服务器地址，失败时null，当前服务器地址不变
     */
    public static String obtainServerHost(String userName, String familyId) {
        // A null familyId goes into the URL as an empty string. Constant.SOURCE and the cached idc
        // from HomeMateCache go in alongside the user name.
        String url = ServerUrls.getHostUrl(Constant.SOURCE, HomeMateCache.getIdc(), null, null, null, userName, familyId == null ? "" : familyId);
        HttpResult result = new HMHttpRequest<>().get(url);
        if (result.getStatus() != 0) {
            MyLogger.kLog().w("getHost fail,status:" + result.getStatus());
            return null;
        }
        try {
            // A body that is not JSON, or one missing any of these keys, throws; the exception is
            // logged and the method falls through to return null. An empty host string also falls
            // through, without saving.
            String host = new JSONObject(result.getRawData()).getJSONObject("result").getJSONObject("data").getString("host");
            if (!StringUtil.isEmpty(host)) {
                saveCurrentServerHost(host);
                return host;
            }
        } catch (Exception e) {
            MyLogger.kLog().e(e);
        }
        return null;
    }
}

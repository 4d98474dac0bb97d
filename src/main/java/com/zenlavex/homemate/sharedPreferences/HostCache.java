/*
 * Caches server and gateway addresses in the shared "ViHome_SPF" preference file: the current IDC
 * host, a best server address with a fixed fallback host, a DNS domain host, per-gateway IPs and
 * ports, and per-user server hosts. Each saver and its getter build the same key through one
 * private helper, so a key format change stays in one place. Gateway IP lookups ask IpCache first
 * and read the preference file only when that returns nothing. Most methods serialize on the
 * "ViHome_SPF" literal, which Java interns, so every block locking that literal in the process
 * shares one monitor; the IDC host and user host methods take no lock.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sg.ixrebex.AppSettings;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.data.IpCache;

/**
 * 服务器地址的缓存，包括DNS域名地址缓存、当前服务器地址、某个家的服务器地址
 */
public class HostCache {

    private static final String TAG = "HostCache";
    private static final String IP_SERVER = "ZenlavexServerIp";

    private static final String CURRENT_IDC_SERVER_HOST = "CURRENT_IDC_SERVER_HOST";

    /**
     * 缓存的网关IP
     */
    private static final String IP = "gatewayIp";
    /**
     * 缓存的网关端口号
     */
    private static final String PORT = "gatewayPort";

    private static final String KEY_RECORD_DNS = "HomeMate_RECORD_DNS";
    private static final String DNS_HOST = "dnsDommainHost";

    /**
     * 设置当前的服务器地址
     *
     * @param context
     * @param currentServerHost
     */
    public static void saveCurrentIDCServerHost(Context context, String currentServerHost) {
        // A null context or empty host returns early and leaves any earlier value in place rather
        // than clearing it.
        if (context == null || TextUtils.isEmpty(currentServerHost)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CURRENT_IDC_SERVER_HOST, currentServerHost);
        // commit writes synchronously, so a getCurrentIDCServerHost call right after this sees the
        // new host.
        editor.commit();
    }

    /**
     * 获取当前的服务器地址
     *
     * @param context 上下文
     * @return
     */
    public static String getCurrentIDCServerHost(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            // Returns null, not a default host, when nothing was saved, unlike getServerHost.
            String currentServerHost = sp.getString(CURRENT_IDC_SERVER_HOST, null);
            return currentServerHost;
        }
        return null;
    }

    /**
     * 获取服务器地址的缓存
     *
     * @return
     */
    public static String getServerHost() {
        // Uses the application context, so callers pass none; without it the fixed fallback host
        // is returned instead of null.
        Context context = ViHomeApplication.getAppContext();
        if (context == null) {
            return AppSettings.get("homemate.server.host");
        } else {
            // Same monitor as saveServerHost, so this read does not interleave with that write
            // inside the process.
            synchronized ("ViHome_SPF") {
                SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
                // Reads the key written by saveServerHost; before any save the fixed fallback host
                // comes back, so the result is never null.
                String dnsDomainHost = sp.getString(getServerKey(), AppSettings.get("homemate.server.host"));
                return dnsDomainHost;
            }
        }
    }

    /**
     * 保存域名DNS服务器IP地址缓存
     *
     * @param context
     * @param host    域名地址
     */
    public static void saveDNSHost(Context context, String host) {
        MyLogger.commLog().d("saveDNSHost()-host=" + host);
        // A null context is replaced by the application context, and the method gives up only if
        // that is also null.
        if (context == null) {
            context = ViHomeApplication.getAppContext();
            MyLogger.commLog().w("saveDNSHost()-context is null,reobtain from application:"
                    + context);
            if (context == null) {
                return;
            }
        }
        // An empty host is ignored, so getDNSHost keeps returning its earlier value or its
        // default.
        if (StringUtil.isEmpty(host)) {
            return;
        }
        synchronized ("ViHome_SPF") {
            SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(getDNSHostKey(), host);
            editor.commit();
        }
    }

    /**
     * 获取域名DNS服务器IP地址缓存
     */
    public static String getDNSHost(Context context) {
        // Same context fallback as saveDNSHost; null is returned only when no context can be
        // obtained at all.
        if (context == null) {
            context = ViHomeApplication.getAppContext();
            MyLogger.commLog().w("getDNSHost()-context is null,reobtain from application:" + context);
            if (context == null) {
                return null;
            }
        }
        synchronized ("ViHome_SPF") {
            SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                    Context.MODE_PRIVATE);
            // Uses the same fallback host as getServerHost, so a DNS host that was never saved and
            // one saved equal to the fallback read the same.
            String dnsDomainHost = sp.getString(getDNSHostKey(), AppSettings.get("homemate.server.host"));
            return dnsDomainHost;
        }
    }

    /**
     * DNS域名地址缓存的Key值
     *
     * @return
     */
    private static String getDNSHostKey() {
        return DNS_HOST;
    }

    /**
     * Key shared by saveServerHost and getServerHost; it differs from DNS_HOST, so the best server
     * address and the DNS host are stored independently.
     */
    private static String getServerKey() {
        return "ZenlavexServerBestIP";
    }

    /**
     * 缓存IP
     *
     * @param ipAddress 要缓存的IP
     */
    public static void saveServerHost(String ipAddress) {
        MyLogger.commLog().d("saveServerHost()-ip=" + ipAddress);
        Context context = ViHomeApplication.getAppContext();
        // Missing application context or an empty address skips the write and keeps the previous
        // value.
        if (context == null || StringUtil.isEmpty(ipAddress)) {
            return;
        }
        synchronized ("ViHome_SPF") {
            SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(getServerKey(), ipAddress);
            editor.commit();
        }
    }

    /**
     * 获取缓存的网关/路由器IP
     *
     * @param context Context If here is null ,will reobtain Context from the application
     * @param uid     要获取IP的网关/路由器的UID gateway's uid
     * @return 返回获取到的IP address
     */
    public static String getGatewayIp(Context context, String uid) {
        MyLogger.commLog().d("uid=" + uid);
        if (context == null) {
            context = ViHomeApplication.getAppContext();
            MyLogger.commLog().w("context is null,reobtain from application:" + context);
            if (context == null) {
                return null;
            }
        }
        // An empty uid returns null before IpCache is asked.
        if (StringUtil.isEmpty(uid)) {
            return null;
        }
        // A non-empty IpCache answer wins even when the preference file holds a different IP for
        // the same uid.
        String ip = IpCache.getGatewayIp(context, uid);
        if (!StringUtil.isEmpty(ip)) {
            return ip;
        }
        MyLogger.kLog().w("Could not get ip from IpCache");

        synchronized ("ViHome_SPF") {
            SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                    Context.MODE_PRIVATE);
            // Key is the uid followed by "gatewayIp", e.g. uid "abc" gives "abcgatewayIp"; null
            // when the key is absent.
            String cachedIp = sp.getString(getKey(uid, IP), null);
            return cachedIp;
        }
    }

    /**
     * 获取缓存的网关/路由器设置监听的端口号
     *
     * @param context Context
     * @param uid     要获取IP的网关/路由器的UID gateway's uid
     * @return 返回获取到的Port
     */
    public static int getGatewayPort(Context context, String uid) {
        // Missing context or uid yields 10260, while a valid call for a uid with no stored port
        // yields 10002, so the two fallbacks differ.
        if (context == null || StringUtil.isEmpty(uid)) {
            return 10260;
        }

        synchronized ("ViHome_SPF") {
            SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                    Context.MODE_PRIVATE);
            int port = sp.getInt(getKey(uid, PORT), AppSettings.getInt("hub.tcp.port"));
            return port;
        }
    }

    /**
     * 获取Key
     *
     * @param uid
     * @param postfix
     * @return
     */
    private static String getKey(String uid, String postfix) {
        // Plain concatenation with no separator: uid "ab" with PORT gives "abgatewayPort".
        return (uid + postfix);
    }

    /**
     * 缓存用户访问的服务器主机地址，key：uid和sessionId
     *
     * @param context 上下文
     * @param uid     用户文档的uid或sessionId
     * @param host    服务器主机地址
     */
    public static void saveUserServerHost(Context context, String uid, String host) {
        // Any missing argument skips the write; an earlier host for the uid stays.
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(host)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Key is "serverHost_" plus the uid or session id, e.g. "s1" gives "serverHost_s1".
        editor.putString(getUserServerHostKey(uid), host);
        editor.commit();
    }

    /**
     * 获取用户缓存的服务器主机地址
     *
     * @param context 上下文
     * @param uid     用户文档的uid或sessionId
     * @return 服务器主机地址
     */
    public static String getUserServerHost(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
        // Null when no host was saved for this uid or session id.
        String host = sp.getString(getUserServerHostKey(uid), null);
        return host;
    }

    /**
     * 获取用户访问的服务器主机地址存储的key
     *
     * @param uid 用户文档的uid或sessionId
     * @return
     */
    private static String getUserServerHostKey(String uid) {
        return "serverHost_" + uid;
    }
}

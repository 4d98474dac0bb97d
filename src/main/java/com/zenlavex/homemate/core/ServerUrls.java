/*
 * Builds the URLs the app uses to reach its servers. Base addresses and page links are read once
 * from AppSettings when the class loads. The getters then swap the configured API host
 * (homemateHost) for the host HostManager reports at call time. When that host is an IP address,
 * adaptUrl and toHttpUrl also switch https to http, while replaceHost and getValidBaseUrl leave
 * the configured host in place. Query strings come from buildUrlWithParams, and two helpers use it
 * to make blocking GET calls that pull a token or a registration code out of the JSON reply.
 */
package com.zenlavex.homemate.core;

import android.text.TextUtils;

import com.sg.ixrebex.AppSettings;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.HostManager;
import com.zenlavex.homemate.model.base.HMHttpRequest;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 服务器地址
 */
public class ServerUrls {

    /**
     * Each value is read from AppSettings once, at class load, so these constants always hold the
     * configured host; code that must follow the current server goes through the host-swapping
     * getters below.
     */
    public static final String lgsBaseUrl = AppSettings.get("homemate.url.lgs");
    public static final String homemateBaseUrl = AppSettings.get("homemate.url.api");
    public static final String homemateHttpBaseUrl = AppSettings.get("homemate.url.api.http");
    public static final String homemateHost = AppSettings.get("homemate.host.api");
    private static final String defaultDnsHost = AppSettings.get("homemate.host.dns");
    public static final String mixpadUrlFormat = AppSettings.get("homemate.url.mixpad");
    public static final String mixpadTestUrl = AppSettings.get("homemate.url.mixpad.test");
    public static final String intercomUrlFormat = AppSettings.get("homemate.url.intercom");
    private static final String logUrlFormat = AppSettings.get("homemate.url.log");
    public static final String youzanBaseUrl = AppSettings.get("homemate.url.youzan");
    public static final String goodsListUrl = homemateBaseUrl + "goodsItem/queryListInfo";
    public static final String advInfoUrl = homemateBaseUrl + "getAdvInfo";
    public static final String aparcarBaseUrl = AppSettings.get("homemate.url.aparcar");
    public static final String homemate2BaseUrl = AppSettings.get("homemate.url.api2");
    private static final String wwwHost = AppSettings.get("homemate.host.www");
    /**
     * Filled by String.format with an int article id and, in the content variant, a string that is
     * inserted without encoding.
     */
    public static final String articleUrlFormat = "http://" + wwwHost + "/software/365.html?id=%d";
    public static final String articleUrlWithContentFormat = "http://" + wwwHost + "/software/365.html?id=%d&content=%s";
    public static final String formaldehydeUrl = homemateBaseUrl + "about/formaldehyde.html";//甲醛知识

    /**
     * FAQ pages per language code, served from the www host over https, while the article links
     * above use http.
     */
    public static final String cocoFaqUrlZh = "https://" + wwwHost + "/software/COCOFAQ_ZH.html";
    public static final String cocoFaqUrlEn = "https://" + wwwHost + "/software/COCOFAQ_EN.html";
    public static final String cocoFaqUrlDe = "https://" + wwwHost + "/software/COCOFAQ_DE.html";
    public static final String cocoFaqUrlCn = "https://" + wwwHost + "/software/COCOFAQ_CN.html";
    public static final String buttonHelpUrlEn = homemateBaseUrl + "button_en.html";//按钮介绍页面-英语

    public static final String tempHumCnUrl = homemateBaseUrl + "temp_hum_cn.html";//温湿度传感器介绍页面-中文
    public static final String tempHumZhUrl = homemateBaseUrl + "temp_hum_zh.html";//温湿度传感器介绍页面-繁体
    public static final String tempHumEnUrl = homemateBaseUrl + "temp_hum_en.html";//温湿度传感器介绍页面-英语

    public static final String smokeCnUrl = homemateBaseUrl + "smoke_cn.html";//烟雾报警器介绍页面-中文
    public static final String smokeZhUrl = homemateBaseUrl + "smoke_zh.html";//烟雾报警器介绍页面-繁体
    public static final String smokeEnUrl = homemateBaseUrl + "smoke_en.html";//烟雾报警器介绍页面-英语

    public static final String coCnUrl = homemateBaseUrl + "co_cn.html";//一氧化碳传感器介绍页面-中文
    public static final String coZhUrl = homemateBaseUrl + "co_zh.html";//一氧化碳传感器介绍页面-繁体
    public static final String coEnUrl = homemateBaseUrl + "co_en.html";//一氧化碳传感器介绍页面-英语

    public static final String gasCnUrl = homemateBaseUrl + "gas_cn.html";//可燃气体传感器介绍页面-中文
    public static final String gasZhUrl = homemateBaseUrl + "gas_zh.html";//可燃气体传感器介绍页面-繁体
    public static final String gasEnUrl = homemateBaseUrl + "gas_en.html";//可燃气体传感器介绍页面-英语

    public static final String waterCnUrl = homemateBaseUrl + "water_cn.html";//漏水传感器介绍页面-中文
    public static final String waterZhUrl = homemateBaseUrl + "water_zh.html";//漏水传感器介绍页面-繁体
    public static final String waterEnUrl = homemateBaseUrl + "water_en.html";//漏水传感器介绍页面-英语

    public static final String buttonCnUrl = homemateBaseUrl + "button_cn.html";//按钮介绍页面-中文
    public static final String buttonZhUrl = homemateBaseUrl + "button_zh.html";//按钮介绍页面-繁体


    /**
     * Builds the host-lookup request on the lgs base. Null location and user strings become empty
     * first, so urlEncode never receives null; the province value is sent under the name state.
     */
    public static String getHostUrl(String source, int idc, String country, String province, String city, String userName, String familyId) {
        if (province == null) {
            province = "";
        }
        if (city == null) {
            city = "";
        }
        if (userName == null) {
            userName = "";
        }
        if (country == null) {
            country = "";
        }
        StringBuilder builder = new StringBuilder(lgsBaseUrl);
        builder.append("getHost?");
        builder.append("source=")
                .append(source)
                .append("&idc=")
                .append(idc)
                .append("&country=")
                .append(urlEncode(country))
                .append("&state=")
                .append(urlEncode(province))
                .append("&city=")
                .append(urlEncode(city))
                .append("&userName=")
                .append(urlEncode(userName))
                .append("&familyFlag=")
                .append("1")
                .append("&familyId=" + familyId);
        return builder.toString();
    }

    /**
     * Uses the configured base URL, not the current host; pass the result through adaptUrl to
     * follow HostManager.
     */
    public static String buildHomemateUrl(String path, Map<String, String> params) {
        return buildUrlWithParams(new StringBuffer().append(homemateBaseUrl).append(path).toString(), params);
    }

    /**
     * Gives homemateBase + "getToken?familyId=<encoded id>"; getAccessToken fetches this URL.
     */
    public static String getTokenUrl(String familyId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("familyId", familyId);
        StringBuilder sb = new StringBuilder(homemateBaseUrl);
        sb.append("getToken");
        return buildUrlWithParams(sb.toString(), params);
    }

    /**
     * Same pattern as getTokenUrl with the path regist and a phone parameter; used by
     * getRegistCode.
     */
    public static String getRegistUrl(String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        StringBuilder sb = new StringBuilder(homemateBaseUrl);
        sb.append("regist");
        String toeknUrl = buildUrlWithParams(sb.toString(), params);
        return toeknUrl;
    }

    /**
     * An empty or missing current host counts as not numeric, so callers keep the configured named
     * host.
     */
    public static boolean isCurrentHostNumeric() {
        String host = HostManager.getCurrentServerHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return isNumericHost(host);
    }

    /**
     * If UTF-8 is reported unsupported, the input is returned unencoded after printing the stack
     * trace.
     */
    private static String urlEncode(String str) {
        try {
            str = URLEncoder.encode(str.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Substitutes the current host into the https base without checking whether that host is an IP
     * address.
     */
    public static String getBaseUrl() {
        String host = HostManager.getCurrentServerHost();
        if (!TextUtils.isEmpty(host)) {
            return homemateBaseUrl.replace(homemateHost, host);
        }
        return homemateBaseUrl;
    }

    public static String getHttpBaseUrl() {
        String host = HostManager.getCurrentServerHost();
        if (!TextUtils.isEmpty(host)) {
            return homemateHttpBaseUrl.replace(homemateHost, host);
        }
        return homemateHttpBaseUrl;
    }

    public static String getValidBaseUrl() {
        String host = HostManager.getCurrentServerHost();
        if (!TextUtils.isEmpty(host) && !isNumericHost(host)) {
            return homemateBaseUrl.replace(homemateHost, host);
        }
        return homemateBaseUrl;
    }

    public static String toHttpUrl(String baseUrl) {
        String host = HostManager.getCurrentServerHost();
        if (!TextUtils.isEmpty(host)) {
            return baseUrl.replace(homemateHost, host).replace("https://", "http://");
        }
        return baseUrl;
    }

    public static String replaceHost(String baseUrl) {
        String host = HostManager.getCurrentServerHost();
        if (!TextUtils.isEmpty(host) && !isNumericHost(host)) {
            return baseUrl.replace(homemateHost, host);
        }
        return baseUrl;
    }

    // A numeric (IP) host is reached over plain http, a named host keeps https.
    public static String adaptUrl(String url) {
        if (!StringUtil.isEmpty(url)) {
            if (isCurrentHostNumeric()) {
                url = ServerUrls.toHttpUrl(url);
            } else {
                url = ServerUrls.replaceHost(url);
            }
        }
        return url;
    }
    /**
     * Host used to fill the intercom, log and mixpad formats: the cached record domain from
     * UserCache if it is set, otherwise the configured default DNS host.
     */
    private static String getRecordDns() {
        String hostName = UserCache.getRecordDns();
        MyLogger.kLog().v("获取本地缓存使用记录域名recordDns:" + hostName);
        if (TextUtils.isEmpty(hostName)) {
            return defaultDnsHost;
        }
        return hostName;
    }

    public static String getIntercomUrl() {
        return String.format(intercomUrlFormat, getRecordDns());
    }

    public static String getLogUrl() {
        return String.format(logUrlFormat, getRecordDns());
    }

    /**
     * Makes a blocking GET to the token URL, so it must not run on the main thread. It expects
     * result.data.accessToken in the reply; a network error, bad JSON or a missing key is logged
     * and yields null.
     */
    public static String getAccessToken(String familyId) {
        String accessToken = null;
        String tokenUrl = getTokenUrl(familyId);
        try {
            String responseData = new HMHttpRequest<>().get(tokenUrl).getRawData();
            JSONObject resultJso = new JSONObject(responseData);
            JSONObject jso = resultJso.getJSONObject("result").getJSONObject("data");
            accessToken = jso.getString("accessToken");
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
        return accessToken;
    }

    /**
     * Same flow as getAccessToken, but it reads result.code; any failure is logged and returns
     * null.
     */
    public static String getRegistCode(String phone) {
        String code = null;
        String tokenUrl = getRegistUrl(phone);
        try {
            String responseData = new HMHttpRequest<>().get(tokenUrl).getRawData();
            JSONObject resultJso = new JSONObject(responseData);
            JSONObject jso = resultJso.getJSONObject("result");
            code = jso.getString("code");
        } catch (Exception e) {
            MyLogger.commLog().e(e);
        }
        return code;
    }

    public static String getMixpadUrl() {
        return String.format(mixpadUrlFormat, getRecordDns());
    }

    public static boolean isNumericHost(String host) {
        String[] strs = host.split("\\.");
        if (strs.length > 0) {
            for (String part : strs) {
                try {
                    Integer.valueOf(part);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Always appends ?, so an empty map gives the URL followed by a bare ?. Parameter order
     * follows the map's iteration order, which a HashMap does not fix.
     */
    public static String buildUrlWithParams(String url, Map<String, String> params) {
        StringBuffer buf = new StringBuffer();
        buf.append(url).append("?");
        int count = 0;
        int size = params.size();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Only values are encoded; keys are written as given, and a null value is appended as
            // the text null.
            buf.append(entry.getKey()).append("=").append(entry.getValue() == null ? null : urlEncode(entry.getValue()));
            count++;
            // Puts & after every entry but the last. For two entries, count is 1 after the first,
            // so & is added, and 2 after the second, so nothing more is added.
            if (size > count) {
                buf.append("&");
            }
        }
        return buf.toString();
    }

}

package com.zenlavex.homemate.model.user;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.ImageInfo;
import com.zenlavex.homemate.util.NetworkUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a new image for an account, a family, or a custom scene, room or device entry as an HTTP
 * POST, and reports the outcome through the abstract onModifyAccountIconResult. The three public
 * builders fill RequestParams and pass them to modifyIcon with an endpoint and a timeout.
 * modifyIcon decides how to read the reply by comparing that endpoint with the URL constants. All
 * three uploads share the same hook, so a subclass can tell which upload finished only from its
 * own context.
 */
public abstract class ModifyAvatar {

    // 值为1时是场景
    public static final int TABLE_TYPE_SCENE = 1;
    //    值为2时是房间
    public static final int TABLE_TYPE_ROOM = 2;
    //    值为3时是设备
    public static final int TABLE_TYPE_DEVICE = 3;

    public static final String URL_ACCOUNT_ICON = "https://api.example/modifyAccountIcon";

    public static final String URL_FAMILY_ICON = "https://api.example/modifyFamilyIcon";

    public static final String URL_SCENE_ICON = "https://api.example/setCustomImage";

    /**
     * Account upload with a 60 second timeout. If the file cannot be opened, the exception is
     * logged and the request is still sent, without the data field.
     */
    public void modifyAccountIcon(String source, String userName, String sessionId, String picType, File data, String md5) {
        RequestParams params = new RequestParams();
        params.put("Content-Type", "multipart/form-data");
        params.put("source", source);
        params.put("userName", userName);
        params.put("sessionId", sessionId);
        params.put("picType", picType);
        try {
            params.put("data", data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        params.put("md5", md5);
        modifyIcon(URL_ACCOUNT_ICON, params, 60 * 1000);
    }

    public void modifyFamilyIcon(String accountId, String sessionId, File data, String md5) {
        RequestParams params = new RequestParams();
        // The accountId argument is sent as the familyId field.
        params.put("familyId", accountId);
        params.put("sessionId", sessionId);
        try {
            params.put("data", data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        params.put("md5", md5);
        modifyIcon(URL_FAMILY_ICON, params, 60 * 1000);
    }

    /**
     * Custom image upload with a 30 second timeout; tableType takes one of the TABLE_TYPE
     * constants above.
     */
    public void modifySceneIcon(String source, String userId, String familyId, String sessionId, int tableType, String customId,
                                String picType, File data, String md5) {
        RequestParams params = new RequestParams();
        params.put("Content-Type", "multipart/form-data");
        params.put("source", source);
        params.put("userId", userId);
        params.put("familyId", familyId);
        params.put("sessionId", sessionId);
        params.put("tableType", tableType);
        params.put("customId", customId);
        params.put("picType", picType);
        try {
            params.put("data", data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
        params.put("md5", md5);
        modifyIcon(URL_SCENE_ICON, params, 30 * 1000);
    }

    /**
     * A new client is created for every call. url is final because the callback compares it with
     * the constants to choose how to read the reply.
     */
    public void modifyIcon(final String url, RequestParams params, int timeout) {
        // params hold the sessionId, so only the url is logged
        MyLogger.kLog().d("url:" + url);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(timeout);
        asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                MyLogger.commLog().i("接口访问成功，statusCode为：" + statusCode);
                String resultStr = new String(responseBody);
                MyLogger.commLog().i(resultStr);
                // Defaults reported when the body is not valid JSON: error code 1 with an empty
                // file and an empty message.
                int errorCode = 1;
                String file = "";
                String errorMessage = "";
                // An empty body ends early with error code 1.
                if (resultStr.length() == 0) {
                    onModifyAccountIconResult("", 1, "");
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(resultStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyLogger.commLog().e(e);
                }
                if (jsonObject != null) {
                    // Family replies carry the image under pic. It is read with optString, so a
                    // missing pic gives an empty string instead of an exception. This match
                    // ignores case, while the scene match below does not.
                    if (url.equalsIgnoreCase(URL_FAMILY_ICON)) {
                        try {
                            errorCode = jsonObject.getInt("errorCode");
                            file = jsonObject.optString("pic");
                            errorMessage = jsonObject.getString("errorMessage");
                            MyLogger.commLog().i(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyLogger.commLog().e(e);
                        }
                    } else if (url.equals(URL_SCENE_ICON)) {
                        try {
                            errorCode = jsonObject.getInt("errorCode");
                            // Scene replies nest the image in an imageInfo JSON string, which Gson
                            // parses into ImageInfo, and its image URL becomes file. A missing
                            // imageInfo gives an empty string, for which Gson returns null, so
                            // file stays empty.
                            String sImageInfo = jsonObject.optString("imageInfo");
                            Gson gson = new Gson();
                            ImageInfo imageInfo = gson.fromJson(sImageInfo, ImageInfo.class);
                            if (imageInfo != null) {
                                file = imageInfo.getImageURL();
                            }
                            errorMessage = jsonObject.getString("errorMessage");
                            MyLogger.commLog().i(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyLogger.commLog().e(e);
                        }

                    } else {
                        try {
                            // Account replies carry the path under file. A missing field stops the
                            // reads at that point, so the fields already read keep their values
                            // and the rest keep their defaults.
                            errorCode = jsonObject.getInt("errorCode");
                            file = jsonObject.getString("file");
                            errorMessage = jsonObject.getString("errorMessage");
                            MyLogger.commLog().i(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyLogger.commLog().e(e);
                        }
                    }
                }
                onModifyAccountIconResult(file, errorCode, errorMessage);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyLogger.commLog().i("接口访问失败，statusCode为：" + statusCode);
                // Reports 10319 only when the device has no network and the status is not 500;
                // every other failure, including a 500, reports 1. For example, offline with
                // status 0 gives 10319, and online with status 404 gives 1.
                if (!NetworkUtil.isNetworkAvailable(ViHomeApplication.getContext())
                        && statusCode != 500) {
                    onModifyAccountIconResult("", 10319, "");
                    return;
                }
                onModifyAccountIconResult("", 1, "");
            }
        });
    }


    /**
     * Shared result hook for all three uploads. It receives the image path or URL, an error code
     * and a message, with empty strings on failure.
     */
    public abstract void onModifyAccountIconResult(String file, int errorCode, String errorMessage);
}

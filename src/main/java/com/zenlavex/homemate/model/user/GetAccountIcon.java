package com.zenlavex.homemate.model.user;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zenlavex.homemate.common.lib.log.MyLogger;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches an account's icon with an HTTP POST and reports the outcome through the abstract
 * onGetAccountIconResult. startGetAccountIcon creates a fresh client and keeps it in a field, so
 * that cancelRequest can abort its requests. The response callback parses the JSON body into a
 * file value, an error code and a message. cancelRequest has nothing to cancel until
 * startGetAccountIcon has run.
 */
public abstract class GetAccountIcon {
    /**
     * Replaced on every start, so cancelRequest reaches only the most recent client, and it does
     * nothing before the first start.
     */
    private AsyncHttpClient mAsyncHttpClient;

    public void cancelRequest() {
        MyLogger.kLog().d("Cancel all request.");
        if (mAsyncHttpClient != null) {
            mAsyncHttpClient.cancelAllRequests(true);
        }
    }

    public void startGetAccountIcon(String source, String userName, String sessionId) {
        mAsyncHttpClient = new AsyncHttpClient();
        // Requests give up after 20 seconds, which then ends in onFailure.
        mAsyncHttpClient.setTimeout(20 * 1000);
        RequestParams params = new RequestParams();
        params.put("source", source);
        params.put("userName", userName);
        params.put("sessionId", sessionId);
        // sessionId is left out of the log
        MyLogger.commLog().d("params:source=" + source + ",userName=" + userName);
        mAsyncHttpClient.post("https://api.example/getAccountIcon", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String resultStr = new String(responseBody);
                MyLogger.commLog().i(resultStr);
                // Defaults reported when the body is not valid JSON: error code 1 with an empty
                // file and an empty message.
                int errorCode = 1;
                String file = "";
                String errorMessage = "";
                // An empty body ends early with error code 1.
                if (resultStr.length() == 0) {
                    onGetAccountIconResult("", 1, "");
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
                    try {
                        // Fields are read in order, so if errorCode parses but file is missing,
                        // the real errorCode is reported with an empty file and an empty message.
                        errorCode = jsonObject.getInt("errorCode");
                        file = jsonObject.getString("file");
                        errorMessage = jsonObject.getString("errorMessage");
                        MyLogger.commLog().i(errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyLogger.commLog().e(e);
                    }
                }
                onGetAccountIconResult(file, errorCode, errorMessage);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyLogger.commLog().i("接口访问失败，statusCode为：" + statusCode);
                // Any HTTP or transport failure is reported as error code 10258 with empty
                // strings, whatever the status code.
                onGetAccountIconResult("", 10258, "");
            }
        });
    }


    /**
     * Receives the icon file value, an error code and a message, both after a parsed reply and
     * after a failure.
     */
    public abstract void onGetAccountIconResult(String file, int errorCode, String errorMessage);
}

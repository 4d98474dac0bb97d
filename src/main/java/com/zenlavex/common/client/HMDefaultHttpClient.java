/*
 * Implements IHttpClient on top of OkHttp and reports results on the Android main thread. get and
 * post enqueue the call, and OkHttp runs the result callbacks on its own threads. Those callbacks
 * only read the body, or pick a failure code, and post a message to responseHandler. handleMessage
 * then parses the JSON, takes a numeric status from it, and calls onSuccess when the status is 0
 * or onFail otherwise. The synchronous get(url, params) and uploadImage skip the handler: they
 * block and return an HttpResult directly. Both the query string and the JSON body leave out the
 * control keys Content-Type and Encoding.
 */
package com.zenlavex.common.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.IHttpClient;
import com.zenlavex.common.http.NetWorkException;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.parser.Json;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class HMDefaultHttpClient implements IHttpClient, Handler.Callback {
    /**
     * The two message codes posted to responseHandler: a body was received, or the request failed
     * before any body could be read.
     */
    private static final int WHAT_HTTP_RESPONSE = 1;
    private static final int WHAT_HTTP_FAIL = 2;
    /**
     * Bundle key under which callbackFail stores the error text for handleMessage.
     */
    private static final String KEY_ERR_MSG = "errMsg";

    /**
     * Value in seconds used by the no-argument constructor for the connect, read and whole-call
     * timeouts.
     */
    private static final int TIMEOUT = 8;
    private final OkHttpClient okHttpClient;
    /**
     * Every get, post and uploadImage call overwrites this field, so it holds only the most recent
     * call.
     */
    private Call httpCall;

    /**
     * Because this handler is bound to the main looper, handleMessage, and through it every
     * HttpCallBack, runs on the main thread.
     */
    private Handler responseHandler = new Handler(Looper.getMainLooper(), this);


    /**
     * Builds a client with an 8-second timeout, an interceptor that adds a header, and an event
     * listener that only logs.
     */
    public HMDefaultHttpClient() {
        // Create a new client and specify the timeout
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS) //连接超时
                .readTimeout(TIMEOUT, TimeUnit.SECONDS) //读超时
                .callTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();

                        // Every outgoing request carries a Connection: keep-alive header. The
                        // request itself is otherwise unchanged.
                        Request request = originalRequest.newBuilder()
                                .addHeader("Connection", "keep-alive")
                                .build();

                        Response response = chain.proceed(request);
                        return response;
                    }
                })
                .eventListener(new EventListener() {
                    // Each listener hook calls super first and logs only when logging is enabled.
                    // None of them changes how the call proceeds.
                    @Override
                    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
                        super.connectStart(call, inetSocketAddress, proxy);
                        if (MyLogger.isLogEnable()) {
                            MyLogger.kLog().d("Start connect." +
                                    "call:" + call + "," +
                                    "inetSocketAddress:" + inetSocketAddress);
                        }
                    }

                    @Override
                    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
                        super.connectEnd(call, inetSocketAddress, proxy, protocol);
                        if (MyLogger.isLogEnable()) {
                            MyLogger.kLog().d("End connect." +
                                    "call:" + call + "," +
                                    "inetSocketAddress:" + inetSocketAddress);
                        }
                    }

                    @Override
                    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
                        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
                        if (MyLogger.isLogEnable()) {
                            // The exception is printed only when it is present, then a warning
                            // with the call and address is logged.
                            if (null != ioe) {
                                ioe.printStackTrace();
                            }
                            MyLogger.kLog().w("Fail connect." +
                                    "call:" + call + "," +
                                    "inetSocketAddress:" + inetSocketAddress);
                        }
                    }

                    @Override
                    public void callStart(Call call) {
                        super.callStart(call);
                        if (MyLogger.isLogEnable()) {
                            MyLogger.kLog().d("Call start." +
                                    "call:" + call);
                        }
                    }

                    @Override
                    public void callEnd(Call call) {
                        super.callEnd(call);
                        if (MyLogger.isLogEnable()) {
                            MyLogger.kLog().d("Call end." +
                                    "call:" + call);
                        }
                    }

                    @Override
                    public void callFailed(Call call, IOException ioe) {
                        super.callFailed(call, ioe);
                        if (MyLogger.isLogEnable()) {
                            if (null != ioe) {
                                ioe.printStackTrace();
                            }
                            MyLogger.kLog().d("Call fail." +
                                    "call:" + call);
                        }
                    }
                })
                .build();
    }

    /**
     * Builds the same client as the no-argument constructor but uses the caller's timeout in
     * seconds for all three limits. Any change to one constructor's builder chain has to be copied
     * to the other.
     */
    public HMDefaultHttpClient(int timeout) {
        // Create a new client and specify the timeout
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS) //连接超时
                .readTimeout(timeout, TimeUnit.SECONDS) //读超时
                .callTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();

                        Request request = originalRequest.newBuilder()
                                .addHeader("Connection", "keep-alive")
                                .build();

                        Response response = chain.proceed(request);
                        return response;
                    }
                })
                .eventListener(new EventListener() {
                    @Override
                    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
                        super.connectStart(call, inetSocketAddress, proxy);
                        if (MyLogger.isLogEnable()) {
                            MyLogger.kLog().d("Start connect." +
                                    "call:" + call + "," +
                                    "inetSocketAddress:" + inetSocketAddress);
                        }
                    }

                    @Override
                    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
                        super.connectEnd(call, inetSocketAddress, proxy, protocol);
                        if (MyLogger.isLogEnable()) {
                            MyLogger.kLog().d("End connect." +
                                    "call:" + call + "," +
                                    "inetSocketAddress:" + inetSocketAddress);
                        }
                    }

                    @Override
                    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
                        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
                        if (MyLogger.isLogEnable()) {
                            if (null != ioe) {
                                ioe.printStackTrace();
                            }
                            MyLogger.kLog().w("Fail connect." +
                                    "call:" + call + "," +
                                    "inetSocketAddress:" + inetSocketAddress);
                        }
                    }

                    @Override
                    public void callStart(Call call) {
                        super.callStart(call);
                        if (MyLogger.isLogEnable()) {
                            MyLogger.kLog().d("Call start." +
                                    "call:" + call);
                        }
                    }

                    @Override
                    public void callEnd(Call call) {
                        super.callEnd(call);
                        if (MyLogger.isLogEnable()) {
                            MyLogger.kLog().d("Call end." +
                                    "call:" + call);
                        }
                    }

                    @Override
                    public void callFailed(Call call, IOException ioe) {
                        super.callFailed(call, ioe);
                        if (MyLogger.isLogEnable()) {
                            if (null != ioe) {
                                ioe.printStackTrace();
                            }
                            MyLogger.kLog().d("Call fail." +
                                    "call:" + call);
                        }
                    }
                })
                .build();
    }

    /**
     * 获取Http请求拼接后Url.
     */
    private String getCompleteUrl(String url, Bundle params) {
        StringBuilder httpBuilder = new StringBuilder();
        httpBuilder.append(url);
        // 开始拼接参数
        httpBuilder.append("?");

        // Keys are visited in the Bundle's key-set order. Empty keys and the control keys are
        // skipped, and each value is URL-encoded as UTF-8 and followed by "&".
        Iterator<String> iterator = params.keySet().iterator();
        String key;
        String paramValue;
        while (iterator.hasNext()) {
            key = iterator.next();
            try {
                if (isHMParam(key)) {
                    paramValue = URLEncoder.encode(params.getString(key), "utf-8");
                    httpBuilder.append(key);
                    httpBuilder.append("=");
                    httpBuilder.append(paramValue);
                    httpBuilder.append("&");
                }
            } catch (UnsupportedEncodingException e) {
                MyLogger.hlog().e(e);
            }
        }
        // 去掉参数字符的之间"&"
        String msDrawUrl = httpBuilder.substring(0, httpBuilder.length() - 1);

        // The last character is cut first, which removes the trailing "&". For example, url "u"
        // with {a:"1"} builds "u?a=1&" and ends as "u?a=1". With no usable keys, the lone "?" is
        // removed instead.
        if (!TextUtils.isEmpty(msDrawUrl)) {
            // URLEncoder writes spaces in values as "+", so this replacement only affects spaces
            // in the url part.
            msDrawUrl = msDrawUrl.replaceAll(" ", "%20");
        }
        MyLogger.wlog().i("拼接的Http请求 ：" + msDrawUrl);

        return msDrawUrl;
    }

    /**
     * 通过Get方式获取Http.
     *
     * @param url    请求路径
     */
    @Override
    public <T> void get(String url, Bundle params, final Type type, final HttpCallBack<T> httpCallBack) throws NetWorkException {
        // The complete URL is built on the caller's thread, then the call is enqueued, so this
        // method returns before any response arrives.
        String msDrawUrl = getCompleteUrl(url, params);
        Request request = new Request.Builder()
                .url(msDrawUrl)
                .build();
        httpCall = okHttpClient.newCall(request);
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (MyLogger.isLogEnable()) {
                    MyLogger.kLog().w("Request fail." +
                            "call:" + call);
                    if (null != e) {
                        e.printStackTrace();
                    }
                }

                // The failure code depends on the exception's cause, or the exception itself when
                // it has none: 408 for a socket timeout, 400 for an unknown host, and 1 otherwise.
                int status = 1;
                Throwable cause = e.getCause();
                if (e instanceof SocketTimeoutException || cause instanceof SocketTimeoutException) {
                    status = 408; //连接超时
                } else if (e instanceof UnknownHostException || cause instanceof UnknownHostException) {
                    status = 400; //无网络
                }

                String errMsg = e != null ? e.getMessage() : "";
                // The failure is passed through the handler, so onFail runs on the main thread
                // like a normal response.
                callbackFail(httpCallBack, status, errMsg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    // The body is read here on OkHttp's thread. The string, callback and type are
                    // packed into Object[3] in this order because handleMessage unpacks them by
                    // index.
                    String responseStr = body.string();
                    MyLogger.wlog().i("http请求最初返回： responseStr = " + responseStr);
                    Object[] params = new Object[3];
                    params[0] = responseStr;
                    params[1] = httpCallBack;
                    params[2] = type;
                    Message responseMsg = responseHandler.obtainMessage(WHAT_HTTP_RESPONSE);
                    responseMsg.obj = params;
                    responseHandler.sendMessage(responseMsg);
                } catch (Exception e) {
                    // An error while reading or posting the body is reported as code 1 with the
                    // exception message.
                    e.printStackTrace();
                    callbackFail(httpCallBack, 1, e.getMessage());
                }
            }
        });
    }

    /**
     * The code travels in arg1, the callback in obj, and the text in the message's data bundle
     * under KEY_ERR_MSG.
     */
    private void callbackFail(HttpCallBack httpCallBack, int failCode, String msg) {
        Message responseMsg = responseHandler.obtainMessage(WHAT_HTTP_FAIL);
        responseMsg.arg1 = failCode;
        responseMsg.obj = httpCallBack;
        responseMsg.getData().putString(KEY_ERR_MSG, msg);
        responseHandler.sendMessage(responseMsg);
    }

    /**
     * Blocking version: execute() holds the caller's thread until the response or an error. The
     * status starts at 1 and stays 1 if execution throws or returns no response.
     */
    public HttpResult get(String url, Bundle params) {
        HttpResult httpResult = new HttpResult();
        httpResult.setStatus(1);
        String msDrawUrl = getCompleteUrl(url, params);
        MyLogger.kLog().d("http get request.complete url is " + msDrawUrl);
        Request request = new Request.Builder()
                .url(msDrawUrl)
                .build();
        httpCall = okHttpClient.newCall(request);
        try {
            Response response = httpCall.execute();
            if (null != response) {
                String responseStr = response.body().string();
                // The status comes from the raw JSON through getResult, and the body is stored
                // unparsed as raw data.
                int status = getResult(responseStr);
                httpResult.setRawData(responseStr);
                httpResult.setStatus(status);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return httpResult;
    }

    @Override
    public <T> void post(String url, Bundle httpBundle, Bundle params, final Type type, final HttpCallBack<T> httpCallBack) throws NetWorkException {
        // Control values are read from the same bundle as the parameters. They default to
        // "text/xml" and "utf-8" when absent.
        String contentType = httpBundle.getString("Content-Type", "text/xml");
        String encoding = httpBundle.getString("Encoding", "utf-8");

        String completeUrl = url;
        // For any type except application/json, the bundle's entries go into the URL query. For
        // JSON, the URL stays as given and the entries go into the body.
        if (TextUtils.isEmpty(contentType) || !contentType.equals("application/json")) {
            completeUrl = getCompleteUrl(url, httpBundle);
        }
        MyLogger.kLog().d("contentType:" + contentType + "," +
                "encoding:" + encoding + "," +
                "completeUrl:" + completeUrl);
        // The media type combines both values, for example "application/json; charset=utf-8". For
        // non-JSON types the body content is an empty string.
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType + "; charset=" + encoding),
                getHttpContentByContentType(contentType, httpBundle));
        Request request = new Request.Builder()
                .url(completeUrl)
                .post(requestBody)
                .build();
        httpCall = okHttpClient.newCall(request);
        // This uses the same asynchronous flow as get: failures are mapped to 408, 400 or 1, and
        // bodies are posted to the main thread for parsing.
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (MyLogger.isLogEnable()) {
                    MyLogger.kLog().w("Request fail." +
                            "call:" + call);
                    if (null != e) {
                        e.printStackTrace();
                    }
                }

                int status = 1;
                Throwable cause = e.getCause();
                if (e instanceof SocketTimeoutException || cause instanceof SocketTimeoutException) {
                    status = 408; //连接超时
                } else if (e instanceof UnknownHostException || cause instanceof UnknownHostException) {
                    status = 400; //无网络
                }

                String errMsg = e != null ? e.getMessage() : "";
                callbackFail(httpCallBack, status, errMsg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    String responseStr = body.string();
                    Object[] params = new Object[3];
                    params[0] = responseStr;
                    params[1] = httpCallBack;
                    params[2] = type;
                    MyLogger.wlog().i("http请求最初返回： responseStr = " + responseStr);
                    Message responseMsg = responseHandler.obtainMessage(WHAT_HTTP_RESPONSE);
                    responseMsg.obj = params;
                    responseHandler.sendMessage(responseMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackFail(httpCallBack, 1, e.getMessage());
                }
            }
        });
    }

    /**
     * For JSON, each non-control key becomes a string-valued field of one flat object. Any other
     * content type yields an empty body and a warning.
     */
    private String getHttpContentByContentType(String contentType, Bundle params) {
        if ("application/json".equals(contentType)) {
            JSONObject jsonObject = new JSONObject();
            Iterator<String> iterator = params.keySet().iterator();
            String temp;
            while (iterator.hasNext()) {
                temp = iterator.next();
                if (TextUtils.isEmpty(temp)) {
                    continue;
                }

                if (isHMParam(temp)) {
                    try {
                        jsonObject.put(temp, params.getString(temp));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return jsonObject.toString();
        }
        MyLogger.kLog().w("Not support " + contentType + ",fail to get http content.");
        return "";
    }

    /**
     * This is true only for non-empty keys other than Content-Type and Encoding, which share the
     * bundle with the real parameters.
     */
    private boolean isHMParam(String key) {
        return !TextUtils.isEmpty(key) && !"Content-Type".equals(key)
                && !"Encoding".equals(key);
    }

    /**
     * Runs on the main thread. A status of 0 calls onSuccess, any other status calls onFail with
     * that status and the result's message, and a null body calls onFail with code 1.
     */
    private <T> void onCallbackResponse(String responseStr, HttpCallBack<T> httpCallBack, Type type) {
        if (null != responseStr) {
            // The body is first parsed into HttpResult<type>. The status taken from the raw JSON
            // then replaces whatever the parse set, and the raw string is attached.
            HttpResult httpResult = toObject(responseStr, type);
            int status = getResult(responseStr);
            if (null != httpResult) {
                httpResult.setRawData(responseStr);
                httpResult.setStatus(status);
            } else {
                httpResult = new HttpResult();
            }
            if (MyLogger.isLogEnable()) {
                MyLogger.kLog().json(responseStr, 4);
            }

            if (httpResult.getStatus() == 0) {
                if (null != httpCallBack) {
                    httpCallBack.onSuccess(httpResult);
                }
            } else {
                if (null != httpCallBack) {
                    httpCallBack.onFail(httpResult.getStatus(), httpResult.getMessage());
                }
            }
        } else {
            MyLogger.kLog().w("response data is empty.");
            if (null != httpCallBack) {
                httpCallBack.onFail(1, "response is null");
            }
        }
    }

    /**
     * 获取接口返回的状态码
     */
    private int getResult(String responseStr) {
        // A null body or text that is not valid JSON both count as failure code 1.
        if (responseStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                return getResultByJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Checks status, code, errorCode and then result, and the first key present wins. If none is
     * present the result is 1.
     */
    private int getResultByJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("status")) {
                return jsonObject.getInt("status");
            }
            if (jsonObject.has("code")) {
                //返回code=200时实际为成功，需要改为==0的成功码
                int code = jsonObject.getInt("code");
                // A code of 200 is rewritten to 0 so that it counts as success: {"code":200} gives
                // 0, and {"code":500} gives 500.
                return code == 200 ? 0 : code;
            }
            if (jsonObject.has("errorCode")) {
                return jsonObject.getInt("errorCode");
            }
            if (jsonObject.has("result")) {
                try {
                    // If result is not numeric, it is tried as a nested object. For example,
                    // {"result":{"status":3}} gives 3, and {"result":"ok"} gives a null object, so
                    // the recursive call returns 1.
                    return jsonObject.getInt("result");
                } catch (Exception e) {
                    MyLogger.kLog().w("Fail to get result.Try cast to json." +
                            "errMsg:" + e.getMessage());
                    JSONObject jsonObjectResult;
                    try {
                        jsonObjectResult = jsonObject.optJSONObject("result");
                        return getResultByJson(jsonObjectResult);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return 1;
    }

    /**
     * json字符串转对象
     *
     * @param type 返回值类型
     */
    private HttpResult toObject(String json, Type type) {
        // Wraps type as the argument of HttpResult, so the parser gets the full generic type
        // HttpResult<type> instead of a bare class.
        ParameterizedType parameterizedType = type(HttpResult.class, type);
        return Json.get().toObject(json, parameterizedType);
    }

    /**
     * 相当于ParameterizedType.class,只是再此方法可以作为变量。
     */
    private ParameterizedType type(final Class raw, final Type... args) {
        // A minimal ParameterizedType with the given raw class and arguments and no owner type.
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean handleMessage(Message message) {
        // Unpacks the Object[3] in the order onResponse packed it, then parses and dispatches.
        if (message.what == WHAT_HTTP_RESPONSE) {
            Object[] params = (Object[]) message.obj;
            String responseStr = (String) params[0];
            HttpCallBack httpCallBack = (HttpCallBack) params[1];
            Type type = (Type) params[2];
            onCallbackResponse(responseStr, httpCallBack, type);
        } else if (message.what == WHAT_HTTP_FAIL) {
            HttpCallBack httpCallBack = (HttpCallBack) message.obj;
            if (httpCallBack != null) {
                Bundle bundle = message.getData();
                // If the data bundle is missing, an empty message is passed to onFail.
                String errMsg = bundle != null ? bundle.getString(KEY_ERR_MSG, "") : "";
                httpCallBack.onFail(message.arg1, errMsg);
            }
        }
        // Returning false lets the Handler go on to its own handleMessage after this one.
        return false;
    }

    /**
     * Synchronous like get(url, params). It sends a request built from strUrl alone and returns
     * status 1 unless a response body yields another status.
     */
    public HttpResult uploadImage(String strUrl, File file) {
        cancel();
        HttpResult httpResult = new HttpResult();
        httpResult.setStatus(1);
        Request request = new Request.Builder()
                .url(strUrl)
                .build();
        httpCall = okHttpClient.newCall(request);
        try {
            Response response = httpCall.execute();
            if (null != response) {
                String responseStr = response.body().string();
                int status = getResult(responseStr);
                httpResult.setRawData(responseStr);
                httpResult.setStatus(status);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResult;
    }
}

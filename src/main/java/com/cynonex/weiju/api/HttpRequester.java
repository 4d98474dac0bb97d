/*
 * Performs one blocking HTTP exchange per call and turns the reply into a callback: 2xx bodies are
 * parsed with Gson into the requested type, other statuses into CommandError, and transport
 * failures into a CommandError with status -1. The public get, delete, post and put overloads only
 * choose the method, body and content type, then pass to request. request opens the connection,
 * writes any body, reads the reply with read and then classifies it. It returns nothing, so the
 * callback is the only way a result leaves.
 */
package com.cynonex.weiju.api;

import android.content.Context;

import com.cynonex.weiju.info.CommandError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the door-access API's requests on the calling thread and parses the answer: a 2xx body is
 * the result object, any other body the API's error (CommandError). Parameters given as a map go
 * form-encoded, a string body goes as JSON.
 */
public final class HttpRequester {

    /**
     * One Gson instance parses every answer; Gson is thread-safe, so concurrent requests may share
     * it.
     */
    private static final Gson GSON = new Gson();
    /**
     * Applied to connecting and to each read separately, so 15 seconds of silence in either phase
     * raises an IOException, reported as status -1.
     */
    private static final int TIMEOUT_MS = 15000;

    private HttpRequester() {
    }

    public static <T> void get(Context context, String url, Class<T> type, ResponseCallback<T> callback) {
        request("GET", url, null, null, type, callback);
    }

    public static <T> void delete(Context context, String url, Class<T> type, ResponseCallback<T> callback) {
        request("DELETE", url, null, null, type, callback);
    }

    public static <T> void post(Context context, String url, Map<String, Object> params, Class<T> type, ResponseCallback<T> callback) {
        request("POST", url, form(params), "application/x-www-form-urlencoded", type, callback);
    }

    public static <T> void post(Context context, String url, String json, Class<T> type, ResponseCallback<T> callback) {
        request("POST", url, json, "application/json", type, callback);
    }

    public static <T> void put(Context context, String url, Map<String, Object> params, Class<T> type, ResponseCallback<T> callback) {
        request("PUT", url, form(params), "application/x-www-form-urlencoded", type, callback);
    }

    public static <T> void put(Context context, String url, String json, Class<T> type, ResponseCallback<T> callback) {
        request("PUT", url, json, "application/json", type, callback);
    }

    /**
     * Builds the form body in the map's iteration order, UTF-8 encoding keys and values: {a=1,
     * b="x y"} gives a=1&b=x+y. A null value becomes the text null, and an empty map gives an
     * empty body that is still sent.
     */
    private static String form(Map<String, Object> params) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return body.toString();
    }

    private static <T> void request(String method, String url, String body, String contentType, Class<T> type,
                                    ResponseCallback<T> callback) {
        String path = url.split("\\?")[0];
        int status;
        String answer;
        try {
            // Any IOException from here on, including a malformed URL or a timeout, is reported as
            // status -1 with the exception's class name as the error.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Only POST and PUT carry a body; the charset is appended here because callers pass
            // just the media type.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            status = connection.getResponseCode();
            // Statuses below 400 have their body on the input stream and the rest on the error
            // stream, which can be null; a 3xx body is read here but still handled as a failure
            // below.
            answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
        } catch (IOException e) {
            callback.onFailure(new CommandError(-1, e.getClass().getSimpleName(), e.getMessage(), path));
            return;
        }
        try {
            if (status >= 200 && status < 300) {
                // An empty body or the JSON literal null yields null, and the caller then gets a
                // fresh instance from the type's no-argument constructor instead; a type without a
                // usable one ends in the bad answer branch.
                T result = answer.isEmpty() ? null : GSON.fromJson(answer, type);
                callback.onSuccess(result != null ? result : type.getDeclaredConstructor().newInstance());
            } else {
                // The API's error JSON is tried first; an empty body gets a synthetic error, so a
                // bare 404 becomes CommandError(404, "HTTP 404", null, path).
                CommandError error = answer.isEmpty() ? null : GSON.fromJson(answer, CommandError.class);
                if (error == null) {
                    error = new CommandError(status, "HTTP " + status, null, path);
                }
                // The HTTP status replaces any status field parsed from the body.
                error.status = status;
                callback.onFailure(error);
            }
        } catch (JsonParseException | ReflectiveOperationException e) {
            callback.onFailure(new CommandError(status, "bad answer", e.getMessage(), path));
        }
    }

    /**
     * Returns the body as trimmed UTF-8 text, or an empty string when the connection gave no
     * stream, so a whitespace-only body counts as empty above; the try block closes the stream.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            stream.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8).trim();
        }
    }
}

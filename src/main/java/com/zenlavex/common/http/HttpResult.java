/*
 * Holds a parsed response (status, message, typed data) together with the raw response text,
 * through plain getters and setters. toString leaves rawData out, so logging a result shows the
 * parsed fields without the whole body.
 */
package com.zenlavex.common.http;

/**
 * Http返回：status（0成功）、message、data，以及原始返回串
 */
public class HttpResult<T> {
    private int status;
    private String message;
    private T data;
    private String rawData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    @Override
    public String toString() {
        return "HttpResult{status=" + status + ", message=" + message + ", data=" + data + "}";
    }
}

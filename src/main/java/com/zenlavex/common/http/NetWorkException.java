/*
 * A checked exception, so every caller of get or post must handle or declare it.
 */
package com.zenlavex.common.http;

/**
 * 网络请求无法发出
 */
public class NetWorkException extends Exception {
    public NetWorkException() {
    }

    public NetWorkException(String message) {
        super(message);
    }
}

/*
 * Checked exception thrown when a packet cannot be encrypted, either with or without a message.
 */
package com.zenlavex.searchgateway.exception;

/**
 * 数据包加密失败
 */
public class HEncryptException extends Exception {
    public HEncryptException() {
    }

    public HEncryptException(String message) {
        super(message);
    }
}

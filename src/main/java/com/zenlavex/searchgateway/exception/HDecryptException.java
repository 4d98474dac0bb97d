/*
 * Checked exception thrown when a packet cannot be decrypted, either with or without a message.
 */
package com.zenlavex.searchgateway.exception;

/**
 * 数据包解密失败
 */
public class HDecryptException extends Exception {
    public HDecryptException() {
    }

    public HDecryptException(String message) {
        super(message);
    }
}

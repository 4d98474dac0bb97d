package com.zenlavex.searchgateway.exception;

public class HEncryptException extends Exception {
    public HEncryptException() {
    }
    public HEncryptException(String s0) {
    }
    public void printStackTrace() {
    }
}

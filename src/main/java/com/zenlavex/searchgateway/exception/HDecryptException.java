package com.zenlavex.searchgateway.exception;

public class HDecryptException extends Exception {
    public HDecryptException() {
    }
    public HDecryptException(String s0) {
    }
}

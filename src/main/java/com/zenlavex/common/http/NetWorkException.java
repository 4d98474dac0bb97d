package com.zenlavex.common.http;

public class NetWorkException extends Exception {
}

package com.zenlavex.homemate.socket;

public class SocketHelper {
    public static void init() {
    }
}

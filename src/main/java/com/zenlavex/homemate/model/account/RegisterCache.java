/*
 * Returns 0 for any argument; nothing is looked up.
 */
package com.zenlavex.homemate.model.account;

public class RegisterCache {
    public static int getRegisterType(String s0) {
        return 0;
    }
}

/*
 * Both checks return false for any input they are given.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.RequestCommand;

public class CmdTool {
    public static boolean canLoadCmd(int i0) {
        return false;
    }
    public static boolean isCanToastRemoteError(RequestCommand requestCommand) {
        return false;
    }
}

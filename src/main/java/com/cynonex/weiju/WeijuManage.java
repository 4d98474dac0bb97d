package com.cynonex.weiju;

/**
 * Runs door-access commands on the calling thread.
 */
public final class WeijuManage {

    private WeijuManage() {
    }

    public static void execute(WeijuCommand command) {
        command.execute();
    }
}

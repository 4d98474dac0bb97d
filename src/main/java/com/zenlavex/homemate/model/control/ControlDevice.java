/*
 * Subclass overriding the result hook and adding a CtrlCmdParam entry point; both bodies are
 * empty, so calls do nothing.
 */
package com.zenlavex.homemate.model.control;

import android.content.Context;

public class ControlDevice extends BaseControlDevice {
    public ControlDevice() {
    }
    public ControlDevice(Context context) {
        super(context);
    }
    public void onControlDeviceResult(String uid, String deviceId, int result) {
    }
    public void startControlDevice(CtrlCmdParam ctrlCmdParam) {
    }
}

// Stand-in for the Kookong IR SDK's air-conditioner manager: keeps one AC state and changes it per command
// (modes 0 cool, 1 heat, 2 auto, 3 fan, 4 dry; wind speeds 0 auto to 3 high; 16 to 30 degrees).
package com.hzy.tvmao;

import com.google.gson.Gson;
import com.hzy.tvmao.ir.ac.ACStateV2;

import java.util.HashMap;

public class KKACManagerV2 {
    private static final int MODES = 5;
    private static final int SPEEDS = 4;
    private ACStateV2 state = new ACStateV2();
    private int rid;
    private HashMap<Integer, String> exts;

    public void initIRData(int rid, HashMap<Integer, String> exts, Object unused) {
        this.rid = rid;
        this.exts = exts;
        state = new ACStateV2();
    }

    public void setACStateV2FromString(String json) {
        ACStateV2 read = json == null || json.isEmpty() ? null : new Gson().fromJson(json, ACStateV2.class);
        state = read == null ? new ACStateV2() : read;
    }

    public int getPowerState() { return state.powerState; }
    public int getCurModelType() { return state.modelType; }
    public int getCurTemp() { return state.temp; }
    public int getCurWindSpeed() { return state.windSpeed; }
    public int getCurUDDirect() { return state.udDirect; }
    public int getMinTemp() { return 16; }
    public int getMaxTemp() { return 30; }

    public boolean isTempCanControl() {
        return state.powerState == 1 && state.modelType != 2 && state.modelType != 3;
    }

    public boolean isWindSpeedCanControl() {
        return state.powerState == 1 && state.modelType != 4;
    }

    public boolean isWindDirectCanControl() {
        return state.powerState == 1;
    }

    public void changePowerState() { state.powerState = 1 - state.powerState; }
    public void changeACModel() { state.modelType = (state.modelType + 1) % MODES; }
    public void changeACTargetModel(int mode) { state.modelType = mode; }
    public void changeWindSpeed() { state.windSpeed = (state.windSpeed + 1) % SPEEDS; }
    public void setTargetWindSpeed(int speed) { state.windSpeed = speed; }

    public void changeUDWindDirect(ACStateV2.UDWindDirectKey key) {
        state.udDirect = key == ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING ? 1 : 0;
    }

    public void increaseTmp() {
        if (isTempCanControl() && state.temp < getMaxTemp()) state.temp++;
    }

    public void decreaseTmp() {
        if (isTempCanControl() && state.temp > getMinTemp()) state.temp--;
    }
}

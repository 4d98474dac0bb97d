package com.zenlavex.homemate.ap;

import org.json.JSONObject;

public class ApCmdManager {
    public static ApCommand<BaseApResult> getCommand(JSONObject jSONObject, int i1) {
        return null;
    }
}

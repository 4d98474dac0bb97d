package com.zenlavex.homemate.model.heartbeat;

import android.content.Context;
import com.zenlavex.homemate.model.BaseRequest;

public class HeartBeatX extends BaseRequest {
    public HeartBeatX() {
    }
    public HeartBeatX(Context context) {
        super(context);
    }
    public void startHeartBeat() {
    }
}

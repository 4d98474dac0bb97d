/*
 * The callback interface that HeartbeatCycle invokes on each beat.
 */
package com.zenlavex.homemate.model.heartbeat;

public interface OnTrickHeatbeatListener {
    /**
     * 心跳周期每跳一次回调，isFirst为周期启动后的第一跳
     */
    void onTrickHeartbeat(boolean isFirst);
}

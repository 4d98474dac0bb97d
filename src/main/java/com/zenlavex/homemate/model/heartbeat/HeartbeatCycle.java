/*
 * Drives a repeating heartbeat on the main looper. The trick runnable reschedules itself after
 * each beat, so one start keeps beating until stopHeartbeatCycle removes it.
 */
package com.zenlavex.homemate.model.heartbeat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenlavex.homemate.model.BaseRequest;

/**
 * 心跳周期：每隔HEARTBEAT_INTERVAL跳一次，通知监听者并向服务器心跳（HeartBeatX，失败时重连）
 */
public class HeartbeatCycle extends BaseRequest {
    /**
     * Three minutes: 3 × 60 × 1000 = 180000 ms.
     */
    private static final long HEARTBEAT_INTERVAL = 3 * 60 * 1000;
    protected OnTrickHeatbeatListener onTrickHeatbeatListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean first;
    private final Runnable trick = new Runnable() {
        @Override
        public void run() {
            // Read and cleared before the listener is notified, so only the first beat after a
            // start reports true.
            boolean isFirst = first;
            first = false;
            if (onTrickHeatbeatListener != null) {
                onTrickHeatbeatListener.onTrickHeartbeat(isFirst);
            }
            new HeartBeatX(mContext).startHeartBeat();
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    public HeartbeatCycle() {
    }
    public HeartbeatCycle(Context context) {
        super(context);
    }
    public void setOnTrickHeatbeatListener(OnTrickHeatbeatListener onTrickHeatbeatListener) {
        this.onTrickHeatbeatListener = onTrickHeatbeatListener;
    }

    /**
     * @param startNow true：马上跳第一次，false：一个周期后再跳
     */
    public void startHeartbeatCycle(boolean startNow) {
        // Removing any pending run first keeps a restart from leaving two self-rescheduling
        // chains.
        stopHeartbeatCycle();
        first = true;
        handler.postDelayed(trick, startNow ? 0 : HEARTBEAT_INTERVAL);
    }
    public void stopHeartbeatCycle() {
        // Removes only the pending post. If called from the listener during a run, that run still
        // reschedules itself afterwards.
        handler.removeCallbacks(trick);
    }
}

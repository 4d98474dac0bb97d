// Stand-in for the Lechange SDK's play-window listener (LCOpenSDK_EventListener).
package com.lechange.opensdk.listener;

public abstract class LCOpenSDK_EventListener {
    public void onPlayerResult(int index, String code, int type) {
    }

    public void onPlayBegan(int index) {
    }

    public void onPlayerTime(int index, long time) {
    }

    public void onPlayFinished(int index) {
    }
}

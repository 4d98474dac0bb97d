// Stand-in for the Lechange SDK's talk listener (LCOpenSDK_TalkerListener).
package com.lechange.opensdk.listener;

public interface LCOpenSDK_TalkerListener {
    void onTalkResult(String error, int type);
}

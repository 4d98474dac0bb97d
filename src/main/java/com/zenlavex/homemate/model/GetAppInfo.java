/*
 * Holds a listener that reports an error code and message; startGetAppInfos takes two strings, and
 * no shown method calls the listener.
 */
package com.zenlavex.homemate.model;

public class GetAppInfo {
    protected OnGetAppInfoListener onGetAppInfoListener;
    public void setOnGetAppInfoListener(OnGetAppInfoListener onGetAppInfoListener) {
        this.onGetAppInfoListener = onGetAppInfoListener;
    }
    public void startGetAppInfos(String s0, String s1) {
    }

    public interface OnGetAppInfoListener {
        void onGetAppInfoResult(int errorCode, String errorMsg);
    }
}

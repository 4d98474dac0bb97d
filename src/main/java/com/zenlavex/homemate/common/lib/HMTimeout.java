/*
 * A one-shot, restartable timer: subclasses implement onTimeout, and startCheckTimeout arms a
 * delayed message on a Handler. The Handler binds to the Looper of the thread that builds the
 * instance, so construction must happen on a Looper thread, and onTimeout runs there.
 */
package com.zenlavex.homemate.common.lib;

import android.os.Handler;
import android.os.Message;

public abstract class HMTimeout implements Handler.Callback {

    private Handler mHandler = new Handler(this);
    private static final int WHAT_TIMEOUT = 1;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_TIMEOUT:
                onTimeout();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; a plain Handler does
        // nothing there.
        return false;
    }

    /**
     * 开始检查超时
     */
    public void startCheckTimeout(int interval) {
        mHandler.removeMessages(WHAT_TIMEOUT);
        // The interval is in seconds, so 5 becomes 5000 ms; any pending timeout was removed first,
        // so each call restarts the countdown.
        mHandler.sendEmptyMessageDelayed(WHAT_TIMEOUT, interval * 1000);
    }

    /**
     * 是否在等待超时
     */
    public boolean isInTimeout() {
        return mHandler.hasMessages(WHAT_TIMEOUT);
    }

    /**
     * 取消检查超时
     */
    public void cancelCheckTimeout() {
        mHandler.removeMessages(WHAT_TIMEOUT);
    }

    public abstract void onTimeout();

    public static int getWhatTimeout() {
        return WHAT_TIMEOUT;
    }
}

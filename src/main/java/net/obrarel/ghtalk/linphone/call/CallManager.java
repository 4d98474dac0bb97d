/*
 * Accepts a given call through Call.accept and does nothing for null; destroy only clears the
 * context it was given.
 */
package net.obrarel.ghtalk.linphone.call;

import android.content.Context;

import org.linphone.core.Call;

/**
 * Answers calls for LinphoneManager (its auto answer).
 */
public class CallManager {

    private Context context;

    public CallManager(Context context) {
        this.context = context;
    }

    public void acceptCall(Call call) {
        if (call != null) {
            call.accept();
        }
    }

    public void destroy() {
        context = null;
    }
}

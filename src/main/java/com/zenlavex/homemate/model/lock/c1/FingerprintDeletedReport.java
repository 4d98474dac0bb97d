/*
 * Request type whose listener interface reports a fingerprint deletion with a uid, an integer
 * status and the BaseLockEvent that carried it.
 */
package com.zenlavex.homemate.model.lock.c1;

import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.lock.c1.event.BaseLockEvent;

public class FingerprintDeletedReport extends BaseRequest {
    public Object addListener(OnFingerprintDeletedReportListener onFingerprintDeletedReportListener) {
        return null;
    }
    public void unregisterEvent() {
    }

    public interface OnFingerprintDeletedReportListener {
        void onFingerprintDeletedReport(String uid, int status, BaseLockEvent event);
    }
}

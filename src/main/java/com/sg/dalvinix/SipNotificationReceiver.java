/*
 * Receives the Decline action of the incoming-call notification and passes it on as the local
 * broadcast that SipCallingService (hangs up and stops) and ActivitySipCall (closes) listen for.
 */
package com.sg.dalvinix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SipNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Constant.CALL_ACTION_CANCEL.equals(intent.getAction())) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(SipCallingService.ACTION_DECLINE));
        }
    }
}
